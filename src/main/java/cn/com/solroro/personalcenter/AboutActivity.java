/*
 * Shows the app name followed by the installed versionName. The back button closes the screen, and
 * the layout's version row opens VersionsUpdataActivity.
 */
package cn.com.solroro.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.com.solroro.R;
import cn.com.solroro.self_adaption_button.Return_Button;

/**
 * 关于：应用名称和版本
 */
public class AboutActivity extends Activity {
	private Return_Button return_Button;
	private Button returnButton;
	private TextView roomtv;// 应用名称和版本号

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		setContentView(R.layout.aboutactivity);
		return_Button = new Return_Button(this);
		returnButton = (Button) findViewById(R.id.experbutton);
		roomtv = (TextView) findViewById(R.id.roomtv);
		String version = "";
		try {
			// If the package lookup fails, version stays "", so the text ends in "  V" with
			// nothing after it.
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		roomtv.setText(getString(R.string.app_name) + "  V" + version);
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
		// Called through the layout's onClick attribute, so it must stay public with one View
		// parameter; ids other than versionsupdata are ignored.
		switch (v.getId()) {
		case R.id.versionsupdata:// 版本
			startActivity(new Intent(this, VersionsUpdataActivity.class));
			break;
		default:
			break;
		}
	}

	private void AlterImage() {
		ViewGroup.LayoutParams returnparams = returnButton.getLayoutParams();
		// Sizes the back button to Return_Button's width and height; the cast drops any fraction.
		returnparams.width = (int) return_Button.getWidth();
		returnparams.height = (int) return_Button.getHeight();
		returnButton.setLayoutParams(returnparams);
	}

	@Override
	protected void onDestroy() {
		returnButton.setBackgroundResource(0);
		super.onDestroy();
	}
}
