/*
 * Asks whether to save and reports the answer to the caller's handler as an empty message. Each
 * button sends its own code and then dismisses, so one press produces exactly one message. The
 * size is a fixed share of the window reported by Screen_Scale.
 */
package cn.com.solroro.self_adaption_dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import cn.com.solroro.MyClass.Screen_Scale;
import cn.com.solroro.R;

////////////////////////////////////////////////////////////////////////////////////////////
//        语音预定提示保存的dialog                                                                                         //
/////////////////////////////////////////////////////////////////////////////////////////////

public class LuYinSaveDialog extends Dialog {
	
	private Button cancels;
	private Button save;
	private Screen_Scale scale;

	public LuYinSaveDialog(Context context, int dialoglayout,
			final Handler handler) {// 保存发送102，取消发送103
		// Built with the default dialog theme instead of R.style.DialogTheme, so it does not pick
		// up that style's settings.
		super(context);
		setContentView(dialoglayout);
		scale = new Screen_Scale(context);
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.CENTER;
		params.width = (int) (scale.getWindowwidth() * 4 / 5);
		params.height = (int) (scale.getWindowheight() * 1 / 4);
		// The cancel button's id here is cancelss, so the layout passed in must define that id
		// rather than cancels.
		cancels = (Button) findViewById(R.id.cancelss);
		getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		save = (Button) findViewById(R.id.save);
		cancels.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The message is queued before the dismiss, but Handler delivery is asynchronous,
				// so the handler runs only after this listener returns.
				handler.sendEmptyMessage(103);
				LuYinSaveDialog.this.dismiss();
			}
		});

		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Save and cancel differ only in the code sent; the handler decides what each code
				// does.
				handler.sendEmptyMessage(102);
				LuYinSaveDialog.this.dismiss();
			}
		});

	}

}
