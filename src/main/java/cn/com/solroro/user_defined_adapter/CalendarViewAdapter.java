/*
 * Shows one month as 42 cells of "day.lunar" text, with the leading and trailing cells taken from
 * the previous and next months. The constructor turns today's date plus the offsets into the
 * displayed year and month, fills dayNumber, and finds today's cell. getView draws each cell with
 * a bold, larger day above a smaller lunar line. It colours in-month, out-of-month, today and
 * selected cells in that order, so later rules win.
 */
package cn.com.solroro.user_defined_adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.solroro.MyClass.LunarCalendar;
import cn.com.solroro.MyClass.SpecialCalendar;
import cn.com.solroro.R;

/**
 * 一个月的日历（6行7列，42格），每格是“阳历日.农历”。
 * jumpMonth 是相对当前月的偏移，跨年由这里换算。
 */
public class CalendarViewAdapter extends BaseAdapter {
	/**
	 * 选中的格子和它所在的年月（年*100+月）；静态的，翻到别的月再翻回来仍然显示选中。
	 */
	private static int clickitem = -1;
	/**
	 * Encoded as year*100+month, so year Y and month 3 give Y*100+3.
	 */
	private static int clickmonth = -1;
	private Context context;
	private SpecialCalendar sc = new SpecialCalendar();
	private LunarCalendar lc = new LunarCalendar();
	private String[] dayNumber = new String[42];// 每格的“日期.农历”
	private int currentFlag = -1;// 当天所在的格子，不是当前月时为-1
	private int dayOfWeek = 0;// 该月第一天的位置
	private int daysOfMonth = 0;// 该月天数
	private int showYear;
	private int showMonth;

	/**
	 * res 由调用方传入，日历本身不需要读取资源。
	 */
	public CalendarViewAdapter(Context context, Resources res, int jumpMonth, int jumpYear,
			int year_c, int month_c, int day_c) {
		this.context = context;
		// Counts months since year 0 so that both offsets fold into one number. For example,
		// month_c 11 and jumpMonth 3 give Y*12+13, which is year Y+1, month 2. Month_c 1 and
		// jumpMonth -1 give Y*12-1, which is year Y-1, month 12. This holds while the total stays
		// non-negative.
		int months = (year_c + jumpYear) * 12 + (month_c - 1) + jumpMonth;
		showYear = months / 12;
		showMonth = months % 12 + 1;
		getCalendar(showYear, showMonth);
		if (showYear == year_c && showMonth == month_c) {
			// Cell index of today: with dayOfWeek 3 and day_c 10, today is cell 12.
			currentFlag = dayOfWeek + day_c - 1;
		}
	}

	// 把这个月每一格的日期填进 dayNumber，前后空格用上月、下月的日期
	private void getCalendar(int year, int month) {
		daysOfMonth = sc.getDaysOfMonth(sc.isLeapYear(year), month);
		// dayOfWeek is used as the number of leading cells filled from the previous month.
		dayOfWeek = sc.getWeekdayOfMonth(year, month);
		int lastYear = month == 1 ? year - 1 : year;
		int lastMonth = month == 1 ? 12 : month - 1;
		int nextYear = month == 12 ? year + 1 : year;
		int nextMonth = month == 12 ? 1 : month + 1;
		int lastDaysOfMonth = sc.getDaysOfMonth(sc.isLeapYear(lastYear), lastMonth);
		// Six rows of seven cells are enough as long as dayOfWeek stays below 7, since 6 leading
		// cells plus 31 days fit in 42.
		for (int i = 0; i < 42; i++) {
			int day;
			if (i < dayOfWeek) {
				// Counts back from the previous month's last day: with 30 days and dayOfWeek 3,
				// cells 0 to 2 get 28, 29 and 30.
				day = lastDaysOfMonth - dayOfWeek + 1 + i;
				dayNumber[i] = day + "." + lc.getLunarDate(lastYear, lastMonth, day, false);
			} else if (i < dayOfWeek + daysOfMonth) {
				// Cell dayOfWeek holds day 1 of the shown month.
				day = i - dayOfWeek + 1;
				dayNumber[i] = day + "." + lc.getLunarDate(year, month, day, false);
			} else {
				// Restarts at 1 for the next month: with dayOfWeek 3 and 31 days, cell 34 is day 1
				// and cell 41 is day 8.
				day = i - dayOfWeek - daysOfMonth + 1;
				dayNumber[i] = day + "." + lc.getLunarDate(nextYear, nextMonth, day, false);
			}
		}
	}

	@Override
	public int getCount() {
		return dayNumber.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.calendar, null);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.tvtext);
		// split takes a regex, so the dot is escaped; the day is everything before the first dot.
		String day = dayNumber[position].split("\\.")[0];
		SpannableString sp = new SpannableString(day + "\n" + dayNumber[position].split("\\.")[1]);
		// For day 12 the bold 1.2x span covers indexes 0 to 2, and the 0.75x span starts at 3,
		// after the newline.
		sp.setSpan(new StyleSpan(Typeface.BOLD), 0, day.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(new RelativeSizeSpan(1.2f), 0, day.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(new RelativeSizeSpan(0.75f), day.length() + 1, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(sp);
		// Resetting to white on each bind clears the orange selection drawable from a recycled
		// cell.
		textView.setBackgroundColor(Color.WHITE);
		// 本月的日期黑色，前后月的灰色，当天橘黄
		if (position >= getStartPositon() && position <= getEndPosition()) {
			textView.setTextColor(Color.BLACK);
		} else {
			textView.setTextColor(Color.GRAY);
		}
		if (position == currentFlag) {
			textView.setTextColor(Color.parseColor("#FF6100"));
		}
		// Both checks are needed, so the same cell index in a different month is not shown as
		// selected.
		if (position == clickitem && clickmonth == showYear * 100 + showMonth) {
			textView.setBackgroundResource(R.drawable.orangedays);
			textView.setTextColor(Color.WHITE);
		}
		return convertView;
	}

	/** 标记点击的格子 */
	public void setCurPosition(int position) {
		clickitem = position;
		clickmonth = showYear * 100 + showMonth;
		// Stores the selection together with the shown month and redraws, so the highlight appears
		// at once.
		notifyDataSetChanged();
	}

	/** 本月第一天的格子 */
	public int getStartPositon() {
		return dayOfWeek;
	}

	/** 本月最后一天的格子 */
	public int getEndPosition() {
		return dayOfWeek + daysOfMonth - 1;
	}

	/** 点击的格子的“日期.农历” */
	public String getDateByClickItem(int position) {
		// Returns the raw "day.lunar" string even for cells of the neighbouring months; compare
		// position with getStartPositon and getEndPosition to tell them apart.
		return dayNumber[position];
	}

	public String getShowYear() {
		return String.valueOf(showYear);
	}

	public String getShowMonth() {
		return String.valueOf(showMonth);
	}

	public int getCurrentFlag() {
		return currentFlag;
	}

	/**
	 * Static, so it affects every instance; -1 clears the selection because no cell has that
	 * index.
	 */
	public static void setClickitem(int clickitem) {
		CalendarViewAdapter.clickitem = clickitem;
	}

	/**
	 * Must use the same year*100+month encoding that getView compares against.
	 */
	public static void setClickmonth(int clickmonth) {
		CalendarViewAdapter.clickmonth = clickmonth;
	}
}
