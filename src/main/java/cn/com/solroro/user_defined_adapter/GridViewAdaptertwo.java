/*
 * Binds a fixed 42-cell month calendar to a GridView, showing a two-line label per cell and
 * highlighting a picked start date or a start-to-end range. Callers record clicks through the
 * setMark methods, which store cell and page positions in static fields and request a redraw.
 * getView then paints the cells in several ordered passes, keeps the start and end in
 * clickitem/clickitems, and sends each to the Handler as a day-month-days-year string. All of this
 * state is static, so it is shared across instances, and the constructor resets most of it.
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
public class GridViewAdaptertwo extends BaseAdapter{
	private Context mContext;
	/**
	 * Rows are pages and columns are cells; each entry is split at its first '.', so it must
	 * contain one.
	 */
	private String[][] dayNumber;
	private int number;//当前月
	/**
	 * Example: [0]=5 and [1]=30 place the month in cells 5..34.
	 */
	private int[][] mw;//[0]记录本月1号的位置.[1]记录本月天数
	private String[][] ymdStrings ;//保存当前显示的年-月-日
	private Handler handler;
	
	public GridViewAdaptertwo(Context mContext, String[][] dayNumber, int[][] mw,String[][] ymdStrings,int number,Handler handler){
		this.mContext = mContext;
		this.dayNumber = dayNumber;
		this.number = number;
		this.mw = mw;
		this.ymdStrings = ymdStrings;
		this.handler = handler;
		monthflag = -1;
		// Starting monthflags at 0 lets the repaint pass from clickitem/clickitems run until a
		// setMark call sets it to -1.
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
		// Fixed grid size; positions outside mw's range belong to the neighbouring months and are
		// drawn grey.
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
	 * Static, so every adapter instance reads and writes the same selection.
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
		// True stores the cell as the range end, false as the start; monthflags -1 disables the
		// repaint pass.
		headMostFlags = heamostflag;
		if(headMostFlags){
			curPositions = position;
			monthPositions = monthIndex;	
		}else{
			monthPosition = monthIndex;
			curPosition = position;
		}	
		monthflags = -1;
		notifyDataSetChanged();
	}
	/**
	 *当点击冻住后，重新点击后修改曾经冻住的位置和页面标识
	 */	
	public void setMarkdate(int position,int monthIndex){
		// Positions below currentFlag are not stored, yet the resets below still run.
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
		headMostFlags = false;lastAllFlags = false;
		clickitems = -1;clickitem = -1;monthflags = -1;
		notifyDataSetChanged();
	}
	/**
	 * 传递表示参数标识位给mothflags令其标识其他状态
	 * @param mothflags
	 */
	public void setClearMarkDate(int mothflags){
		// Clearing the positions makes getView skip both position switches, so only the monthflags
		// value drives highlighting on the next draw.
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
		// The flag is taken as given and head-most mode is turned off, so the two range modes
		// never both hold after this call.
		lastAllFlags = lastallflag;
		headMostFlags = false;
		// The first month index goes to the start slot and later ones to the end slot.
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
		// The part before the dot is the bold, 1.2x first line and the part after it the 0.75x
		// second line.
		String s1 = dayNumber[number][position].split("\\.")[0];
		String s2 = dayNumber[number][position].split("\\.")[1];
		SpannableString sp = new SpannableString(s1+"\n"+s2);
		sp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0,s1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		//把０到紧跟大字体的后一个位置的字体大小设为1.2倍
		sp.setSpan(new RelativeSizeSpan(1.2f),0, s1.length(), Spannable.SPAN_POINT_MARK);
		if((s2!= null)||s2!=""){
		// Starts one past the newline position and ends at the entry's length, which matches sp's
		// length when there is a single dot.
		sp.setSpan(new RelativeSizeSpan(0.75f),s1.length()+1, dayNumber[number][position].length(), Spannable.SPAN_POINT_MARK);	
		}		
		tv.setText(sp);		
		tv.setTextColor(Color.GRAY);
		// A recycled cell keeps the last background it showed: start from the layout's white.
		tv.setBackgroundColor(Color.WHITE);
		// In-month test: mw[0] <= position < mw[0]+mw[1].
		if(position<mw[number][1] + mw[number][0]&&position>=mw[number][0]){
			tv.setTextColor(Color.BLACK);
		}
		if (schDateTagFlag != null && schDateTagFlag.length > 0) {
			for (int i = 0; i < schDateTagFlag.length; i++) {
				if (schDateTagFlag[i] == position) {
					tv.setBackgroundResource(R.drawable.mark);					
				}
			}
		}					
		// Value 10 repaints in-month cells plainly and forgets both stored ends.
		if(monthflags==10){//长按回到当前月时刷新之前被标记当前日期的标识
			if(position<mw[number][1] + mw[number][0]&&position>=mw[number][0]){
				tv.setBackgroundColor(Color.WHITE);
				tv.setTextColor(Color.BLACK);
			}						
			clickitems = -1;
			clickitem = -1;
		}
		// Only monthPosition 0 triggers start highlighting; other values skip it.
		switch (monthPosition) {//头部第一次点击冻结
		case 0:
			ConstantClass.setCurrentFlags(0);					
			if(position == curPosition){
				tv.setTextColor(Color.WHITE);
				tv.setBackgroundResource(R.drawable.orangedays);
				// Remembers the start cell for the later passes and for the Handler message.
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
				// Paints from the 1st up to the end cell; e.g. 1st in cell 5 and end 9 gives 5..9.
				if(position>=mw[number][0]&&position<=curPositions){
					tv.setBackgroundResource(R.drawable.orangedays);
					tv.setTextColor(Color.WHITE);	
					clickitems = curPositions;
				}	
				monthflags = -1;		
			}else if(lastAllFlags){
				// Paints from the start to the month's last cell; clickitems is not set in this
				// branch.
				if(curPosition<=position&&position<mw[number][1]+mw[number][0]){
					tv.setBackgroundResource(R.drawable.orangedays);
					tv.setTextColor(Color.WHITE);
				}
				monthflags = -1;
			}else{
				// The range is painted only when the end is at or after the start.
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
		// Repaint from stored ends: from the 1st up to clickitems, from clickitem to month end,
		// from the 1st up to clickitem when only a start exists, or clickitem..clickitems.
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
			// Example: 1st in cell 5 and clickitem 9 give day 5, so obj is "5-" + month + "-" +
			// days + "-" + year; what 0 is the start.
			msg.obj = (clickitem-mw[number][0]+1)+"-"+ymdStrings[number][1]+"-"+mw[number][1]+"-"+ymdStrings[number][0];
			msg.what = 0;
			handler.sendMessage(msg);
		}
		// what 1 carries the end date in the same format, sent whenever this cell is redrawn.
		if(clickitems!=-1&&position==clickitems){
			Message msg = new Message();
			msg.obj = (clickitems-mw[number][0]+1)+"-"+ymdStrings[number][1]+"-"+mw[number][1]+"-"+ymdStrings[number][0];
			msg.what = 1;
			handler.sendMessage(msg);			
		}
		// These feed the getters, which hold their defaults until getView has drawn a cell.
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
	
		// Example: 5+30-1 = 34, the cell of the last day.
		return (dayOfWeek + daysOfMonth - 1);

	}
	//获取显示页面所在View中的年
	public String getShowYear() {

		return showYear;

	}
	//根据点击位置获取点击的日期
	public String getDateByClickItem(int position) {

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
	 * Static access for other classes; changing these does not redraw by itself.
	 */
	public static int getMonthflags() {
		return monthflags;
	}
	public static void setMonthflags(int monthflags) {
		GridViewAdaptertwo.monthflags = monthflags;
	}
	public static int getMonthflag() {
		return monthflag;
	}
	public static void setMonthflag(int monthflag) {
		GridViewAdaptertwo.monthflag = monthflag;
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
		GridViewAdaptertwo.monthPositions = monthPositions;
	}
	public static int getCurPositions() {
		return curPositions;
	}
	public static void setCurPositions(int curPositions) {
		GridViewAdaptertwo.curPositions = curPositions;
	}		

}
