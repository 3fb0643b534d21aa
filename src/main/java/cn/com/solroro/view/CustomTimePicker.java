/*
 * TimePicker subclass adding only the constructor that inflation from layout XML calls.
 */
package cn.com.solroro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TimePicker;

/**
 * 闹钟页面的时间选择器。
 */
public class CustomTimePicker extends TimePicker {

	public CustomTimePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
