/*
 * Log-out confirmation, sized and centred like the other dialogs in this package. Enter wipes the
 * whole "vipinfo" preferences file, commits, and dismisses; cancel only dismisses. The editor is
 * taken once when the dialog is built and is reused on every click.
 */
package cn.com.solroro.self_adaption_dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import cn.com.solroro.MyClass.Screen_Scale;
import cn.com.solroro.R;

/////////////////////////////////////////////////////////////////////////////////////////////
//        退出登录dialog                                                                                                   //
/////////////////////////////////////////////////////////////////////////////////////////////

public class QuitDialog extends Dialog {

	private Button cancel;
	private Button enter;
	private Screen_Scale scale;
	private SharedPreferences.Editor vipEditor;

	public QuitDialog(Context context, int dialoglayout) {
		super(context, R.style.DialogTheme);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(dialoglayout);
		// Private mode limits the file to this app; the editor is created before any click can
		// need it.
		vipEditor = context.getSharedPreferences("vipinfo", Context.MODE_PRIVATE).edit();
		scale = new Screen_Scale(context);
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// Width is 4/5 of the screen and height 1/4, so 1080x1920 gives 864 by 480.
		params.width = (int) (scale.getWindowwidth() * 4 / 5);
		params.height = (int) (scale.getWindowheight() * 1 / 4);
		params.gravity = Gravity.CENTER;
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		cancel = (Button) findViewById(R.id.cancel);
		enter = (Button) findViewById(R.id.enter);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				QuitDialog.this.dismiss();
			}
		});
		enter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removes every key in the file, not only login fields.
				vipEditor.clear();// 清空会员信息，即退出登录
				// commit writes synchronously on the UI thread and returns a success flag that is
				// not checked here.
				vipEditor.commit();
				QuitDialog.this.dismiss();
			}
		});
	}
}
