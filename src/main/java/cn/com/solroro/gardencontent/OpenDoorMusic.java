/*
 * Shows the door-bell music screen with two buttons, each of which plays a key sound first. The
 * back button then closes the screen. The custom-ringtone button then checks stored login and
 * hotel check-in flags, and either shows a prompt or opens ChoiceOpenMusic. onCreate builds the
 * sound pool and loads the sound, then inflates the layout, finds the buttons, resizes the back
 * button and attaches the listeners. That order matters because the later steps use the buttons
 * found in initView. Both listeners share the pool, which onDestroy releases.
 */
package cn.com.solroro.gardencontent;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import cn.com.solroro.MyClass.MySharedPreferences;
import cn.com.solroro.R;
import cn.com.solroro.self_adaption_button.Return_Button;

/**
 * 门铃音乐
 * 
 */
public class OpenDoorMusic extends Activity {
	private Button roombutton;// 返回按钮
	private Button customizationmusic;// 自订铃声
	/**
	 * Each instance of this screen has its own pool, released when the screen is destroyed.
	 */
	private SoundPool sp;// 声明一个SoundPool
	/**
	 * Sound ID returned by load and passed to every play call, so both buttons reuse the one
	 * loaded sample.
	 */
	private int music;// 定义一个整型用load（）；来设置soundID
	private Return_Button return_Button;// 返回按钮实例化对象

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any exception during setup is only printed, so the screen stays open with whatever steps
		// finished before it.
		try {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);// 调用沉浸式状态栏设置
			sp = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);// 第一个参数为同时播放数据流的最大个数，第二数据流类型，第三播放质量
			music = sp.load(this, R.raw.button, 1);// 把你的声音素材放到res/raw里，第2个参数即为资源文件，第3个为音乐的优先级
			setContentView(R.layout.opendoormusic);
			initView();
			AlterImage();
			click_listener();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void click_listener() {
		roombutton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The arguments are left and right volume 1, priority 0, loop 0 (play once) and
				// rate 1 (normal speed).
				sp.play(music, 1, 1, 0, 0, 1);// 播放按键音
				finish();
			}
		});
		customizationmusic.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					sp.play(music, 1, 1, 0, 0, 1);// 播放按键音
					// An empty login flag means not logged in, and only "Y" goes on to the
					// check-in test; any other value leaves the click with just the key sound.
					if (MySharedPreferences.getVipinfolanding(OpenDoorMusic.this).equals("")) {
						Log.i("lrf", "没登录");
						Toast.makeText(OpenDoorMusic.this, "请先到个人中心登录，谢谢!", Toast.LENGTH_LONG).show();
					} else if (MySharedPreferences.getVipinfolanding(OpenDoorMusic.this).equals("Y")) {
						// With "N" the stored hotel prompt text is shown, and only "Y" opens the
						// ringtone chooser.
						if (MySharedPreferences.getUserInfoHotelCheckState(OpenDoorMusic.this).equals("N")) {
							Toast.makeText(OpenDoorMusic.this.getApplicationContext(), MySharedPreferences.getUserInfoHotelPrompt(OpenDoorMusic.this), Toast.LENGTH_LONG).show();
						} else if (MySharedPreferences.getUserInfoHotelCheckState(OpenDoorMusic.this).equals("Y")) {
							Intent intent = new Intent(OpenDoorMusic.this, ChoiceOpenMusic.class);
							startActivity(intent);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void initView() {
		roombutton = (Button) findViewById(R.id.opendoorreturn);
		customizationmusic = (Button) findViewById(R.id.customizationmusic);

	}

	private void AlterImage() {
		try {
			return_Button = new Return_Button(this);
			ViewGroup.LayoutParams roombuttonlayoutparams = roombutton.getLayoutParams();
			// The back button takes its size from Return_Button, cast to int because layout params
			// hold whole pixels.
			roombuttonlayoutparams.width = (int) return_Button.getWidth();
			roombuttonlayoutparams.height = (int) return_Button.getHeight();
			roombutton.setLayoutParams(roombuttonlayoutparams);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {
		// The button backgrounds are cleared with resource 0 before the pool is released and the
		// activity is torn down.
		nullbutton(roombutton);
		nullbutton(customizationmusic);
		sp.release();
		super.onDestroy();
	}

	private void nullbutton(Button button) {
		button.setBackgroundResource(0);
	}

}
