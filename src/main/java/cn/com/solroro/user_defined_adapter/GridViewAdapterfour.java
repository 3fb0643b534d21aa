/*
 * Drives one month page of a 42-cell date-range grid: each cell shows a bold day number over a
 * smaller note, grey outside the month and black inside it. The setter methods store a start cell
 * and month index and an end cell and month index in static fields shared by every instance, then
 * call notifyDataSetChanged. getView repaints each cell from that state, paints the chosen range
 * orange, and sends the picked start (what 0) and end (what 1) to the handler. getView also
 * records the month's first cell, length, year and month for the getters.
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

public class GridViewAdapterfour extends BaseAdapter {
	private int[] schDateTagFlag = null; // 存储有日程安排的日期
	private Context mContext = null;
	private String[][] dayNumber = null; // 一个gridview中的日期存入此数组中
	private int[][] mw = null;//存放的是 该月的第一天的位置和该月有几天
	/**
	 * Never reassigned in this class, so it stays -1 and the click >= currentFlag test in
	 * setMarkdate passes for every cell from 0 to 41.
	 */
	private int currentFlag = -1; // 用于标记当天
	/**
	 * Start of the range: the cell index of the pick, with monthPosition the month index it
	 * belongs to; -1 means none. Being static, the value is seen by every instance of this class.
	 */
	private static int curPosition = -1;
	private static int monthPosition = -1;
	/**
	 * Redraw mode read by getView: 0 replays the saved clickitem..clickitems range, 10 whitens
	 * every in-month cell, and -1 does neither.
	 */
	private static int monthflags = -1;
	/**
	 * End of the range, kept the same way as the start pair; getView highlights either pair only
	 * when its month index is 0.
	 */
	private static int monthPositions = -1;
	private static int curPositions = -1;
	private static int monthflag = -1;
	/**
	 * The cells getView last painted as range start and range end; a handler message goes out
	 * whenever either one is bound.
	 */
	private static int clickitem = -1;
	private static int clickmonth = -1;
	private static int clickyear = -1;
	private static int clickitems = -1;
	private static int clickmonths = -1;
	private static int clickyears = -1;
	/**
	 * headMostFlags makes the range run from this month's first day to curPositions; lastAllFlags
	 * makes it run from curPosition to this month's last day.
	 */
	private static boolean headMostFlags = false;
	private static boolean lastAllFlags = false;
	private int dayOfWeek = 0; // 该月第一天的位置  在getStartPositon中用到 
	private int daysOfMonth = 0; // 具体某一月有几天
	private String showYear = ""; // 用于显示当前的年份
	private int showMonth = 0;
	private String[][] ymdStrings = null;//用来存放年月
	private int changemonth = 0;
	private int changeyear = 0;
	private int nowmonth = 0;
	private int nowyear = 0;
	private Handler handler = null;
	private int number;
	/**
	 * 
	 * @param context
	 * @param dayNumber 二维数组，每项为"日期.附注"
	 * @param startdates 每月第一天的位置（0）和该月天数（1）
	 * @param date 每月的年份（0）和月份（1）
	 * @param number 二维数组的第一维
	 * @param handler 接收选中日期的消息
	 */
	public GridViewAdapterfour(Context context, String[][] dayNumber, int[][] startdates, String[][] date, int number,Handler handler) {
		mContext = context;
		this.dayNumber = dayNumber;
		this.number = number;
		mw = startdates;
		this.ymdStrings = date;
		this.handler = handler;
		// Resets the shared start and end so a new adapter begins with no pick; monthflags 0 lets
		// the first draw replay any clickitem and clickitems still held.
		monthflag = -1;
		monthflags = 0;
		curPosition = -1;
		curPositions = -1;
		monthPosition = -1;
		monthPositions = -1;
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
	
	
	/**
	 * With headMostFlag true the click becomes the range end, painted from the month's first day
	 * up to it; otherwise it becomes the start. monthflags -1 keeps the replay branch from
	 * overriding the new state.
	 */
	public void setMarkdateHeadMost(boolean headMostFlag,int click,int monthIndex){
		headMostFlags = headMostFlag;
		if(headMostFlags){
			curPositions = click;
			monthPositions = monthIndex;
		}else {
			monthPosition = monthIndex;
			curPosition = click;
		}
		monthflags = -1;
		notifyDataSetChanged();
	}
	public void setMarkdate(int click,int monthIndex){
		headMostFlags = false;
		lastAllFlags = false;
		// The first pick sets the start, a pick at or before the start moves the start back, and a
		// later pick sets the end. Example: with start 10, click 6 gives start 6; a click on 15
		// then gives end 15.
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
		// Cleared so getView rebuilds them from the new start and end rather than replaying an old
		// range.
		clickitems = -1;
		clickitem = -1;
		monthflags = -1;
		notifyDataSetChanged();
	}
	/**
	 * A flag of 10 makes getView repaint every in-month cell white. Clearing both month indexes
	 * turns off both highlight switches; clearing the stored cells makes a later tap here a new start.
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
	public void setMarkdateLastAll(boolean lastAllFlag ,int monthIndex) {
		// Only ever switches lastAllFlags on; setMarkdate and setClearMarkDate switch it off.
		if(!lastAllFlags)
			lastAllFlags = lastAllFlag;
		// Fills the start month index first and the end month index after it; cell positions are
		// left as they are.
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
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.gridviewadapter, null);
		}
		textView = (TextView) convertView.findViewById(R.id.tvtext);
		// Each entry needs a dot with text after it: the day comes before the dot and the note
		// after it. Example: "12.note" shows "12\nnote", with the day bold at 1.2x and characters
		// 3 to 7 at 0.75x.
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
		// Cells in the month are [first, first + days); with an mw row of {3, 30} that is cells 3
		// to 32.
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
		//清除本月所有日期的选中背景
		if(monthflags == 10){
			if(position >= mw[number][0] && position < mw[number][1]+mw[number][0]){
				textView.setBackgroundColor(Color.WHITE);
				textView.setTextColor(Color.BLACK);
			}
			clickitems = -1;
			clickitem = -1;
		}
		// Only month index 0 counts: the start cell turns orange and is saved in clickitem, and
		// the other in-month cells go white.
		switch (monthPosition) {
		case 0:
			ConstantClass.setCurrentFlags(0);
			if (position == curPosition) {
				textView.setTextColor(Color.WHITE);
				textView.setBackgroundResource(R.drawable.orangedays);
				clickitem = curPosition;
				monthflags = -1;
			}else if(position >= mw[number][0] && position < mw[number][1]+mw[number][0]){
				textView.setTextColor(Color.BLACK);
				textView.setBackgroundColor(Color.WHITE);
			}
			
			break;
		}
		// End month index 0 picks one of three shapes: first day to end cell with headMostFlags,
		// start cell to last day with lastAllFlags, otherwise start to end when the end is not
		// before the start. Each case sets monthflags to -1, so the replay switch below is skipped
		// for the rest of the pass.
		switch (monthPositions) {
		case 0:
			ConstantClass.setCurrentFlags(0);
			if(headMostFlags){
				if(position >= mw[number][0] && position <= curPositions){
					textView.setBackgroundResource(R.drawable.orangedays);
					textView.setTextColor(Color.WHITE);
					clickitems = curPositions;
				}
				monthflags = -1;
			}else if(lastAllFlags){
				if(curPosition <= position && position < mw[number][1]+mw[number][0]){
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
		// Replays the range from the clickitem and clickitems left by earlier draws, in the same
		// head, tail or span shape; each break leaves the switch, not just the if.
		switch (monthflags) {
		case 0:
			if(headMostFlags){
				if(position >= mw[number][0] && position <= clickitems){
					textView.setBackgroundResource(R.drawable.orangedays);
					textView.setTextColor(Color.WHITE);
				}
				break;
			}else if(lastAllFlags){
				if(clickitem <= position && position < mw[number][1]+mw[number][0]){
					textView.setBackgroundResource(R.drawable.orangedays);
					textView.setTextColor(Color.WHITE);
				}
				break;
			}
				// When only a start is saved, the paint runs from the month's first day to that
				// start cell.
				if(clickitems == -1 && clickitem != -1){
					if(position >= mw[number][0] && position <= clickitem){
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
		// first 3 and clickitem 7 the day is 5. It is sent each time this cell is bound, so every
		// redraw sends it again.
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
		// These fields are set only here, so the getters below return 0 or "" until getView has
		// run once.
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
		// Returns the raw "day.note" entry, not the split parts.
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
		GridViewAdapterfour.monthflags = monthflags;
	}

	public static int getMonthflag() {
		return monthflag;
	}

	public static void setMonthflag(int monthflag) {
		GridViewAdapterfour.monthflag = monthflag;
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
		GridViewAdapterfour.monthPositions = monthPositions;
	}

	public static int getCurPositions() {
		return curPositions;
	}

	public static void setCurPositions(int curPositions) {
		GridViewAdapterfour.curPositions = curPositions;
	}
	
}
