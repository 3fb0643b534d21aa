/*
 * Sizes the personal-information avatar image. Its drawable's bounds are decoded into options,
 * Screen_Scale is built from them, and the scaled width and height it reports are stored for the
 * getters.
 */
package cn.com.solroro.self_adaption_button;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.com.solroro.MyClass.Screen_Scale;
import cn.com.solroro.R;

//////////////////////////////////////////////////////////////////////////////////////////////
//         个人信息头像                                                                                                       //
/////////////////////////////////////////////////////////////////////////////////////////////
 
public class Personage_image {
	
	private Bitmap bitmap;
	private Screen_Scale scale;
	private BitmapFactory.Options options;
	private double width;
	private double height;

	public Personage_image(Context context) {

		measure(context);

	}

	private void measure(Context context) {
		options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// Because inJustDecodeBounds is true, only the image dimensions are read into options;
		// Screen_Scale, created next, needs those filled-in options.
		bitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.personal_information, options);
		scale = new Screen_Scale(context, options);
		width = scale.getPersonagewidth();
		height = scale.getPersonageheght();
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
