/*
 * Order menu: the layout's rows open Reserve_Controls for hotel booking or Reserve_Control for all
 * orders. The back button, sized from Return_Button, closes the screen.
 */
package cn.com.solroro.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import cn.com.solroro.R;
import cn.com.solroro.mainfunction.Reserve_Control;
import cn.com.solroro.mainfunction.Reserve_Controls;
import cn.com.solroro.self_adaption_button.Return_Button;

/**
 * 我的订单：预订酒店、全部订单
 */
public class MyOrder extends Activity {
	private Return_Button return_Button;
	private Button returnButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		setContentView(R.layout.myorder);
		return_Button = new Return_Button(this);
		returnButton = (Button) findViewById(R.id.orderbutton);
		AlterImage();
		returnButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	// 按钮点击事件
	public void onButclick(View v) {
		// Invoked through the layout's onClick attribute; ids without a case do nothing.
		switch (v.getId()) {
		case R.id.myreservelayout:// 预订酒店
			intentClass(Reserve_Controls.class);
			break;
		case R.id.allorderlayout:// 全部订单
			intentClass(Reserve_Control.class);
			break;
		default:
			break;
		}
	}

	/**
	 * Starts the given activity class with a plain explicit Intent that carries no extras.
	 */
	private void intentClass(Class<?> activity) {
		Intent intent = new Intent(this, activity);
		startActivity(intent);
	}

	private void AlterImage() {
		ViewGroup.LayoutParams returnparams = returnButton.getLayoutParams();
		returnparams.width = (int) return_Button.getWidth();
		returnparams.height = (int) return_Button.getHeight();
		returnButton.setLayoutParams(returnparams);
	}

	@Override
	protected void onDestroy() {
		// Clears the back button's background drawable before the activity is destroyed.
		returnButton.setBackgroundResource(0);
		super.onDestroy();
	}
}
