/*
 * Cancel-order confirmation, centred at 4/5 of the screen width and 1/4 of its height, with a
 * transparent window background. The caller's layout must hold retainorder and cancelsubscribe.
 * "Keep order" only dismisses. "Cancel booking" dismisses and then shows a Choiceorderdialog built
 * from the cancelsubscribe layout with the same context.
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

/////////////////////////////////////////////////////////////////////////////////////////////
//        取消订单的dialog                                                                                                  //
/////////////////////////////////////////////////////////////////////////////////////////////

public class OrderDialog extends Dialog {

	private Button retainorder;// 保留订单
	private Button cancelsubscribe;// 取消预订
	private Screen_Scale scale;

	public OrderDialog(final Context context, int dialoglayout) {
		super(context, R.style.DialogTheme);
		// Must come before setContentView; Android throws if a window feature is requested after
		// content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(dialoglayout);
		scale = new Screen_Scale(context);
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// On a 1080x1920 screen this gives 864 wide and 480 high.
		params.width = (int) (scale.getWindowwidth() * 4 / 5);
		params.height = (int) (scale.getWindowheight() * 1 / 4);
		params.gravity = Gravity.CENTER;
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		// Both lookups return null if the given layout lacks these ids, and setting the listeners
		// then fails.
		retainorder = (Button) findViewById(R.id.retainorder);
		cancelsubscribe = (Button) findViewById(R.id.cancelsubscribe);
		retainorder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OrderDialog.this.dismiss();
			}
		});
		cancelsubscribe.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismisses first, so the follow-up dialog replaces this one rather than appearing
				// on top of it.
				OrderDialog.this.dismiss();
				// 显示“订单已取消”的提示框
				new Choiceorderdialog(context, R.layout.cancelsubscribe).show();
			}
		});
	}
}
