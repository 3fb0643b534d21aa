/*
 * Tells the user there is no booking. number 0 takes its text from the notorder string resource, 1
 * uses a fixed request to book a room first, and any other value keeps the layout's text. The only
 * action, Iknow, dismisses the dialog.
 */
package cn.com.solroro.self_adaption_dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.com.solroro.MyClass.Screen_Scale;
import cn.com.solroro.R;

////////////////////////////////////////////////////////////////////////////////////////////
//        默认没有预订的对话框                                                                                                  //
/////////////////////////////////////////////////////////////////////////////////////////////

public class NotorderDialog extends Dialog {
	
	private Button Iknow;
	private Screen_Scale scale;
	private TextView ruzhutishi;

	public NotorderDialog(Context context, int dialoglayout, int number) {
		super(context, R.style.DialogTheme);
		// Must be called before setContentView, since Android rejects window-feature requests once
		// content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(dialoglayout);
		scale = new Screen_Scale(context);
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// Four fifths of the window width and one quarter of its height; a 1080 by 1920 window
		// gives 864 by 480.
		params.width = (int) (scale.getWindowwidth() * 4 / 5);
		params.height = (int) (scale.getWindowheight() * 1 / 4);
		params.gravity = Gravity.CENTER;
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		Iknow = (Button) findViewById(R.id.Iknow);
		// The layout must contain both Iknow and ruzhutishi, since both are used without a null
		// check.
		ruzhutishi = (TextView) findViewById(R.id.ruzhutishi);
		if (number == 0) {
			ruzhutishi.setText(getContext().getString(R.string.notorder));
		} else if (number == 1) {
			ruzhutishi.setText("请您先预定客房，谢谢!");
		}
		Iknow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NotorderDialog.this.dismiss();
			}
		});
	}
}
