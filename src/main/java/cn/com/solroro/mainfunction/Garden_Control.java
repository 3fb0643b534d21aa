/*
 * Garden menu screen: clicks declared in the layout open OpenDoorMusic or Rosesurprised, or close
 * the screen. Each click plays a sound from a SoundPool made in onCreate and released in
 * onDestroy. The back button is sized from Return_Button.
 */
package cn.com.solroro.mainfunction;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import cn.com.solroro.R;
import cn.com.solroro.gardencontent.OpenDoorMusic;
import cn.com.solroro.gardencontent.Rosesurprised;
import cn.com.solroro.self_adaption_button.Return_Button;

/**
 * 花园：开门音乐、玫瑰惊喜
 */
public class Garden_Control extends Activity {
	private Button roombutton;// 返回按钮
	private SoundPool sp;
	private int music;
	private Return_Button return_Button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		sp = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		music = sp.load(this, R.raw.button, 1);
		setContentView(R.layout.garden_control);
		roombutton = (Button) findViewById(R.id.roombutton);
		AlterImage();
	}

	/** 布局中返回按钮和开门音乐的点击事件 */
	public void onButclick(View v) {
		// Handlers named in the layout's onClick attributes must stay public, take one View and
		// keep their names. The sound plays before the switch, so an id with no case still plays
		// it.
		sp.play(music, 1, 1, 0, 0, 1);
		switch (v.getId()) {
		case R.id.roombutton:
			finish();
			break;
		case R.id.opendoormusic:
			startActivity(new Intent(this, OpenDoorMusic.class));
			break;
		default:
			break;
		}
	}

	/** 布局中玫瑰惊喜的点击事件 */
	public void onButclicks(View v) {
		sp.play(music, 1, 1, 0, 0, 1);
		startActivity(new Intent(this, Rosesurprised.class));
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
		roombutton.setBackgroundResource(0);
		sp.release();
		super.onDestroy();
	}
}
