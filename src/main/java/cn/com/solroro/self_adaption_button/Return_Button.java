/*
 * Sizes the return button. The drawable's bounds are decoded into options, Screen_Scale is built
 * from them, and its scaled width and height are kept for the getters.
 */
package cn.com.solroro.self_adaption_button;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.com.solroro.MyClass.Screen_Scale;
import cn.com.solroro.R;

/////////////////////////////////////////////////////////////////////////////////////////////
//         回到标题按钮                                                                                                       //
/////////////////////////////////////////////////////////////////////////////////////////////
 
public class Return_Button {
	
	private Bitmap bitmap;
	private Screen_Scale scale;
	private BitmapFactory.Options options;
	private double width;
	private double height;

	public Return_Button(Context context) {

		measure(context);

	}

	private void measure(Context context) {

		options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// Only outWidth and outHeight in options are filled here, without loading pixels;
		// Screen_Scale must be built after this call so it sees them.
		bitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.returnmap, options);
		scale = new Screen_Scale(context, options);

		width = scale.getExperreturnwidth();
		height = scale.getExperreturnheight();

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
