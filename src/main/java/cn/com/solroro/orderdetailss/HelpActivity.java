/*
 * Sets up a back button and five icon images sized from the window width; onButclick routes taps
 * by view id to OpinionActivity or AboutActivity. onCreate creates the scale helper, finds every
 * view and wires the back button before AlterImage runs, since AlterImage needs the scale and all
 * the views.
 */
package cn.com.solroro.orderdetailss;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import cn.com.solroro.MyClass.Screen_Scale;
import cn.com.solroro.R;
import cn.com.solroro.personalcenter.AboutActivity;
import cn.com.solroro.personalcenter.OpinionActivity;
import cn.com.solroro.self_adaption_button.Return_Button;

/**
 * @ClassName: HelpActivity
 * 
 * @Description:帮助与反馈页面
 * 
 */

public class HelpActivity extends Activity {
	private Button returnButton;
	private ImageView wifiimg;
	private ImageView seek_praiseimg;
	private ImageView opinionimg;
	private ImageView share_friendsimg;
	private ImageView aboutimg;
	private Return_Button return_Button;
	private Screen_Scale scale;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Makes the status bar translucent over the content.
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		setContentView(R.layout.help);
		// Built before AlterImage, which reads the window width from it.
		scale = new Screen_Scale(HelpActivity.this);
		returnButton = (Button) findViewById(R.id.helpbutton);
		// 添加图片
		wifiimg = (ImageView) findViewById(R.id.wifiimg);
		seek_praiseimg = (ImageView) findViewById(R.id.seek_praiseimg);
		opinionimg = (ImageView) findViewById(R.id.opinionimg);
		share_friendsimg = (ImageView) findViewById(R.id.share_friendsimg);
		aboutimg = (ImageView) findViewById(R.id.aboutimg);

		returnButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		AlterImage();
		super.onCreate(savedInstanceState);
	}

	/**
	 * Only the opinion and about layout ids start activities; any other id matches no case and
	 * does nothing.
	 */
	public void onButclick(View v) {
		switch (v.getId()) {
		case R.id.opinionlayout:
			Intent opinion = new Intent(this,
					OpinionActivity.class);
			startActivity(opinion);
			break;
		case R.id.aboutlayout:
			Intent about = new Intent(this, AboutActivity.class);
			startActivity(about);
			break;
		}
	}
	
	 private void AlterImage() {
			return_Button = new Return_Button(this);
			ViewGroup.LayoutParams experbuttonlayoutparams = returnButton
					.getLayoutParams();
			// The back button takes Return_Button's width and height.
			experbuttonlayoutparams.width = (int) return_Button.getWidth();
			experbuttonlayoutparams.height = (int) return_Button.getHeight();
			returnButton.setLayoutParams(experbuttonlayoutparams);

			ViewGroup.LayoutParams wifiimgparams = wifiimg.getLayoutParams();
			// Icon size depends on window width only, width/25 by width/15; e.g. a 480 px window
			// gives 19 by 32 after the int cast.
			wifiimgparams.width = (int) (scale.getWindowwidth() / 25.0);
			wifiimgparams.height = (int) (scale.getWindowwidth() / 15.0);
			wifiimg.setLayoutParams(wifiimgparams);
			// All five images are given this one params object, so each gets the same size.
			seek_praiseimg.setLayoutParams(wifiimgparams);
			opinionimg.setLayoutParams(wifiimgparams);
			share_friendsimg.setLayoutParams(wifiimgparams);
			aboutimg.setLayoutParams(wifiimgparams);
		}
}
