package cn.com.solroro.MyClass;

import java.util.Calendar;

/**
 * 公历：闰年、每月天数、每月 1 号是星期几。月份 1-12，0 当作上一年 12 月，13 当作下一年 1 月。
 */
public class SpecialCalendar {

	public boolean isLeapYear(int year) {
		return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
	}

	public int getDaysOfMonth(boolean isLeapyear, int month) {
		switch ((month + 11) % 12 + 1) {
		case 2:
			return isLeapyear ? 29 : 28;
		case 4:
		case 6:
		case 9:
		case 11:
			return 30;
		default:
			return 31;
		}
	}

	/** 该月 1 号是星期几：星期日为 0，星期六为 6 */
	public int getWeekdayOfMonth(int year, int month) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(year, month - 1, 1);
		return cal.get(Calendar.DAY_OF_WEEK) - 1;
	}
}
