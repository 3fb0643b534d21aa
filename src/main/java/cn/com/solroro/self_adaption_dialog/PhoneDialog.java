/*
 * Dialog for contacting the hotel, sized to 4/5 of the screen width and 1/4 of its height, centred
 * on a transparent background. Cancel only dismisses. Enter opens the phone dialer with the number
 * from the orangehotelhomenumber string and then dismisses. ACTION_DIAL only fills in the dialer
 * and never places the call, so no call permission is involved.
 */
package cn.com.solroro.self_adaption_dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import cn.com.solroro.MyClass.Screen_Scale;
import cn.com.solroro.R;

/////////////////////////////////////////////////////////////////////////////////////////////
//        联系旅馆的dialog，显示旅馆电话并拨号                                                                         //
/////////////////////////////////////////////////////////////////////////////////////////////

public class PhoneDialog extends Dialog {

	private Button cancel;
	private Button enter;
	private Screen_Scale scale;

	/**
	 * The context is final because the enter listener reads the number string and starts the
	 * dialer with it.
	 */
	public PhoneDialog(final Context context, int dialoglayout) {
		super(context, R.style.DialogTheme);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(dialoglayout);
		scale = new Screen_Scale(context);
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// For example, a 720x1280 screen yields 576 by 320.
		params.width = (int) (scale.getWindowwidth() * 4 / 5);
		params.height = (int) (scale.getWindowheight() * 1 / 4);
		params.gravity = Gravity.CENTER;
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		cancel = (Button) findViewById(R.id.cancel);
		enter = (Button) findViewById(R.id.enter);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PhoneDialog.this.dismiss();
			}
		});
		enter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 打开拨号界面，号码即对话框中显示的旅馆电话
				Intent intent = new Intent(Intent.ACTION_DIAL,
						Uri.parse("tel:" + context.getString(R.string.orangehotelhomenumber)));
				// The context should be an Activity; starting an activity from a non-Activity
				// context without FLAG_ACTIVITY_NEW_TASK throws.
				context.startActivity(intent);
				PhoneDialog.this.dismiss();
			}
		});
	}
}
