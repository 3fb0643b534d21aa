/*
 * Shows four consecutive months in four grids, lets the user pick a check-in date and an optional
 * check-out date, and hands them to Reserve_Controls. The constructor reads the system date and
 * the base month. onCreate finds the views, fills the shared arrays dayNumber, mw and ymdStrings
 * for each month, and gives them with the handler to the four adapters. Chosen dates reach the in_
 * and out_ fields through the handler, and the back key or the left image sends them on. Click
 * flags mark which grid holds an open start, so a click in the next grid ends a span across
 * months.
 */
package cn.com.solroro.reserve_controls;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solroro.MyClass.ConstantClass;
import cn.com.solroro.MyClass.LunarCalendar;
import cn.com.solroro.MyClass.SpecialCalendar;
import cn.com.solroro.R;
import cn.com.solroro.mainfunction.Reserve_Controls;
import cn.com.solroro.user_defined_adapter.GridViewAdapterfour;
import cn.com.solroro.user_defined_adapter.GridViewAdapterone;
import cn.com.solroro.user_defined_adapter.GridViewAdapterthree;
import cn.com.solroro.user_defined_adapter.GridViewAdaptertwo;
import cn.com.solroro.view.NoScrollGridView;

public class CalendarActivity extends Activity implements
		GestureDetector.OnGestureListener {
	private NoScrollGridView gridViewone; // 获取控件对象
	private NoScrollGridView gridViewtwo; // 获取控件对象
	private NoScrollGridView gridViewthree; // 获取控件对象
	private NoScrollGridView gridViewfour; // 获取控件对象

	private boolean isLeapyear = false; // 是否为闰年
	private int daysOfMonth = 0; // 某月的天数
	private int dayOfWeek = 0; // 具体某一天是星期几
	private int lastDaysOfMonth = 0; // 上月的天数
	private GridViewAdapterone adapterone;
	private GridViewAdaptertwo adaptertwo;
	private GridViewAdapterthree adapterthree;
	private GridViewAdapterfour adapterfour;
	private ImageView lefttiao;
	private int year_c = 0;
	private int month_c = 0;
	private String sys_year = "";
	private String sys_month = "";
	private String sys_day = "";

	private String in_month = "-1";
	private String in_day = "-1";
	private String out_month = "-1";
	private String out_day = "-1";
	private String in_datas = "-1";
	private String out_datas = "-1";
	private String in_years = "-1";
	private String out_years = "-1";

	private SpecialCalendar sc = null;
	private LunarCalendar lc = null;
	private TextView ymdone;
	private TextView ymdtwo;
	private TextView ymdthree;
	private TextView ymdfour;
	/**
	 * Static, so it is shared by every instance; initDate resets it to 0 and uses it as the loop
	 * index over the four grids. jumpYear is never changed here, so it stays 0.
	 */
	private static int jumpMonth = 0; // 月份偏移，默认为0（即当前月）
	private static int jumpYear = 0; // 年份偏移，默认为0(即当前年)
	private String currentYear = ""; // 当前计算的年份
	private String currentMonth = ""; // 当前计算的月份
	/**
	 * Each row holds 42 cells, six weeks of seven days, as "day.lunar" strings that include the
	 * trailing days of the previous month and the leading days of the next.
	 */
	private String[][] dayNumber = new String[4][42]; // 一个gridview中的日期存入此数组中
	private String[][] ymdStrings = new String[4][2]; // 四个gridview中的日期存入此数组中
	private int[][] mw = new int[4][2]; // 前一个表示起始位置，后一个表示总范围数
	private int positionitem; // 表示点击gridview的项数
	private boolean clickflagone = false; // 选中或者取消日期标识
	private boolean clickflagtwo = false; // 选中或者取消日期标识
	private boolean clickflagthree = false;
	/**
	 * getweek sets this to the cell index of today's date when one of the four months contains it;
	 * otherwise it stays -1. Only adapterone receives it.
	 */
	private int currentFlag = -1; // 用于锁定项
	// 接收入住(what=0)和离店(what=1)日期，格式为 日-月-星期-年
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0: {
				// The text is split into day, month, weekday and year; a message with fewer than
				// four parts throws ArrayIndexOutOfBoundsException.
				String[] data = msg.obj.toString().split("-");
				in_day = data[0];
				in_month = data[1];
				in_datas = data[2];
				in_years = data[3];
				// A new check-in drops the old check-out; the grids send the check-out (what=1) after
				// the check-in in the same pass, when one is marked.
				out_day = "-1";
				out_month = "-1";
				out_datas = "-1";
				out_years = "-1";
				break;
			}
			case 1: {
				String[] datas = msg.obj.toString().split("-");
				out_day = datas[0];
				out_month = datas[1];
				out_datas = datas[2];
				out_years = datas[3];
				break;
			}
			default:
				break;
			}
		}
	};

	/**
	 * 初始化常量
     */
	public CalendarActivity(){
		ConstantClass constantClass = new ConstantClass();
		// 获取现在系统时间
		sys_year = constantClass.getSys_year();
		sys_month = constantClass.getSys_month();
		sys_day = constantClass.getSys_day();
		// 获取显示的初始界面时间
		year_c = constantClass.getYear_c();
		month_c = constantClass.getMonth_c();
		sc = new SpecialCalendar();
		lc = new LunarCalendar();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.calendaractivity);
		initView();
		initDate();
		initAdapter();
		adapterClick();
		buttonClick();
	}

	public void buttonClick() {
		lefttiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				intentActivity();
			}
		});
	}

	private void intentActivity() {
		// Both sides of this test reduce to in_day and in_month both being set, so the inner check
		// always holds when reached. With a check-in chosen, all eight values are passed, and the
		// out_ ones stay "-1" if no check-out was picked. Without one, Reserve_Controls opens with
		// no extras. Either way this activity finishes.
		if (!(in_day.equals("-1"))
				&& ((in_day.equals("-1")) || !(in_month
						.equals("-1")))) {
			if (!in_day.equals("-1")
					&& !in_month.equals("-1")) {
				Intent intent = new Intent(CalendarActivity.this,
						Reserve_Controls.class);
				intent.putExtra("in_day", in_day);
				intent.putExtra("in_month", in_month);
				intent.putExtra("in_datas", in_datas);
				intent.putExtra("in_years", in_years);
				intent.putExtra("out_day", out_day);
				intent.putExtra("out_month", out_month);
				intent.putExtra("out_datas", out_datas);
				intent.putExtra("out_years", out_years);
				startActivity(intent);
				finish();
			}
		} else {
			Intent intent = new Intent(CalendarActivity.this,
					Reserve_Controls.class);
			startActivity(intent);
			finish();
		}

	}

	private void adapterClick() {


		gridViewone.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 存储gridview当月的日期位置
				int startPosition = mw[0][0]; // 当前月开始位置
				// Only cells of the grid's own month respond: a month whose first day sits at
				// offset 3 with 30 days accepts positions 3 to 32, and taps on the neighbouring
				// months' days are ignored.
				int endPosition = mw[0][0] + mw[0][1] - 1;
				if (startPosition <= position && position <= endPosition) {
					// A first click opens a start date and records its position; a second click in
					// this grid closes it again.
					if(clickflagone){
						clickflagone = !clickflagone;
					}else{
						positionitem = position; // 选中位置
						clickflagone = !clickflagone;
					}



					adapterone.setMarkdate(position,0);
					// Selecting in one grid clears the marks in the others, and their start flags, so
					// one start date exists at a time.
					adaptertwo.setClearMarkDate(10);
					adapterthree.setClearMarkDate(10);
					adapterfour.setClearMarkDate(10);
					clickflagtwo = false;
					clickflagthree = false;
				}

			}
		});

		gridViewtwo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 存储gridview当月的日期位置
				int startPosition = mw[1][0]; // 当前月开始位置
				int endPosition = mw[1][0] + mw[1][1] - 1;
				if (startPosition <= position && position <= endPosition) {
					// Saved before clickflagone is cleared, so the code later knows whether this
					// click ended a span begun in grid one.
					boolean spanEnd = clickflagone;
					if (clickflagone) {
						// Grid one holds an open start, so this click ends a span crossing into
						// grid two; both adapters receive the open flag, and grid two also gets
						// this position.
						adapterone.setMarkdateLastAll(clickflagone, 0);
						adaptertwo.setMarkdateHeadMost(clickflagone, position, 0);
						clickflagone = false;
					} else {

						// With no open start in grid one, this click starts a new selection in
						// grid two, clearing the other grids and grid three's flag.
						adapterthree.setClearMarkDate(10);
						adapterfour.setClearMarkDate(10);
						adapterone.setClearMarkDate(10);
						adaptertwo.setMarkdate(position, 0);
						clickflagthree = false;
					}

					// 切换选中标识；跨月的离店日不是本月的入住日
					if(clickflagtwo || spanEnd){
						clickflagtwo = false;
					}else{
						clickflagtwo = !clickflagtwo;
					}
				}

			}
		});

		gridViewthree.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 存储gridview当月的日期位置
				int startPosition = mw[2][0]; // 当前月开始位置
				int endPosition = mw[2][0] + mw[2][1] - 1;
				if (startPosition <= position && position <= endPosition) {
					// Same pattern as grid two, one month later: an open start in grid two makes
					// this click the end of a span from grid two into grid three.
					boolean spanEnd = clickflagtwo;
					if (clickflagtwo) {
						adaptertwo.setMarkdateLastAll(clickflagtwo, 0);
						adapterthree.setMarkdateHeadMost(clickflagtwo, position, 0);
						clickflagtwo = false;
					} else {

						adapterfour.setClearMarkDate(10);
						adapterone.setClearMarkDate(10);
						adaptertwo.setClearMarkDate(10);
						adapterthree.setMarkdate(position, 0);
						clickflagone = false;
					}
					if(clickflagthree || spanEnd){
						clickflagthree = false;
					}else{
						clickflagthree = !clickflagthree;
					}
				}

			}
		});

		gridViewfour.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 存储gridview当月的日期位置
				int startPosition = mw[3][0]; // 当前月开始位置
				int endPosition = mw[3][0] + mw[3][1] - 1;
				if (startPosition <= position && position <= endPosition) {
					// Grid four has no start flag of its own, because no later grid follows for a
					// span to continue into. Without an open start in grid three, a click here
					// only marks a new date and resets the first two flags.
					if (clickflagthree) {
						adapterthree.setMarkdateLastAll(clickflagthree, 0);
						adapterfour.setMarkdateHeadMost(clickflagthree, position, 0);
						clickflagthree = false;
					} else {

						adapterthree.setClearMarkDate(10);
						adaptertwo.setClearMarkDate(10);
						adapterone.setClearMarkDate(10);
						adapterfour.setMarkdate(position, 0);
						clickflagone = false;
						clickflagtwo = false;
					}

				}

			}
		});

	}

	private void initAdapter() {
		// Must run after initDate, since the adapters and headers read the arrays it fills. Every
		// adapter gets the same arrays and its own row index, 0 to 3.
		adapterone = new GridViewAdapterone(this, dayNumber, currentFlag, mw,
				ymdStrings, 0, handler);
		gridViewone.setAdapter(adapterone);
		ymdone.setText(ymdStrings[0][0] + "年"
				+ ymdStrings[0][1] + "月");

		adaptertwo = new GridViewAdaptertwo(this, dayNumber , mw,
				ymdStrings, 1, handler);
		gridViewtwo.setAdapter(adaptertwo);
		ymdtwo.setText(ymdStrings[1][0] + "年"
				+ ymdStrings[1][1] + "月");

		adapterthree = new GridViewAdapterthree(this, dayNumber , mw,
				ymdStrings, 2, handler);
		gridViewthree.setAdapter(adapterthree);
		ymdthree.setText(ymdStrings[2][0] + "年"
				+ ymdStrings[2][1] + "月");

		adapterfour = new GridViewAdapterfour(this, dayNumber , mw,
				ymdStrings, 3, handler);
		gridViewfour.setAdapter(adapterfour);
		ymdfour.setText(ymdStrings[3][0] + "年"
				+ ymdStrings[3][1] + "月");
	}

	private void initDate(){
		// jumpYear is 0 here, so stepYear starts at year_c and keeps that value whenever stepMonth
		// is not positive.
		int stepYear = year_c + jumpYear;
		jumpMonth = 0;
		while (jumpMonth < 4) {
			// Example with month_c 11: steps 11, 12, 13 and 14 give year_c/11, then year_c/12
			// through the multiple-of-12 branch (year_c + 1 - 1), then (year_c + 1)/1 and (year_c
			// + 1)/2.
			int stepMonth = month_c + jumpMonth;
			// 计算对应的年份和月份
			if (stepMonth > 0) {
				// 如果月份是12的倍数
				if ((stepMonth % 12) == 0){
					stepYear = year_c + stepMonth / 12 - 1;
					stepMonth = 12;
				} else {
					stepYear = year_c + stepMonth / 12;
					stepMonth = stepMonth % 12;
				}
			}
			currentYear = String.valueOf(stepYear);
			currentMonth = String.valueOf(stepMonth);

			ymdStrings[jumpMonth][0] = currentYear;
			ymdStrings[jumpMonth][1] = currentMonth;
			getCalendar(Integer.parseInt(currentYear),
					Integer.parseInt(currentMonth), jumpMonth);

			jumpMonth++;
		}
	}
	private void initView() {
		gridViewone = (NoScrollGridView) findViewById(R.id.gridview00);
		gridViewtwo = (NoScrollGridView) findViewById(R.id.gridview01);
		gridViewthree = (NoScrollGridView) findViewById(R.id.gridview02);
		gridViewfour = (NoScrollGridView) findViewById(R.id.gridview03);
		lefttiao = (ImageView) findViewById(R.id.lefttiao);

		ymdone = (TextView) findViewById(R.id.ymd00);
		ymdtwo = (TextView) findViewById(R.id.ymd01);
		ymdthree = (TextView) findViewById(R.id.ymd02);
		ymdfour = (TextView) findViewById(R.id.ymd03);
	}

	// 将一个月中的每一天的值添加入数组dayNuber中
	public void getCalendar(int year, int month, int jumpMonth) {
		// 得到当前月的所有日程日期(这些日期需要经过一定的排序规则)
		isLeapyear = sc.isLeapYear(year); // 是否为闰年
		daysOfMonth = sc.getDaysOfMonth(isLeapyear, month); // 某月的总天数
		dayOfWeek = sc.getWeekdayOfMonth(year, month); // 查看当前月第一天是星期几
		lastDaysOfMonth = sc.getDaysOfMonth(isLeapyear, month - 1); // 上个月的总天数
		Log.d("DAY", isLeapyear + " ======  " + daysOfMonth + "  ============  "
				+ dayOfWeek + "  =========   " + lastDaysOfMonth);
		// Example: a month whose first day has offset 2 and which has 31 days stores {2, 31}, so
		// its own days fill cells 2 to 32.
		mw[jumpMonth][0] = dayOfWeek;
		mw[jumpMonth][1] = daysOfMonth;
		// getweek reads dayOfWeek, daysOfMonth and lastDaysOfMonth from the fields just set, so it
		// must follow them.
		getweek(year, month, jumpMonth);

	}

	// 将一个月中的每一天的值添加入数组dayNuber中
	private void getweek(int year, int month, int jumpMonth) {
		int j = 1;
		for (int i = 0; i < 42; i++) {
			String lunarDay = "";
			// 这一个月第一天之前一个月的日期使用
			if (i < dayOfWeek) {
				// temp is the first previous-month day shown: with 30 days last month and offset
				// 3, cells 0 to 2 show 28, 29 and 30.
				int temp = lastDaysOfMonth - dayOfWeek + 1;
				lunarDay = lc.getLunarDate(year, month - 1, temp + i, false); // 传入阳历，返回阴历
				dayNumber[jumpMonth][i] = (temp + i) + "." + lunarDay;

			}
			else if (i < daysOfMonth + dayOfWeek) { // 本月日期
				String day = String.valueOf(i - dayOfWeek + 1); // 得到的日期
				lunarDay = lc.getLunarDate(year, month, i - dayOfWeek + 1,
						false);
				dayNumber[jumpMonth][i] = (i - dayOfWeek + 1) + "." + lunarDay;
				// Compared as strings, so today is found only when the system year, month and day
				// are written as String.valueOf writes them, e.g. "5" and not "05".
				if ((sys_year.equals(String.valueOf(year)))
						&& (sys_month.equals(String.valueOf(month)))
						&& sys_day.equals(day)) {
					currentFlag = i;
				}
			} else { // 下一个月
				lunarDay = lc.getLunarDate(year, month + 1, j, false);
				dayNumber[jumpMonth][i] = j + "." + lunarDay;
				j++;
			}

		}

	}

	/**
	 * The gesture callbacks consume nothing and keep no state.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through intentActivity, so the chosen dates are passed on and the activity
		// finishes; true consumes the key, and any other key returns false.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			intentActivity();
			return true;

		default:
			break;
		}

		return false;
	}

	/**
	 * 用于返回时，重置静态参数值
	 */
	@Override
	protected void onDestroy() {
		// The four adapter classes keep month and current positions in static fields that outlive
		// this activity, so each is put back to -1 before super.onDestroy.
		if (GridViewAdapterone.getMonthPositions() != -1) {
			GridViewAdapterone.setMonthPositions(-1);
		}
		if (GridViewAdaptertwo.getMonthPositions() != -1) {
			GridViewAdaptertwo.setMonthPositions(-1);
		}
		if (GridViewAdapterthree.getMonthPositions() != -1) {
			GridViewAdapterthree.setMonthPositions(-1);
		}
		if (GridViewAdapterfour.getMonthPositions() != -1) {
			GridViewAdapterfour.setMonthPositions(-1);
		}

		if (GridViewAdapterone.getCurPositions() != -1) {
			GridViewAdapterone.setCurPositions(-1);
		}
		if (GridViewAdaptertwo.getCurPositions() != -1) {
			GridViewAdaptertwo.setCurPositions(-1);
		}
		if (GridViewAdapterthree.getCurPositions() != -1) {
			GridViewAdapterthree.setCurPositions(-1);
		}
		if (GridViewAdapterfour.getCurPositions() != -1) {
			GridViewAdapterfour.setCurPositions(-1);
		}
		super.onDestroy();
	}
}
