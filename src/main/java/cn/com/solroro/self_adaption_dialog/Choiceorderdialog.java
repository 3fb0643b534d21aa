/*
 * Shows a centred dialog from a caller-supplied layout. Its only wired action, the Iknow button,
 * closes the dialog. The size is a fixed share of the window size that Screen_Scale reports.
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

//////////////////////////////////////////////////////////////////////////////////////////////
//         如果想点击哪啊一个房间，那么需要选择入住就在此有此要求的对话框                                          //
/////////////////////////////////////////////////////////////////////////////////////////////

public class Choiceorderdialog extends Dialog {
	
	private Button Iknow;
	private Screen_Scale scale;

	public Choiceorderdialog(Context context, int dialoglayout) {
		super(context, R.style.DialogTheme);
		setContentView(dialoglayout);
		scale = new Screen_Scale(context);
		
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// Four fifths of the window width and one quarter of its height, truncated to whole
		// pixels; a 1080 by 1920 window gives 864 by 480.
		params.width = (int) (scale.getWindowwidth() * 4 / 5);
		params.height = (int) (scale.getWindowheight() * 1 / 4);
		params.gravity = Gravity.CENTER;
		// A transparent window background lets only the layout's own background show.
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		// The layout passed in must contain a Button with id Iknow, or the listener call below
		// fails on null.
		Iknow = (Button) findViewById(R.id.Iknow);
		Iknow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Choiceorderdialog.this.dismiss();
			}

		});

	}
}
