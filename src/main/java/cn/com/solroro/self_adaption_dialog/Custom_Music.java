/*
 * Confirms setting or cancelling a named track as the door-opening music (number 0) or the alarm
 * music (number 1). flag "1" means the track is currently chosen, so the confirm button and prompt
 * switch to cancelling. Confirming sends empty message 1 to the caller's handler and then
 * dismisses; cancel only dismisses. Any other number leaves both buttons without listeners.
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
import android.widget.TextView;

import cn.com.solroro.MyClass.Screen_Scale;
import cn.com.solroro.R;

/////////////////////////////////////////////////////////////////////////////////////////////
//        自定义音乐和闹钟音乐的dialog                                                                                       //
/////////////////////////////////////////////////////////////////////////////////////////////

public class Custom_Music extends Dialog {
	
	private Button cancels;
	private Screen_Scale scale;
	private TextView tishi;
	private Button binding;

	public Custom_Music(Context context, int dialoglayout, int number,
			String flag, final Handler handler,String musicname) {
		super(context, R.style.DialogTheme);
		// A window feature must be requested before setContentView; Android throws if it is
		// requested after content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(dialoglayout);
		scale = new Screen_Scale(context);
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.CENTER;
		// Two thirds of the window width and a quarter of its height; a 1080 by 1920 window gives
		// 720 by 480.
		params.width = (int) (scale.getWindowwidth() * 4 / 6);
		params.height = (int) (scale.getWindowheight() * 1 / 4);
		cancels = (Button) findViewById(R.id.cancels);
		tishi = (TextView) findViewById(R.id.textinfo);
		getWindow().setBackgroundDrawableResource(
				android.R.color.transparent); 
		binding = (Button) findViewById(R.id.binding);
		if (number == 0) {
			// flag must not be null. A value other than "0" or "1" gives the label "定制" and leaves
			// the prompt text as the layout set it.
			binding.setText(flag.equals("1") ? "取消定制" : "定制");
			if (flag.equals("0")) {
				tishi.setText("您确定要定制 “ " + musicname + " ” 为开门音乐吗");
			} else if (flag.equals("1")) {
				tishi.setText("您确定要取消 “ " + musicname + " ” 为开门音乐吗");
			}
			cancels.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Custom_Music.this.dismiss();
				}
			});

			binding.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 如果是0的话，那么需要发送一下
					handler.sendEmptyMessage(1);
					// Message 1 carries no data, so the handler cannot tell setting from
					// cancelling; the caller must keep track of which case it opened.
					Custom_Music.this.dismiss();
				}
			});
		} else if (number == 1) {
			binding.setText(flag.equals("1") ? "取消定制" : "定制");

			if (flag.equals("0")) {
				tishi.setText("您确定要定制 “ " + musicname + " ” 为闹钟音乐吗");
			} else if (flag.equals("1")) {
				tishi.setText("您确定要取消 “ " + musicname + " ” 为闹钟音乐吗");
			}
			cancels.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Custom_Music.this.dismiss();
				}
			});

			binding.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Sends the same message 1 as the door branch, so a single handler cannot tell
					// the two uses apart by message alone.
					handler.sendEmptyMessage(1);
					Custom_Music.this.dismiss();

				}
			});

		}
	}
}
