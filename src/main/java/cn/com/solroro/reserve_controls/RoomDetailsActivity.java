/*
 * Shows the room detail layout and resizes its arrow image relative to the window width; initView
 * must run before AlterImage, which reads both fields that initView sets.
 */
package cn.com.solroro.reserve_controls;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.solroro.MyClass.Screen_Scale;
import cn.com.solroro.R;

/**
 * 房型详情
 */
public class RoomDetailsActivity extends Activity {
	// arrowheadss箭头
	private ImageView arrowheadss;
	private Screen_Scale screen_Scale;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.roomdetails);
		initView();
		AlterImage();
	}
	private void initView() {
		arrowheadss=(ImageView) findViewById(R.id.arrowheadss);
		screen_Scale=new Screen_Scale(this);
	}
	
	private void AlterImage() {
		ViewGroup.LayoutParams experbuttonlayoutparams = arrowheadss.getLayoutParams();
		// The width is 5% and the height 8% of the window width; a 720-pixel window gives 36 by 57
		// after 57.6 is truncated.
		experbuttonlayoutparams.width = (int) ((int) screen_Scale.getWindowwidth() * 0.05);
		experbuttonlayoutparams.height = (int) ((int) screen_Scale.getWindowwidth() * 0.08);
		arrowheadss.setLayoutParams(experbuttonlayoutparams);
		
	}
}
