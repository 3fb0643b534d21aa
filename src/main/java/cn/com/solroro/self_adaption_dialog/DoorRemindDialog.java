/*
 * Reminder dialog. When number is 0, it shows the doorprompt string and offers cancel or continue.
 * Continue dismisses the dialog, starts ID_CardActivity and finishes the calling activity. For any
 * other number, neither button gets a listener and the text stays as the layout set it.
 */
package cn.com.solroro.self_adaption_dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.com.solroro.MyClass.Screen_Scale;
import cn.com.solroro.R;
import cn.com.solroro.doorlock.ID_CardActivity;

////////////////////////////////////////////////////////////////////////////////////////////
//         语音预定跳转的dialog                                                                                                 //
/////////////////////////////////////////////////////////////////////////////////////////////

public class DoorRemindDialog extends Dialog {
	
	private Button cancels;
	private Screen_Scale scale;
	private Context contexts;
	private TextView tishi;
	private Button binding;

	public DoorRemindDialog(Context context, int dialoglayout, int number) {
		super(context, R.style.DialogTheme);
		setContentView(dialoglayout);
		// Kept so the confirm listener can start the next activity from, and finish, the activity
		// that opened the dialog.
		contexts = context;
		scale = new Screen_Scale(context);
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.CENTER;
		params.width = (int) (scale.getWindowwidth() * 4 / 6);
		params.height = (int) (scale.getWindowheight() * 1 / 4);
		cancels = (Button) findViewById(R.id.cancels);
		tishi = (TextView) findViewById(R.id.textinfo);
		getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		if (number == 0) {
			// binding is looked up only in this branch, so for other numbers it stays null.
			binding = (Button) findViewById(R.id.binding);
			tishi.setText(getContext().getString(R.string.doorprompt));
			cancels.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DoorRemindDialog.this.dismiss();
				}
			});

			binding.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dismissing first removes the dialog window before the host activity
					// finishes; finishing an activity while its dialog is showing leaks the
					// window.
					DoorRemindDialog.this.dismiss();
					Intent intent = new Intent(contexts,ID_CardActivity.class);
					// The cast on the next line requires the context passed in to be an Activity;
					// any other Context throws ClassCastException after the new activity has
					// already been started.
					contexts.startActivity(intent);
					((Activity) contexts).finish();
				}
			});
		}  
	}
}
