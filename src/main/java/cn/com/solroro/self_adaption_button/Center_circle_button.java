/*
 * Reads the circle-button sizes once, at construction, by building a Screen_Scale and copying
 * eight values from it into fields. The getters then return those values unchanged. The values
 * form four width/height pairs: the large circle, the small circle, and the small circle on two
 * other screens. No drawable is decoded here.
 */
package cn.com.solroro.self_adaption_button;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.com.solroro.MyClass.Screen_Scale;

public class Center_circle_button {
	
	private Bitmap bitmap;
	private Screen_Scale scale;
	/**
	 * Options set up for a bounds-only decode and passed to Screen_Scale; they must exist before
	 * Screen_Scale is built because its constructor takes them.
	 */
	private BitmapFactory.Options options;
	private double width;
	private double widths;
	private double height;
	private double heights;
	private double smallwidths;
	private double smallheights;
	private double smallswidths;
	private double smallsheights;

	public Center_circle_button(Context context) {

		measure(context);

	}

	/**
	 * Runs only from the constructor, so every size field is filled before any getter can be
	 * called.
	 */
	private void measure(Context context) {

		options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		
		scale = new Screen_Scale(context, options);

		width = scale.getbigwidth();// 大圈按钮的宽
		height = scale.getbigheight();// 大圈按钮的高
		widths = scale.getWidth();// 小圈按钮的宽
		heights = scale.getHeight();// 小圈按钮的高
		smallwidths = scale.getSmallwidth();//体验界面小圈按钮的宽
		smallheights = scale.getSmallheight();//体验界面小圈按钮的高
		smallswidths = scale.getSmallswidth();//主界面小圈按钮的宽
		smallsheights = scale.getSmallsheight();//主界面小圈按钮的高

	}

	public double getWidth() {
		return width;
	}

	public double getHeight() {
		return height;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public double getSmallwidths() {
		return smallwidths;
	}

	public double getSmallheights() {
		return smallheights;
	}

	public double getWidths() {
		return widths;
	}

	public double getHeights() {
		return heights;
	}

	public double getSmallswidths() {
		return smallswidths;
	}

	public double getSmallsheights() {
		return smallsheights;
	}

}
