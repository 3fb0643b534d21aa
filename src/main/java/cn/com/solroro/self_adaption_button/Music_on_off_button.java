/*
 * Sizes the music on/off button. The bounds of its drawable are decoded into options, passed to
 * Screen_Scale, and the scaled width and height are stored once for the getters.
 */
package cn.com.solroro.self_adaption_button;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.com.solroro.MyClass.Screen_Scale;
import cn.com.solroro.R;

//////////////////////////////////////////////////////////////////////////////////////////////
//        音乐开关按钮                                                                                                     //
/////////////////////////////////////////////////////////////////////////////////////////////
 
public class Music_on_off_button {
	
	private Bitmap bitmap;
	private Screen_Scale scale;
	private BitmapFactory.Options options;
	private double width;
	private double height;

	public Music_on_off_button(Context context) {

		measure(context);

	}

	private void measure(Context context) {
		options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// Bounds-only decode: it fills options.outWidth and outHeight, which Screen_Scale receives
		// on the next line, so the two calls must stay in this order.
		bitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.blackoff, options);
		scale = new Screen_Scale(context, options);

		width = scale.getMusicon_offwidth();
		height = scale.getMusicon_offheight();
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

}
