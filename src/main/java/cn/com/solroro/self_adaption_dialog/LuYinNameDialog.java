/*
 * Offers cancel or continue. Continue dismisses the dialog and starts ID_CardActivity from the
 * context given at construction; cancel only dismisses. The size is a fixed fraction of the window
 * reported by Screen_Scale, and the layout must provide the ids cancels and binding.
 */
package cn.com.solroro.self_adaption_dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import cn.com.solroro.MyClass.Screen_Scale;
import cn.com.solroro.R;
import cn.com.solroro.doorlock.ID_CardActivity;
import cn.com.solroro.luyin.LuYinTools;

////////////////////////////////////////////////////////////////////////////////////////////
//        语音预订时用户登陆展示的dialog                                                                                     //
////////////////////////////////////////////////////////////////////////////////////////////

public class LuYinNameDialog extends Dialog {

	private Button cancels;
	private Button binding;
	private Screen_Scale scale;
	private Context contexts;
	private LuYinTools luYinTools;

	public LuYinNameDialog(Context context, int dialoglayout) {
		super(context, R.style.DialogTheme);
		setContentView(dialoglayout);
		// Stored so the confirm listener can start ID_CardActivity after the constructor has
		// returned.
		contexts = context;
		 
		luYinTools = new LuYinTools(contexts);

		scale = new Screen_Scale(context);
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.CENTER;
		// Four fifths of the window width and a quarter of its height; a 1080 by 1920 window gives
		// 864 by 480.
		params.width = (int) (scale.getWindowwidth() * 4 / 5);
		params.height = (int) (scale.getWindowheight() * 1 / 4);
		cancels = (Button) findViewById(R.id.cancels);
		getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		binding = (Button) findViewById(R.id.binding);
		cancels.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LuYinNameDialog.this.dismiss();
			}
		});

		binding.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing before starting the activity closes this dialog first, so it is not
				// left open over the caller.
				LuYinNameDialog.this.dismiss();
				Intent intent = new Intent(contexts, ID_CardActivity.class);
				// The caller is not finished here, so back navigation from ID_CardActivity returns
				// to it.
				contexts.startActivity(intent);
			}
		});

	}

}
