/*
 * Adapts a fixed 42-cell month grid to a GridView. Each cell shows a two-part label, and the cell
 * can be highlighted as a picked date or as part of a date range. The setMark methods write the
 * clicked cells into static fields and call notifyDataSetChanged. getView then reads those fields
 * while redrawing, writes back the chosen start and end cells, and posts each one to the Handler
 * as a date string. Because the selection state is static, every instance shares it and each
 * constructor call resets most of it.
 */
package cn.com.solroro.user_defined_adapter;

import android.content.Context;
import android.graphics.Color;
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

/**
 * 日历显示
 */
public class GridViewAdapterthree extends BaseAdapter{
	private Context mContext;
	/**
	 * Indexed as [page][cell]; every entry needs a '.' because getView reads both sides of the
	 * split.
	 */
	private String[][] dayNumber;
	private int number;//当前月
	/**
	 * Example: [0]=3 and [1]=31 put the month in cells 3..33, so a cell is in the month when mw[0]
	 * <= position < mw[0]+mw[1].
	 */
	private int[][] mw;//[0]记录本月1号的位置.[1]记录本月天数
	private String[][] ymdStrings ;//保存当前显示的年-月-日
	private Handler handler;
	
	public GridViewAdapterthree(Context mContext, String[][] dayNumber, int[][] mw,String[][] ymdStrings,int number,Handler handler){
		this.mContext = mContext;
		this.dayNumber = dayNumber;
		// Selects the row used in dayNumber, mw and ymdStrings for this page.
		this.number = number;
		this.mw = mw;
		this.ymdStrings = ymdStrings;
		this.handler = handler;
		// Resets the shared selection statics; clickitem, clickitems and the two boolean flags
		// keep whatever the previous instance left in them.
		monthflag = -1;
		monthflags = 0;
		curPosition = -1;
		curPositions = -1;
		monthPosition = -1;
		monthPositions = -1;
		
	}
	private int[] schDateTagFlag = null;	
	private int dayOfWeek = 0;
	private int daysOfMonth = 0;
	private String showYear = "";
	private int showMonth = 0;
	@Override
	public int getCount() {
		// Always 42 cells whatever the month length; cells outside the month are drawn grey in
		// getView.
		return 42;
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
	 * All the statics below are shared by every instance and are also read and written by getView
	 * during drawing.
	 */
	private static int curPosition = -1; //标识被冻住的日期信息
	private static int monthPosition = -1;//标识被冻住的日期保存页面所处的位置信息		
	private static int monthflags = -1;//标识标识状态的标识值
	
	private static int monthPositions = -1;//标识动态划入划出日期保存页面所处的位置信息		
	private static int curPositions = -1;//标识被划入日期保存页面所处的位置信息
	
	private static int monthflag = -1;//标识缓存日期标识状态的标识值
	
	/*此处为预订酒店时进行时间段判断的暂存过渡区*/
	private static int clickitem = -1; //标识头部点击日期冻结信息
	private static int clickmonth = -1;//标识被冻住长按第二次点日期保存页面所处的位置信息
	private static int clickyear = -1;//标识被冻住长按第二次点点击所在年位置信息
	
	private static int clickitems = -1;//标识尾部点击日期冻结信息
	private static int clickmonths = -1;//尾部标识被冻住长按第二次点日期保存页面所处的位置信息
	private static int clickyears = -1;//尾部标识被冻住长按第二次点点击所在年位置信息
	
	private static boolean headMostFlags = false;//头部点击冻结时向后最远距离判断			
	private static boolean lastAllFlags = false;//尾部点击冻结时最远距离判断
	private int nowyear,changeyear,nowmonth,changemonth;//最远点击非法距离的基础判断展示年月信息

	/**
	 * 点击头部日期冻住，保存当前冻结位置
	 */
	public void setMarkdateHeadMost(boolean heamostflag,int position,int monthIndex){
		// With the flag true the cell becomes the range end in curPositions/monthPositions,
		// otherwise the single start in curPosition/monthPosition.
		headMostFlags = heamostflag;
		if(headMostFlags){
			curPositions = position;
			monthPositions = monthIndex;	
		}else{
			monthPosition = monthIndex;
			curPosition = position;
		}	
		// -1 switches off the monthflags case-0 pass in getView until something sets it back to 0.
		monthflags = -1;
		notifyDataSetChanged();
	}
	/**
	 *当点击冻住后，重新点击后修改曾经冻住的位置和页面标识
	 */	
	public void setMarkdate(int position,int monthIndex){
		lastAllFlags = false;	
		// A click before currentFlag stores no position, but the flag resets and the redraw below
		// still happen.
		if(position>=currentFlag){		
			if(curPosition == -1){//再次点击完毕
				curPosition = position;
				monthPosition = monthIndex;	
			}else if(position>=currentFlag&&position<=curPosition){//当前时间前点击
				curPosition = position;
				monthPosition = monthIndex;					
			}else if(position>curPosition){//当前冻结点之后点击
				curPositions = position;
				monthPositions = monthIndex;						
			}			
		}
		headMostFlags = false;
		clickitems = -1;clickitem = -1;monthflags = -1;
		notifyDataSetChanged();
	}
	/**
	 * 传递表示参数标识位给mothflags令其标识其他状态
	 * @param mothflags
	 */
	public void setClearMarkDate(int mothflags){
		// Clearing all four positions makes both position switches in getView skip; the passed
		// value then decides what is drawn: 10 whitens in-month cells and drops
		// clickitem/clickitems, 0 repaints from them.
		monthflags = mothflags;
		monthPosition = -1;
		monthPositions = -1;	
		curPosition = -1;
		curPositions = -1;
		lastAllFlags = false;
		notifyDataSetChanged();
	}
	/**
	 * 点击尾部日期冻住，保存当前冻结位置
	 */	
	public void setMarkdateLastAll(boolean lastallflag,int monthIndex){
		// Once lastAllFlags is true, a false argument here leaves it set; only setMarkdate and
		// setClearMarkDate turn it off.
		if(!lastAllFlags){
			lastAllFlags = lastallflag;
		}
		// The first call fills the start-month slot and later calls fill the end-month slot; no
		// cell position changes here.
		if(monthPosition == -1){
			monthPosition = monthIndex;
		}else{
			monthPositions = monthIndex;
		}
		clickitem = -1;clickitems = -1;monthflags = -1;
		notifyDataSetChanged();
	}			
	@SuppressWarnings("null")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.gridviewadapter, null);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.tvtext);	
		// The text before the first dot becomes a bold line enlarged 1.2x; an entry without a dot
		// makes index [1] throw ArrayIndexOutOfBoundsException.
		String s1 = dayNumber[number][position].split("\\.")[0];
		String s2 = dayNumber[number][position].split("\\.")[1];
		SpannableString sp = new SpannableString(s1+"\n"+s2);
		sp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0,s1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		//把０到紧跟大字体的后一个位置的字体大小设为1.2倍
		sp.setSpan(new RelativeSizeSpan(1.2f),0, s1.length(), Spannable.SPAN_POINT_MARK);
		if((s2!= null)||s2!=""){
		// The span starts after the newline; the original entry has the same length as sp when it
		// holds exactly one dot, since the dot and the newline are each one character.
		sp.setSpan(new RelativeSizeSpan(0.75f),s1.length()+1, dayNumber[number][position].length(), Spannable.SPAN_POINT_MARK);	
		}		
		tv.setText(sp);		
		tv.setTextColor(Color.GRAY);
		// A recycled cell keeps the last background it showed: start from the layout's white.
		tv.setBackgroundColor(Color.WHITE);
		// Cells inside the month get black text; leading and trailing cells keep grey.
		if(position<mw[number][1] + mw[number][0]&&position>=mw[number][0]){
			tv.setTextColor(Color.BLACK);
		}
		// Cells listed in schDateTagFlag get the mark drawable; it stays null unless assigned, and
		// then the loop is skipped.
		if (schDateTagFlag != null && schDateTagFlag.length > 0) {
			for (int i = 0; i < schDateTagFlag.length; i++) {
				if (schDateTagFlag[i] == position) {
					tv.setBackgroundResource(R.drawable.mark);					
				}
			}
		}					
		if(monthflags==10){//长按回到当前月时刷新之前被标记当前日期的标识
			if(position<mw[number][1] + mw[number][0]&&position>=mw[number][0]){
				tv.setBackgroundColor(Color.WHITE);
				tv.setTextColor(Color.BLACK);
			}						
			clickitems = -1;
			clickitem = -1;
		}
		// The steps that follow run in order, and each one can override colours set by an earlier
		// one; every switch acts only on the value 0.
		switch (monthPosition) {//头部第一次点击冻结
		case 0:
			ConstantClass.setCurrentFlags(0);					
			if(position == curPosition){
				tv.setTextColor(Color.WHITE);
				tv.setBackgroundResource(R.drawable.orangedays);
				// Drawing the start cell stores it in clickitem, which the monthflags pass and the
				// Handler message below rely on.
				clickitem = curPosition;
				monthflags = -1;							
			}else{
				if(position<mw[number][1] + mw[number][0]&&position>=mw[number][0]){
					tv.setTextColor(Color.BLACK);
					tv.setBackgroundColor(Color.WHITE);					
				}
			}				
			break;
		}	
		switch (monthPositions) {//头部冻结后动态划过标识
		case 0:
			ConstantClass.setCurrentFlags(0);
			if(headMostFlags){//向前点击第二次标识日期时
				// Head-most range: from the 1st of the month up to the end cell.
				if(position>=mw[number][0]&&position<=curPositions){
					tv.setBackgroundResource(R.drawable.orangedays);
					tv.setTextColor(Color.WHITE);	
					clickitems = curPositions;
				}	
				monthflags = -1;		
			}else if(lastAllFlags){
				// Last-all range: from the start to the month's last day; with the start at 10 and
				// the month in cells 3..33 it covers 10..33.
				if(curPosition<=position&&position<mw[number][1]+mw[number][0]){
					tv.setBackgroundResource(R.drawable.orangedays);
					tv.setTextColor(Color.WHITE);
					clickitems = curPositions;
				}
				monthflags = -1;
			}else{
				// Without either flag, the range start..end is painted only when the end is not
				// before the start.
				if(curPositions>=curPosition){
					if(curPosition<=position&&position<=curPositions){
						tv.setBackgroundResource(R.drawable.orangedays);
						tv.setTextColor(Color.WHITE);
						clickitems = curPositions;								
					}
					monthflags = -1;
				}	
				monthflags = -1;
			}												
			break;
		}	
		// monthflags 0 comes from the constructor or from setClearMarkDate(0)/setMonthflags(0); it
		// repaints from clickitem/clickitems stored on earlier draws, because the position fields
		// may have been cleared.
		switch (monthflags) {//标识第二次点击标识日期时
		case 0:
			if(headMostFlags){
				if(position>=mw[number][0]&&position<=clickitems){
					tv.setBackgroundResource(R.drawable.orangedays);
					tv.setTextColor(Color.WHITE);
				}				
			}else if(lastAllFlags){
				if(clickitem<=position&&position<mw[number][1]+mw[number][0]){
					tv.setBackgroundResource(R.drawable.orangedays);
					tv.setTextColor(Color.WHITE);
				}
			}else if(clickitems==-1&&clickitem!=-1){//预留点击按钮标识状态的后中状态，且是第二次点击一点
				if(position>=mw[number][0]&&position<=clickitem){
					tv.setBackgroundResource(R.drawable.orangedays);
					tv.setTextColor(Color.WHITE);
				}
			}else if(clickitem!=-1){
				if(clickitem<=position&&position<=clickitems){
					tv.setBackgroundResource(R.drawable.orangedays);
					tv.setTextColor(Color.WHITE);
				}			
			}
			break;
		}	
		if(clickitem!=-1&&position==clickitem){
			Message msg = new Message();
			// Example: mw[0]=3 and clickitem=10 give day 8, so obj is "8-" + month + "-" + days in
			// month + "-" + year; what 0 marks the start and 1 the end, and a message is posted
			// each time this cell is redrawn.
			msg.obj = (clickitem-mw[number][0]+1)+"-"+ymdStrings[number][1]+"-"+mw[number][1]+"-"+ymdStrings[number][0];
			msg.what = 0;
			handler.sendMessage(msg);
		}
		if(clickitems!=-1&&position==clickitems){
			Message msg = new Message();
			msg.obj = (clickitems-mw[number][0]+1)+"-"+ymdStrings[number][1]+"-"+mw[number][1]+"-"+ymdStrings[number][0];
			msg.what = 1;
			handler.sendMessage(msg);			
		}
		// Cached for the getters below, so they return 0 or "" until getView has run; parseInt
		// throws NumberFormatException if the month string is not numeric.
		showYear = ymdStrings[number][0];
		dayOfWeek = mw[number][0];//本月1号的位置
		daysOfMonth = mw[number][1];//本月的天数
		showMonth = Integer.parseInt(ymdStrings[number][1]);
		return convertView;
	}
	//获取显示页面所在View中的1号所在的位置
	public int getStartPositon(){

		return dayOfWeek;

	}
	//获取显示页面所在View中的最后一号所在的位置
	public int getEndPosition() {
	
		// Example: 1st in cell 3 with 31 days gives 3+31-1 = 33.
		return (dayOfWeek + daysOfMonth - 1);

	}
	//获取显示页面所在View中的年
	public String getShowYear() {

		return showYear;

	}
	//根据点击位置获取点击的日期
	public String getDateByClickItem(int position) {

		// Returns the raw entry, dot included.
		return dayNumber[number][position];

	}
	//获取当前页面视图的月份
	public int getShowMonth() {

		return showMonth;

	}
	//获取参照日期
	public int getCurrentFlag() {

		return currentFlag;

	}
	private int currentFlag = -1;

	/**
	 * These static accessors let other classes read and change the shared state; a setter redraws
	 * nothing until notifyDataSetChanged is called on an adapter.
	 */
	public static int getMonthflags() {
		return monthflags;
	}
	public static void setMonthflags(int monthflags) {
		GridViewAdapterthree.monthflags = monthflags;
	}
	public static int getMonthflag() {
		return monthflag;
	}
	public static void setMonthflag(int monthflag) {
		GridViewAdapterthree.monthflag = monthflag;
	}
	public static int getCurPosition() {
		return curPosition;
	}

	public static int getMonthPosition() {
		return monthPosition;
	}
	public static int getMonthPositions() {
		return monthPositions;
	}
	public static void setMonthPositions(int monthPositions) {
		GridViewAdapterthree.monthPositions = monthPositions;
	}
	public static int getCurPositions() {
		return curPositions;
	}
	public static void setCurPositions(int curPositions) {
		GridViewAdapterthree.curPositions = curPositions;
	}			
}
