/*
 * Shows the personal center: stored login flags decide whether a login button or the member's
 * name, card number and hotel stay are shown. Taps come into onButclick, which dispatches on view
 * id, plays a click sound from a SoundPool loaded in onCreate, and opens the other screens. The
 * quit dialog gets this screen's handler, and message what 0 re-reads the stored user id to fall
 * back to the login button. The pool is released in onDestroy, and the back key leads to Door_Lock
 * rather than the previous screen.
 */
package cn.com.solroro.mainfunction;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.solroro.MyClass.MySharedPreferences;
import cn.com.solroro.MyClass.Screen_Scale;
import cn.com.solroro.R;
import cn.com.solroro.doorlock.Door_Lock;
import cn.com.solroro.landing.LandingInterface;
import cn.com.solroro.orderdetailss.HelpActivity;
import cn.com.solroro.personalcenter.MyMusicBox;
import cn.com.solroro.personalcenter.MyOrder;
import cn.com.solroro.personalcenter.Personal_Information;
import cn.com.solroro.personalcenter.Set_UpActivity;
import cn.com.solroro.self_adaption_button.Personage_image;
import cn.com.solroro.self_adaption_dialog.Exit_Login_Dialog;

public class Personal_CenterActivity extends Activity
{
	private ImageView personalimg;
	private ImageView set;// 设置
	private ImageView myorder_information;// 我的订单
	private ImageView quit;
	private ImageView help;
	private ImageView music_boxs;// 音乐盒子
	private ImageView about;
	private Button langingtext;
	private View userinfolayout;
	private TextView username;
	private TextView userid;
	private TextView hotelinfo;

	private Personage_image personage_image;
	/**
	 * Each screen has its own pool, released in onDestroy.
	 */
	private SoundPool sp;// 申明音频播放器
	private Exit_Login_Dialog dialog;
	/**
	 * The sound id returned by SoundPool.load, needed by every play call.
	 */
	private int music;
	private boolean flagss = true;
	Screen_Scale scale;
	/**
	 * Passed to Exit_Login_Dialog; what 0 refreshes the login area from stored data.
	 */
	Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 0:
				// 退出清除信息或者返回到首页登陆
				// 取得登陆标记判断是否弹出登陆窗口
				String vipinfoid = MySharedPreferences.getVipinfoUserID(getApplicationContext());
				// An empty stored user id means the member is logged out, so the member panel
				// gives way to the login button; a non-empty id leaves the screen as it is.
				if (vipinfoid.equals(""))
				{
					// 隐藏登陆后布局
					userinfolayout.setVisibility(View.GONE);
					// 显示登陆
					langingtext.setVisibility(View.VISIBLE);
					langingtext.setBackgroundResource(R.drawable.button_bg_selector);
					langingtext.setText(getString(R.string.landingbutton));
				}

				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Window flags are added before the content view is set.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		// 创建一个音频播放器，进行设置
		sp = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		// 加载音乐
		music = sp.load(this, R.raw.button, 1);
		setContentView(R.layout.personal_center);
		scale = new Screen_Scale(this);
		init();
		// A flag of "Y" shows member data and an empty flag shows the login button; any other
		// value changes neither.
		String vipinfo = MySharedPreferences.getVipinfolanding(getApplicationContext());
		// 逻辑条件判断
		if (vipinfo.equals("Y"))
		{
			// 隐藏登陆
			langingtext.setVisibility(View.GONE);
			// 显示登陆后界面
			userinfolayout.setVisibility(View.VISIBLE);
			// 获取vip信息
			String vipname = MySharedPreferences.getVipinfoUserName(getApplicationContext());
			// The mobile phone number stands in as the displayed name when no user name is stored.
			if (vipname.equals(""))
			{
				username.setText("会员名称：" + MySharedPreferences.getVipinfoMobilePhone(getApplicationContext()));
			} else
			{
				username.setText("会员名称：" + MySharedPreferences.getVipinfoUserName(getApplicationContext()));
			}
			userid.setText("会员卡号：" + MySharedPreferences.getVipinfoUserID(getApplicationContext()));
			// 逻辑判断入住信息
			String hotelcheck = MySharedPreferences.getUserInfoHotelCheckState(getApplicationContext());
			// The hotel line shows only when the check state is "Y", with the room number appended
			// directly after the hotel name.
			if (hotelcheck.equals("Y"))
			{
				hotelinfo.setVisibility(View.VISIBLE);
				hotelinfo.setText("入住酒店：" + MySharedPreferences.getUserInfoHotelName(getApplicationContext())
						+ MySharedPreferences.getUserInfoRoomNumber(getApplicationContext()));
			} else
			{
				hotelinfo.setVisibility(View.GONE);
			}

		} else if (vipinfo.equals(""))
		{
			// 没有登陆，显示登陆界面
			langingtext.setVisibility(View.VISIBLE);
			langingtext.setBackgroundResource(R.drawable.button_bg_selector);
			langingtext.setText(getString(R.string.landingbutton));
			// 隐藏登陆后界面
			userinfolayout.setVisibility(View.GONE);
		}

		AlterImage();
		ListenerIntent();
		super.onCreate(savedInstanceState);
	}

	/** 修改图片大小 */
	private void AlterImage()
	{
		// 获取屏幕宽高
		// 修改个人头像大小
		ViewGroup.LayoutParams personalimgparams = personalimg.getLayoutParams();
		// All icons are square at 6% of screen width, e.g. 1080 px gives 1080 * 60 / 1000 = 64.8,
		// cut to 64.
		personalimgparams.width = (int) (scale.getWindowwidth() * 60.0 / 1000);
		personalimgparams.height = (int) (scale.getWindowwidth() * 60.0 / 1000);
		personalimg.setLayoutParams(personalimgparams);
		// One LayoutParams object is shared by all six icons, so changing it later resizes every
		// one of them.
		set.setLayoutParams(personalimgparams);
		help.setLayoutParams(personalimgparams);
		music_boxs.setLayoutParams(personalimgparams);
		myorder_information.setLayoutParams(personalimgparams);
		quit.setLayoutParams(personalimgparams);
	}

	private void ListenerIntent()
	{
	}

	/**
	 * Only the login and quit branches play the click sound.
	 */
	public void onButclick(View v)
	{
		Intent intent = null;
		switch (v.getId())
		{
		// 点击登陆切换到登陆界面
		case R.id.langingtext:
			// 设置音效
			sp.play(music, 1, 1, 0, 0, 1);
			// Unlike the other entries, opening login also closes this screen.
			intent = new Intent(Personal_CenterActivity.this, LandingInterface.class);
			startActivity(intent);
			// 关闭当前页面
			finish();
			break;
		case R.id.personalimglayout:
			intentClass(Personal_Information.class);
			break;
		case R.id.myorderimglayout:
			intentClass(MyOrder.class);
			break;
		case R.id.music_boxslayout:
			// 取得登陆标记判断是否已登陆
			String verdict = MySharedPreferences.getVipinfolanding(getApplicationContext());
			// The music box opens only when the login flag is "Y"; an empty flag shows a toast,
			// and any other value does nothing.
			if (verdict.equals(""))
			{
				Toast.makeText(getApplicationContext(), "请先登录，谢谢!", Toast.LENGTH_LONG).show();
			} else if (verdict.equals("Y"))
			{// 用户已经登陆，点击进入音乐盒子
				intentClass(MyMusicBox.class);
			}
			break;
		case R.id.helplayout:
			intentClass(HelpActivity.class);
			break;
		case R.id.setlayout:
			intentClass(Set_UpActivity.class);
			break;
		case R.id.quitlayout:
			// 设置音效
			sp.play(music, 1, 1, 0, 0, 1);
			// The handler goes to the dialog so that it can trigger the login-state refresh in
			// handleMessage.
			dialog = new Exit_Login_Dialog(this, R.layout.doorprompt_dialog,handler);
			dialog.show();
			break;
		default:
			break;
		}
	}

	/** 意图跳转 */
	private void intentClass(Class<?> className)
	{
		// Opens the target on top of this screen and leaves this screen running.
		Intent intent = new Intent(this, className);
		startActivity(intent);
	}

	/** 初始化控件 */
	private void init()
	{
		personalimg = (ImageView) findViewById(R.id.personalimg);
		set = (ImageView) findViewById(R.id.set);
		myorder_information = (ImageView) findViewById(R.id.myorderimg);// 我的订单
		quit = (ImageView) findViewById(R.id.quit);
		help = (ImageView) findViewById(R.id.help);
		music_boxs = (ImageView) findViewById(R.id.music_boxs);
		langingtext = (Button) findViewById(R.id.langingtext);
		userinfolayout = findViewById(R.id.userinfolayout);
		username = (TextView) findViewById(R.id.username);
		userid = (TextView) findViewById(R.id.userid);
		hotelinfo = (TextView) findViewById(R.id.hotelinfo);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onRestart()
	{
		flagss = false;
		super.onRestart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	@Override
	protected void onDestroy()
	{
		// View references are cleared and the pool is released, which frees its loaded sounds, so
		// play must not be called after this.
		set = null;
		myorder_information = null;
		quit = null;
		help = null;
		music_boxs = null;
		about = null;
		personalimg = null;
		sp.release();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			// Back opens Door_Lock and closes this screen instead of returning to the previous
			// one.
			Intent intent = new Intent(this, Door_Lock.class);
			startActivity(intent);
			finish();
			return true;
		}
		return false;
	}

}
