/*
 * Shows a static description screen whose only wired control is the room button, which closes it.
 * onCreate must call initview before AlterImage and click_listener, since both use the button that
 * initview looks up. AlterImage gives that button the width and height of a Return_Button, and
 * onDestroy clears its background.
 */
package cn.com.solroro.orderdetailss;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.com.solroro.R;
import cn.com.solroro.self_adaption_button.Return_Button;

public class Titledetails extends Activity {
	private Button roombutton;
	private Return_Button return_Button;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.titledetails);
		initview();
		AlterImage();
		click_listener();
	}

	private void click_listener() {
		//返回键
		roombutton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Titledetails.this.finish();
			}
		});
		
	}

	private void initview() {
		roombutton = (Button) findViewById(R.id.roombutton);
	}
	private void AlterImage() {
		return_Button = new Return_Button(this);
		ViewGroup.LayoutParams roombuttonlayoutparams = roombutton.getLayoutParams();
		roombuttonlayoutparams.width = (int) return_Button.getWidth();
		roombuttonlayoutparams.height = (int) return_Button.getHeight();
		roombutton.setLayoutParams(roombuttonlayoutparams);
	}
	@Override
	protected void onDestroy() {
		nullbutton(roombutton);
		super.onDestroy();
	}
	private void nullbutton(Button button){
		// Passing resource id 0 removes the background drawable.
		button.setBackgroundResource(0);
	}

}
