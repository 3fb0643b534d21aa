/*
 * Sizes a divider-line image. measure decodes the drawable's bounds into options, hands those
 * options to Screen_Scale, and keeps the scaled width and height it reports. The getters return
 * those stored values.
 */
package cn.com.solroro.self_adaption_button;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.com.solroro.MyClass.Screen_Scale;
import cn.com.solroro.R;

///////////////////////////////////////////////////////////////////////////////////////////////
//       每个设备详情的分界线                                                                                            //
//////////////////////////////////////////////////////////////////////////////////////////////
 
public class Linelongs {
	
	private Bitmap bitmap;
	private Screen_Scale scale;
	private BitmapFactory.Options options;
	private double width;
	private double height;

	public Linelongs(Context context) {

		measure(context);

	}

	private void measure(Context context) {

		options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// The bounds-only decode sets options.outWidth and outHeight without loading pixels, so
		// the decode must run before Screen_Scale is built from options.
		bitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.shartshart, options);
		scale = new Screen_Scale(context, options);

		width = scale.getLinewidth();// 分界符
		height = scale.getLineheight();// 分界符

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
