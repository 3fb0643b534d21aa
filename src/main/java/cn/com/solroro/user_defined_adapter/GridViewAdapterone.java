/*
 * Drives a 42-cell month page of a date-range grid: each cell shows a bold day over a smaller
 * note, greyed outside the month and before cell currentFlag. On its first draw it offers
 * currentFlag and the next cell as the default range while the shared ConstantClass flag is still
 * -1. setMarkdate and the other setters store start and end picks in static fields shared by every
 * instance and call notifyDataSetChanged. getView then paints the range orange and sends the start
 * (what 0) and end (what 1) to the handler. getView also records the month's first cell, length,
 * year and month for the getters.
 */
package cn.com.solroro.user_defined_adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.solroro.MyClass.ConstantClass;
import cn.com.solroro.R;

public class GridViewAdapterone extends BaseAdapter {
	private int[] schDateTagFlag = null; // 存储有日程安排的日期
	private Context mContext = null;
	private String[][] dayNumber = null; // 一个gridview中的日期存入此数组中
	private int[][] mw = null;//存放的是 该月的第一天的位置和该月有几天
	/**
	 * The cell index before which days are greyed; setMarkdate ignores clicks below it.
	 */
	private int currentFlag = -1; // 用于标记当天
	/**
	 * Start of the range as a cell index, with monthPosition its month index; -1 means none. Being
	 * static, the value is shared by every instance of this class.
	 */
	private static int curPosition = -1;
	private static int monthPosition = -1;
	/**
	 * Redraw mode: 0 draws the default pair and replays the saved range, 10 whitens from
	 * currentFlag to the month end, and -1 does neither.
	 */
	private static int monthflags = -1;
	private static int monthPositions = -1;
	private static int curPositions = -1;
	private static int monthflag = -1;
	/**
	 * The cells last painted as range start and end; a handler message goes out whenever either
	 * one is bound.
	 */
	private static int clickitem = -1;
	private static int clickitems = -1;
	private static boolean lastAllFlags = false;
	private int dayOfWeek = 0; // 该月第一天的位置  在getStartPositon中用到 
	private int daysOfMonth = 0; // 具体某一月有几天
	private String showYear = ""; // 用于显示当前的年份
	private int showMonth = 0;
	private String[][] ymdStrings = null;//用来存放年月
	private Handler handler = null;
	private int number;
	/**
	 * 
	 * @param context
	 * @param dayNumber 二维数组，每项为"日期.附注"
	 * @param currentFlag 当天所在的位置
	 * @param startdates 每月第一天的位置（0）和该月天数（1）
	 * @param date 每月的年份（0）和月份（1）
	 * @param number 二维数组的第一维
	 * @param handler 接收选中日期的消息
	 */
	public GridViewAdapterone(Context context, String[][] dayNumber, int currentFlag, int[][] startdates, String[][] date, int number,Handler handler) {
		mContext = context;
		this.dayNumber = dayNumber;
		this.number = number;
		this.currentFlag = currentFlag;
		mw = startdates;
		this.ymdStrings = date;
		this.handler = handler;
		// monthflags 0 makes the first draw show the default pair. The start fields are reset
		// here, while monthPositions, clickitem and clickitems keep their shared values.
		monthflags = 0;
		curPosition = -1;
		curPositions = -1;
		monthPosition = -1;
	}

	@Override
	public int getCount() {
		return 42; // 42项(7*6)
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public void setMarkdate(int click,int monthIndex){
		lastAllFlags = false;
		// Clicks before currentFlag are dropped. The first pick sets the start, a pick from
		// currentFlag up to the start moves the start back, and a later pick sets the end. Example
		// with currentFlag 8 and start 12: click 9 gives start 9, and click 5 changes nothing.
		if(click >= currentFlag){
			if(curPosition == -1){
				curPosition = click;
				monthPosition = monthIndex;
			}else if(click >= currentFlag && click <= curPosition){
				curPosition = click;
				monthPosition = monthIndex;
			}else if(click > curPosition){
				curPositions = click;
				monthPositions = monthIndex;
			}
		}
		clickitem = -1;
		clickitems = -1;
		monthflags = -1;
		notifyDataSetChanged();
	}
	
	
	public void setMarkdateLastAll(boolean lastAllFlag ,int monthIndex) {
		// Only ever switches lastAllFlags on; setMarkdate and setClearMarkDate switch it off.
		if(!lastAllFlags)
			lastAllFlags = lastAllFlag;
		// Fills the start month index first and the end month index after it; cell positions are
		// left unchanged.
		if(monthPosition == -1){
			monthPosition = monthIndex;
		}else{
			monthPositions = monthIndex;
		}
		clickitem = -1;
		clickitems = -1;
		monthflags = -1;
		notifyDataSetChanged();
	}
	/**
	 * Passing 10 whitens from currentFlag to the month end on the next draw. Clearing both month
	 * indexes turns off both highlight switches, so a later pick starts a new range.
	 */
	public void setClearMarkDate(int flag){
		monthflags = flag;
		monthPosition = -1;
		monthPositions = -1;
		curPosition = -1;
		curPositions = -1;
		lastAllFlags = false;
		notifyDataSetChanged();
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.gridviewadapter, null);
		}
		textView = (TextView) convertView.findViewById(R.id.tvtext);
		// Each entry needs a dot with text after it. Example: "12.note" shows "12\nnote", with the
		// day bold at 1.2x and characters 3 to 7 at 0.75x.
		String strs = dayNumber[number][position].split("\\.")[0];
		String strs1 = dayNumber[number][position].split("\\.")[1];
		SpannableString sp=new SpannableString(strs+"\n"+strs1);
		  sp.setSpan(new StyleSpan(Typeface.BOLD), 0, strs.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		  sp.setSpan(new RelativeSizeSpan(1.2f), 0, strs.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		  if(strs1 != null||strs1 != ""){
			  sp.setSpan(new RelativeSizeSpan(0.75f), strs.length()+1, dayNumber[number][position].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		  }
		textView.setText(sp);
		textView.setTextColor(Color.GRAY);
		// A recycled cell keeps the last background it showed: start from the layout's white.
		textView.setBackgroundColor(Color.WHITE);
		if(position >= mw[number][0] && position < mw[number][1]+mw[number][0] ){
			textView.setTextColor(Color.BLACK);
		}
		// 标记日程安排
		if (schDateTagFlag != null && schDateTagFlag.length > 0) {
			for (int i = 0; i < schDateTagFlag.length; i++) {
				if (schDateTagFlag[i] == position) {
					textView.setBackgroundResource(R.drawable.mark);
				}
			}
		}
		// Overrides the in-month black for days before currentFlag.
		if(position < currentFlag){
			textView.setTextColor(Color.GRAY);
		}
		// While the ConstantClass flag is -1, currentFlag and the next cell turn orange and become
		// clickitem and clickitems, so the handler receives both. Once a start with month index 0
		// has been drawn, the flag is 0 and the pair stays white.
		if(monthflags == 0){
			if(currentFlag == position || position == currentFlag+1){
				if(ConstantClass.getCurrentFlags() == -1){
					textView.setBackgroundResource(R.drawable.orangedays);
					textView.setTextColor(Color.WHITE);
					clickitem = currentFlag;
					clickitems = currentFlag+1;
				}else{
					textView.setBackgroundColor(Color.WHITE);
					textView.setTextColor(Color.BLACK);
				}
			}
		}else{
			if(currentFlag == position){
				textView.setBackgroundColor(Color.WHITE);
				textView.setTextColor(Color.BLACK);
			}
		}
		//清除从当天起的选中背景
		if(monthflags == 10){
			if(position >= currentFlag && position < mw[number][1]+mw[number][0]){
				textView.setBackgroundColor(Color.WHITE);
				textView.setTextColor(Color.BLACK);
			}
			clickitems = -1;
			clickitem = -1;
		}
		// The currentFlag cell is whitened first; the start cell then turns orange when it is at
		// or after currentFlag, and the other cells from currentFlag to the month end go white.
		switch (monthPosition) {
		case 0:
			ConstantClass.setCurrentFlags(0);
			if (currentFlag == position) {
				textView.setBackgroundColor(Color.WHITE);
				textView.setTextColor(Color.BLACK);
			}
			if (position == curPosition && curPosition == currentFlag) {
				textView.setTextColor(Color.WHITE);
				textView.setBackgroundResource(R.drawable.orangedays);
				clickitem = curPosition;
				monthflags = -1;
			}else if (position == curPosition && curPosition > currentFlag) {
				textView.setTextColor(Color.WHITE);
				textView.setBackgroundResource(R.drawable.orangedays);
				clickitem = curPosition;
				monthflags = -1;
			}else if(position >= currentFlag && position < mw[number][1]+mw[number][0]){
				textView.setBackgroundColor(Color.WHITE);
				textView.setTextColor(Color.BLACK);
			}
			
			break;
		}
		// With lastAllFlags the range runs from the start to the month end, otherwise from start
		// to end when the end is not before the start. The month-end bound here comes from row 0
		// of mw, not row number.
		switch (monthPositions) {
		case 0:
			if(lastAllFlags){
				if(curPosition <= position && position < mw[0][1]+mw[0][0]){
					textView.setBackgroundResource(R.drawable.orangedays);
					textView.setTextColor(Color.WHITE);
					clickitems = curPositions;
				}
				monthflags = -1;
			}else{
				if(curPositions >= curPosition){
					if(curPosition <= position && position <= curPositions){
						textView.setBackgroundResource(R.drawable.orangedays);
						textView.setTextColor(Color.WHITE);
						clickitems = curPositions;
					}
				}
				monthflags = -1;
			}
			
			break;
		}
		// With only clickitem saved, the replay runs from it to the month end (again from row 0 of
		// mw); with both saved, it runs from clickitem to clickitems.
		switch (monthflags) {
		case 0:
			if(clickitems == -1 && clickitem != -1){
				if(clickitem <= position && position < mw[0][1]+mw[0][0]){
					textView.setBackgroundResource(R.drawable.orangedays);
					textView.setTextColor(Color.WHITE);
				}
				break;
			}else{
				if(clickitem != -1 && clickitem <= position && position <= clickitems){
				textView.setBackgroundResource(R.drawable.orangedays);
				textView.setTextColor(Color.WHITE);
				}
			}
			
			break;
		}
		
		// Message text is day-month-daysInMonth-year, where the day is clickitem - first + 1; with
		// first 3 and clickitem 7 the day is 5. It is resent on every bind of this cell.
		if(clickitem != -1 && position == clickitem){
			Message msg = new Message();
			msg.obj = (clickitem - mw[number][0]+1)+"-"+ymdStrings[number][1]+"-"+mw[number][1]+"-"+ymdStrings[number][0];
			msg.what = 0;
			handler.sendMessage(msg);
		}
		if(clickitems != -1 && position == clickitems){
			Message msg = new Message();
			msg.obj = (clickitems - mw[number][0]+1)+"-"+ymdStrings[number][1]+"-"+mw[number][1]+"-"+ymdStrings[number][0];
			msg.what = 1;
			handler.sendMessage(msg);
		}
		// These fields are set only here, so the getters return 0 or "" until getView has run
		// once.
		showYear = ymdStrings[number][0];
		dayOfWeek = mw[number][0];
		daysOfMonth = mw[number][1];
		showMonth = Integer.parseInt(ymdStrings[number][1]);
		return convertView;
	}

	
	
	

	/**
	 * 起始时间
	 * 
	 * @return
	 */
	public int getStartPositon() {
		return dayOfWeek;
	}
	/**
	 * 终止时间
	 * 
	 * @return
	 */
	public int getEndPosition() {
		// The last in-month cell: with first 3 and 30 days this is 32.
		return (dayOfWeek + daysOfMonth - 1);
	}

	/**
	 * 获取gridview界面显示的年份
	 * 
	 * @return
	 */
	public String getShowYear() {
		return showYear;
	}

	/**
	 * 根据点击的项取日期
	 * 
	 * @return
	 */
	public String getDateByClickItem(int position) {
		return dayNumber[number][position];
	}

	/**
	 * 获取showMonth
	 * 
	 * @return
	 */
	public int getShowMonth() {
		return showMonth;
	}

	/**
	 * 获取currentFlag
	 * 
	 * @return
	 */
	public int getCurrentFlag() {
		return currentFlag;
	}

	
	
	
	
	
	
	
	

	/**
	 * Static accessors for the shared selection state; they return whatever any instance last
	 * stored.
	 */
	public static int getMonthflags() {
		return monthflags;
	}

	public static void setMonthflags(int monthflags) {
		GridViewAdapterone.monthflags = monthflags;
	}

	public static int getMonthflag() {
		return monthflag;
	}

	public static void setMonthflag(int monthflag) {
		GridViewAdapterone.monthflag = monthflag;
	}

	public  static int getCurPosition() {
		return curPosition;
	}
	public static int getMonthPosition() {
		return monthPosition;
	}
	public static int getMonthPositions() {
		return monthPositions;
	}
	public static void setMonthPositions(int monthPositions) {
		GridViewAdapterone.monthPositions = monthPositions;
	}

	public static int getCurPositions() {
		return curPositions;
	}

	public static void setCurPositions(int curPositions) {
		GridViewAdapterone.curPositions = curPositions;
	}
	
}
