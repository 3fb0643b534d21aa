/*
 * Delete-contact confirmation dialog with two buttons, retain and delete. In the code shown, both
 * buttons only dismiss the dialog and send nothing back to the caller.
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

////////////////////////////////////////////////////////////////////////////////////////////
//        联系人的删除对话框                                                                                                   //
/////////////////////////////////////////////////////////////////////////////////////////////

public class DeletLinkmanDialog extends Dialog {

	private Screen_Scale scale;
	private Button retain;
	private Button delete;

	public DeletLinkmanDialog(Context context, int dialoglayout) {
		super(context, R.style.DialogTheme);
		setContentView(dialoglayout);
		scale = new Screen_Scale(context);
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// Four fifths of the window width by a quarter of its height; for a 720 by 1280 window
		// this gives 576 by 320.
		params.width = (int) (scale.getWindowwidth() * 4 / 5);
		params.height = (int) (scale.getWindowheight() * 1 / 4);
		params.gravity = Gravity.CENTER;
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		// The layout passed in must define both retain and delete, or the listener calls below
		// fail on null.
		retain = (Button) findViewById(R.id.retain);
		delete = (Button) findViewById(R.id.delete);
		retain.setOnClickListener(new View.OnClickListener() {

			// 除取当前dialog
			@Override
			public void onClick(View v) {
				DeletLinkmanDialog.this.dismiss();
			}
		});

		// Behaves exactly like retain, so nothing in this class records which button closed the
		// dialog.
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DeletLinkmanDialog.this.dismiss();
			}
		});
	}
}
