/*
 * Settings screen with two rows: one opens the ID-card page and the other opens Find_Password for
 * changing the password. onCreate finds and sizes the back button before it wires that button to
 * finish(). Nothing in this class calls onButclick, so it receives the row clicks by view id.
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
import cn.com.solroro.doorlock.ID_CardActivity;
import cn.com.solroro.landing.Find_Password;
import cn.com.solroro.self_adaption_button.Return_Button;

/**
 * 设置：身份证号绑定、账号安全（修改密码）
 */
public class Set_UpActivity extends Activity {
	private Return_Button return_Button;
	private Button returnButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		setContentView(R.layout.set_up);
		// Return_Button must exist before AlterImage runs, because AlterImage reads its width and
		// height.
		return_Button = new Return_Button(this);
		returnButton = (Button) findViewById(R.id.setbutton);
		// Needs returnButton already found, or getLayoutParams is called on null.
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
		Intent intent;
		switch (v.getId()) {
		case R.id.idnumberlayout:// 身份证号
			intent = new Intent(this, ID_CardActivity.class);
			startActivity(intent);
			break;
		case R.id.account_securitylayout:// 账号安全
			intent = new Intent(this, Find_Password.class);
			// Passes the label "修改密码" under the key "name". The default branch ignores clicks from
			// any other view.
			intent.putExtra("name", "修改密码");
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Copies Return_Button's size onto the button's existing layout params; the int cast drops any
	 * fraction, so 52.8 becomes 52.
	 */
	private void AlterImage() {
		ViewGroup.LayoutParams returnparams = returnButton.getLayoutParams();
		returnparams.width = (int) return_Button.getWidth();
		returnparams.height = (int) return_Button.getHeight();
		returnButton.setLayoutParams(returnparams);
	}

	@Override
	protected void onDestroy() {
		// Removes the button's background drawable before the activity finishes tearing down.
		returnButton.setBackgroundResource(0);
		super.onDestroy();
	}
}
