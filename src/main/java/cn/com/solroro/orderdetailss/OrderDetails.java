/*
 * Shows one order's detail screen and wires its buttons: the room button closes the activity, the
 * cancel and contact buttons each build and show a dialog from a layout, and the open button
 * starts the Garden_Control activity. onCreate must run initview before AlterImage and
 * click_listener, because both read the button fields that initview fills from the inflated
 * layout. onDestroy then clears the backgrounds of four of the buttons.
 */
package cn.com.solroro.orderdetailss;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.com.solroro.R;
import cn.com.solroro.mainfunction.Garden_Control;
import cn.com.solroro.self_adaption_button.Return_Button;
import cn.com.solroro.self_adaption_dialog.OrderDialog;
import cn.com.solroro.self_adaption_dialog.PhoneDialog;

public class OrderDetails extends Activity {
	/**
	 * These are filled by initview from the inflated layout; an id missing from that layout leaves
	 * a field null, and AlterImage or click_listener would then throw.
	 */
	private Button cancelorder, map, contacttitle, opengarden, roombutton;
	private OrderDialog orderdialog;
	private PhoneDialog phonedialog;
	private Return_Button return_Button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.orderdetails_layout);
		initview();
		AlterImage();
		click_listener();
	}

	private void click_listener() {
		roombutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				OrderDetails.this.finish();
			}
		});
		// 取消订单的按钮事件
		cancelorder.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new dialog is built on every tap and stored in the field, so the field keeps
				// only the latest one.
				orderdialog = new OrderDialog(OrderDetails.this,
						R.layout.cancelorder);
				orderdialog.show();
			}
		});
		// 联系旅馆按钮事件
		contacttitle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				phonedialog = new PhoneDialog(OrderDetails.this,
						R.layout.contacttitle_layout);
				phonedialog.show();
			}
		});
		// 打开地图的按钮事件
		map.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		// 智能开门按钮事件
		opengarden.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(OrderDetails.this,
						Garden_Control.class);
				OrderDetails.this.startActivity(intent);
			}
		});

	}

	private void initview() {
		cancelorder = (Button) findViewById(R.id.cancelorder);
		map = (Button) findViewById(R.id.map);
		contacttitle = (Button) findViewById(R.id.contacttitle);
		opengarden = (Button) findViewById(R.id.opengarden);
		roombutton = (Button) findViewById(R.id.roombutton);
	}

	/**
	 * Resizes the room button to the width and height reported by a Return_Button made for this
	 * activity; the int casts truncate the float values toward zero, e.g. 48.7 becomes 48.
	 */
	private void AlterImage() {
		return_Button = new Return_Button(this);
		ViewGroup.LayoutParams roombuttonparams;
		roombuttonparams = roombutton.getLayoutParams();
		roombuttonparams.width = (int) return_Button.getWidth();
		roombuttonparams.height = (int) return_Button.getHeight();
		roombutton.setLayoutParams(roombuttonparams);
	}
	@Override
	protected void onDestroy() {
		// opengarden is not passed here, so its background is left as it was.
		nullbutton(roombutton);
		nullbutton(cancelorder);
		nullbutton(map);
		nullbutton(contacttitle);
		super.onDestroy();
	}
	private void nullbutton(Button button){
		// Passing resource id 0 removes the button's background drawable.
		button.setBackgroundResource(0);
	}
}
