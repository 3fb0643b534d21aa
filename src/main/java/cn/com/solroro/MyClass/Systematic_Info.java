package cn.com.solroro.MyClass;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 系统信息：屏幕亮度（0-255）和当天日期。
 */
public class Systematic_Info {

	/** 系统设置里的屏幕亮度，0-255 */
	public static int getSystemBrightness(Context context) {
		return Settings.System.getInt(context.getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS, 255);
	}

	/** 只改变当前窗口的亮度（0-255），不改系统设置；亮度 0 按 1 算，免得屏幕全黑 */
	public static void changeAppBrightness(Context context, int brightness) {
		if (!(context instanceof Activity)) {
			return;
		}
		Window window = ((Activity) context).getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.screenBrightness = Math.max(brightness, 1) / 255f;
		window.setAttributes(lp);
	}

	/** 今天，格式 yyyy-MM-dd */
	public static String getDates_ymd() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}
}
