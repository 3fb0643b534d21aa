/*
 * Captures today's date once, at construction, both as unpadded strings and as ints. It then asks
 * SpecialCalendar for the current month's layout. getCalendar can be called again for another
 * month; that updates only daysOfMonths and dayOfMonths, and the date fields keep today's values.
 * currentFlags is a single static flag shared by all callers.
 */
package cn.com.solroro.MyClass;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ConstantClass {
	//设置标志变量
	private static int currentFlags = -1 ; 
	private String currentDate="";
	private String sys_year="";
	private String sys_month="";
	private String sys_day="";
	
	private String dayOfMonths="";
	
	private int year_c = 0;
	private int month_c = 0;
	private int day_c =0;
	
	private int daysOfMonths=0;
	
	private SpecialCalendar sc = null;
	
	public ConstantClass(){
		Date date = new Date();
		// The "M" and "d" patterns add no leading zero, so for March sys_month is "3", not "03".
		// The dash split always yields year, month and day.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");

		currentDate = sdf.format(date);
		sys_year=currentDate.split("-")[0];
		sys_month=currentDate.split("-")[1];
		sys_day=currentDate.split("-")[2];

		year_c = Integer.parseInt(currentDate.split("-")[0]);
		month_c = Integer.parseInt(currentDate.split("-")[1]);
		day_c = Integer.parseInt(currentDate.split("-")[2]);
		
		sc = new SpecialCalendar();
		
		// Fills the month fields now, so both getters are valid right after construction.
		getCalendar(year_c,month_c);
	}

	/**
	 * daysOfMonths is the month's days plus the leading weekday offset, e.g. 31 days starting at
	 * offset 3 gives 34 cells; dayOfMonths is the month's last day. For January, month-1 is 0;
	 * lastDaysOfMonth is only logged.
	 */
	public void getCalendar(int year,int month)
	{
		boolean isLeapyear = sc.isLeapYear(year);
		int daysOfMonth= sc.getDaysOfMonth(isLeapyear, month); //平闰年
		int dayOfWeek=sc.getWeekdayOfMonth(year, month);//获取月第一天位置
		int lastDaysOfMonth = sc.getDaysOfMonth(isLeapyear, month-1);//获取上一个月的 天数
		Log.d("DAY",isLeapyear+" ======  "+daysOfMonth+"  ============  "+dayOfWeek+"  =========   "+lastDaysOfMonth);
		daysOfMonths = daysOfMonth + dayOfWeek;
		dayOfMonths = String.valueOf(daysOfMonth);
	}
	/**
	 * The two getters differ by one letter. This one returns the month's day count as text;
	 * getDaysOfMonths returns the int that includes the weekday offset.
	 */
	public String getDayOfMonths() {
		return dayOfMonths;
	}
	public void setDayOfMonths(String dayOfMonths) {
		this.dayOfMonths = dayOfMonths;
	}
	public int getDaysOfMonths() {
		return daysOfMonths;
	}
	public void setDaysOfMonths(int daysOfMonths) {
		this.daysOfMonths = daysOfMonths;
	}

	public static int getCurrentFlags() {
		return currentFlags;
	}

	public static void setCurrentFlags(int currentFlags) {
		ConstantClass.currentFlags = currentFlags;
	}

	public String getSys_year() {
		return sys_year;
	}

	public void setSys_year(String sys_year) {
		this.sys_year = sys_year;
	}

	public String getSys_month() {
		return sys_month;
	}

	public void setSys_month(String sys_month) {
		this.sys_month = sys_month;
	}

	public String getSys_day() {
		return sys_day;
	}

	public void setSys_day(String sys_day) {
		this.sys_day = sys_day;
	}

	public int getYear_c() {
		return year_c;
	}

	/**
	 * The setters only store values. None of them calls getCalendar, so the month fields keep the
	 * last computed month.
	 */
	public void setYear_c(int year_c) {
		this.year_c = year_c;
	}

	public int getMonth_c() {
		return month_c;
	}

	public void setMonth_c(int month_c) {
		this.month_c = month_c;
	}

	public int getDay_c() {
		return day_c;
	}

	public void setDay_c(int day_c) {
		this.day_c = day_c;
	}
	
}
