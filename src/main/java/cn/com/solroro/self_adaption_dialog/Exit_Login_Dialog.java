/*
 * Logout confirmation. Confirming wipes every entry in the private "vipinfo" preferences, commits
 * the change, sends empty message 0 to the caller's handler and dismisses; cancel only dismisses.
 * The label and prompt are set in code, so the layout needs the ids cancels, binding and textinfo.
 */
package cn.com.solroro.self_adaption_dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.com.solroro.MyClass.Screen_Scale;
import cn.com.solroro.R;

/////////////////////////////////////////////////////////////////////////////////////////////
//        退出dialog                                                                                                       //
/////////////////////////////////////////////////////////////////////////////////////////////

public class Exit_Login_Dialog extends Dialog {
	
	private Button cancels;
	private Button exit;
	private Screen_Scale scale;
	private Context contexts;
	/**
	 * Caller's handler; the confirm listener sends message 0 to it after the preferences are
	 * cleared.
	 */
	Handler personalhandler;
	private TextView textinfo;
	private SharedPreferences vipSp;
	private SharedPreferences.Editor vipEditor;

	public Exit_Login_Dialog(Context context, int dialoglayout,
			Handler handler) {
		super(context, R.style.DialogTheme);
		setContentView(dialoglayout);
		contexts = context;
		personalhandler = handler;
		// The preferences and editor are obtained once here and reused by the confirm listener, so
		// no lookup happens on click.
		vipSp = context.getSharedPreferences("vipinfo", Context.MODE_PRIVATE);
		vipEditor = vipSp.edit();
		scale = new Screen_Scale(context);
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.CENTER;
		params.width = (int) (scale.getWindowwidth() * 4 / 5);
		params.height = (int) (scale.getWindowheight() * 1 / 4);
		cancels = (Button) findViewById(R.id.cancels);
		getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		// The confirm button reuses the binding id and gets its label here, so the same layout can
		// serve other dialogs.
		exit = (Button) findViewById(R.id.binding);
		exit.setText("确定");
		textinfo = (TextView) findViewById(R.id.textinfo);
		textinfo.setText("您确定退出吗？");
		cancels.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Exit_Login_Dialog.this.dismiss();
			}
		});

		exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				vipEditor.clear();// 清空缓存信息
				// commit writes synchronously before the message is sent, so when the handler
				// processes message 0 the preferences are already empty.
				vipEditor.commit();
				personalhandler.sendEmptyMessage(0);
				Exit_Login_Dialog.this.dismiss();
			}
		});

	} 
}
