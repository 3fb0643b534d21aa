/*
 * Static readers over three private preference files: "vipinfo", "binding" and "userinfo". Each
 * string getter reopens its file through the context on every call. A missing key returns "".
 */
package cn.com.solroro.MyClass;

import android.content.Context;
import android.content.SharedPreferences;

public class MySharedPreferences {

	public static String getVipinfoUserID(Context context) {
		// The "" default makes a missing key indistinguishable from a stored empty string.
		return getVipinfoSP(context).getString("memberid", "");
	}

	public static String getVipinfoUserName(Context context) {
		return getVipinfoSP(context).getString("username", "");
	}

	public static String getVipinfoMobilePhone(Context context) {
		return getVipinfoSP(context).getString("mobilephone", "");
	}

	public static String getVipinfolanding(Context context) {
		return getVipinfoSP(context).getString("landing", "");
	}

	/**
	 * Returns the file itself, so callers can also write to it through edit(); the getters above
	 * read from the same file.
	 */
	public static SharedPreferences getVipinfoSP(Context context) {
		return context.getSharedPreferences(
				"vipinfo", Context.MODE_PRIVATE);
	}

	public static SharedPreferences getBindingSP(Context context) {
		return context.getSharedPreferences(
				"binding", Context.MODE_PRIVATE);
	}
	public static String getBindingState(Context context) {
		return getBindingSP(context).getString("state", "");
	}
	public static String getBindingUserid(Context context) {
		return getBindingSP(context).getString("userid", "");
	}

	/**
	 * Unlike the getUserInfo... string readers, this method returns the whole preferences file,
	 * not a value.
	 */
	public static SharedPreferences getUserInfo(Context context) {
		return context.getSharedPreferences(
				"userinfo", Context.MODE_PRIVATE);
	}

	public static String getUserInfoHotelID(Context context) {
		return getUserInfo(context).getString("HotelID", "");
	}
	
	public static String getUserInfoHotelName(Context context) {
		return getUserInfo(context).getString("HotelName", "");
	}
	public static String getUserInfoRoomNumber(Context context) {
		return getUserInfo(context).getString("RoomNumber", "");
	}
	
	public static String getUserInfoHotelCheckState(Context context) {
		return getUserInfo(context).getString("HotelCheckState", "");
	}
	
	public static String getUserInfoHotelPrompt(Context context) {
		return getUserInfo(context).getString("HotelPrompt", "");
	}
}
