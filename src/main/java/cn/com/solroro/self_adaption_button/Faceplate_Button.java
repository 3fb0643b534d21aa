/*
 * Sizes the faceplate button. measure decodes only the bounds of its drawable into options, passes
 * the filled options to Screen_Scale, and stores the full scaled size plus two narrower variants
 * derived from the same width. Nothing changes after the constructor, and the getters only return
 * the stored values.
 */
package cn.com.solroro.self_adaption_button;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.com.solroro.MyClass.Screen_Scale;
import cn.com.solroro.R;

 //////////////////////////////////////////////////////////////////////////////////////////////
//       选择页面的表盘按钮                                                                                           //
/////////////////////////////////////////////////////////////////////////////////////////////
 
public class Faceplate_Button {
	
	private Bitmap bitmap;
	private Screen_Scale scale;
	private BitmapFactory.Options options;
	private double width;
	private double height;
	private double smallwidth;
	private double smallheight;
	private double smallwidths;
	private double smallheights;

	public Faceplate_Button(Context context) {

		measure(context);

	}

	private void measure(Context context) {

		options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, this call fills options.outWidth and outHeight from the
		// drawable without loading its pixels. Screen_Scale is created afterwards so that it
		// receives the filled-in options.
		bitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.blackfaceplatebutton, options);
		scale = new Screen_Scale(context, options);

		// The full-size pair is the base that the two smaller widths below are scaled from.
		width = scale.getFaceplalewidth();
		height = scale.getFaceplaleheight();
		// The narrower variants keep the full height. For example, a width of 300 gives 240 here
		// and 200 for smallwidths.
		smallwidth = scale.getFaceplalewidth() * 4 / 5;
		smallheight = scale.getFaceplaleheight();
		smallwidths = scale.getFaceplalewidth() * 2 / 3;
		smallheights = scale.getFaceplaleheight();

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

	public double getSmallwidth() {
		return smallwidth;
	}

	public double getSmallheight() {
		return smallheight;
	}

	public double getSmallwidths() {
		return smallwidths;
	}

	public double getSmallheights() {
		return smallheights;
	}

}
