/*
 * Single-button notice shown after an order is submitted, sized to 4/5 of the screen width and 1/4
 * of its height, centred on a transparent background. Its only button, Iknow, dismisses it.
 */
package cn.com.solroro.self_adaption_dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import cn.com.solroro.MyClass.Screen_Scale;
import cn.com.solroro.R;

/////////////////////////////////////////////////////////////////////////////////////////////
//        提交订单后的提示dialog                                                                                          //
/////////////////////////////////////////////////////////////////////////////////////////////

public class SubmitOrderDialog extends Dialog {

	private Button Iknow;
	private Screen_Scale scale;

	/**
	 * The layout passed in must contain a button with id Iknow, or wiring its listener fails on
	 * null.
	 */
	public SubmitOrderDialog(Context context, int dialoglayout) {
		super(context, R.style.DialogTheme);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(dialoglayout);
		scale = new Screen_Scale(context);
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// With a 720x1280 screen the dialog is 576 wide and 320 high.
		params.width = (int) (scale.getWindowwidth() * 4 / 5);
		params.height = (int) (scale.getWindowheight() * 1 / 4);
		params.gravity = Gravity.CENTER;
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		Iknow = (Button) findViewById(R.id.Iknow);
		Iknow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SubmitOrderDialog.this.dismiss();
			}
		});
	}
}
