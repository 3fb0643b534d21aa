/*
 * Shows the rose-surprise screen with a back button that closes it and a phone-order button whose
 * dialog depends on a per-instance click flag. onCreate inflates the layout, then finds the
 * buttons, sizes the back button and sets the listeners in that order, since the later steps use
 * the buttons found earlier. onDestroy clears both button backgrounds.
 */
package cn.com.solroro.gardencontent;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import cn.com.solroro.R;
import cn.com.solroro.self_adaption_button.Return_Button;
import cn.com.solroro.self_adaption_dialog.NotorderDialog;
import cn.com.solroro.self_adaption_dialog.PhoneDialog;

/**
 * 玫瑰惊喜
 * 
 */
public class Rosesurprised extends Activity {
	private Button roombutton;// 返回按钮
	private Button contacttitlecustomization;// 电话订购
	private boolean firstClick = true;// 首次点击时显示NotorderDialog，之后显示PhoneDialog
	private PhoneDialog dialog;// 电话dialog
	private NotorderDialog notorderDialog;
	private Return_Button return_Button;// 返回按钮实例化对象

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rosesurprised_layout);
		initView();
		AlterImage();
		click_listener();
	}

	private void click_listener() {
		roombutton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		contacttitlecustomization.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The first press shows the not-ordered dialog and flips the flag, and every later
				// press creates a new PhoneDialog. Because the flag is an instance field, it
				// starts at true again whenever the activity is recreated.
				if (firstClick) {
					notorderDialog = new NotorderDialog(Rosesurprised.this, R.layout.notorderdialog, 0);
					notorderDialog.show();
					firstClick = !firstClick;
				} else {
					dialog = new PhoneDialog(Rosesurprised.this, R.layout.contacttitle_layout);
					dialog.show();
				}

			}

		});
	}

	private void initView() {
		roombutton = (Button) findViewById(R.id.roombutton);
		contacttitlecustomization = (Button) findViewById(R.id.contacttitlecustomization);
	}

	private void AlterImage() {
		return_Button = new Return_Button(this);
		// The layout params object is edited and then set back, so the new width and height take
		// effect on the button.
		ViewGroup.LayoutParams roombuttonlayoutparams = roombutton.getLayoutParams();
		roombuttonlayoutparams.width = (int) return_Button.getWidth();
		roombuttonlayoutparams.height = (int) return_Button.getHeight();
		roombutton.setLayoutParams(roombuttonlayoutparams);

	}

	@Override
	protected void onDestroy() {
		nullbutton(roombutton);
		nullbutton(contacttitlecustomization);
		super.onDestroy();
	}

	private void nullbutton(Button button) {
		// Resource 0 removes the background drawable from the button as the screen is destroyed.
		button.setBackgroundResource(0);
	}
}
