/*
 * Hosts a two-page ViewPager, with music at index 0 and TV at index 1. Tab buttons jump to a page,
 * and a home button closes the activity. onCreate inflates both page views, hands them to
 * MusicInterface and TVInterface, sizes the buttons and wires the pager. Swiping or tapping a tab
 * swaps the tab icons in MyOnPageChangeListener. A shared SoundPool supplies the click sound, and
 * nextMusic forwards to the music page.
 */
package cn.com.solroro.mainfunction;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.com.solroro.MyClass.Screen_Scale;
import cn.com.solroro.R;
import cn.com.solroro.avcontext.MusicInterface;
import cn.com.solroro.avcontext.TVInterface;

import java.util.ArrayList;

/**
 * @文件 AV_Control.java
 * @说明 影音娱乐：音乐、电视两个页面
 */
public class AV_Control extends Activity {
	Screen_Scale scale;
	private ViewPager mTabPager;
	private ImageView homebutton;// 返回按钮
	private ImageView musicButton = null; // 音乐页按钮
	private ImageView tvButton = null; // 电视页按钮
	private ArrayList<View> views = null; // view数组
	private View view_music = null;
	private View view_tv = null;

	// 音效
	private SoundPool sp;
	private int music;

	// 接口
	private MusicInterface musicInterface;
	private TVInterface tvInterface;

	// 页面序号
	private final static int MUSIC_CLICK = 0;
	private final static int TV_CLICK = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		setContentView(R.layout.av_control);
		try {
			initView(); // 初始化View
			// sp and music are set before the home-button listener and both page controllers that
			// use them.
			sp = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
			music = sp.load(this, R.raw.button, 1);
			// ViewLayout must run before ViewPageListener, which puts the two inflated views in
			// the adapter list, and before the controllers, which receive them.
			ViewLayout(); // 功能界面初始化
			AlterImage(); // 转换当前分辨率
			ViewPageListener(); // 滑动变化监听
			// 两个页面的控制类各建一次，翻页只切换页签图标
			musicInterface = new MusicInterface(view_music, this, music, sp);
			tvInterface = new TVInterface(view_tv, this, music, sp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 定时切歌（MusicYXReceiver）交给音乐页处理
	 */
	public void nextMusic() {
		// musicInterface stays null if onCreate failed before creating it, and then the call is
		// skipped.
		if (musicInterface != null) {
			musicInterface.nextMusic();
		}
	}

	private void initView() {
		homebutton = (ImageView) findViewById(R.id.homebutton);
		musicButton = (ImageView) findViewById(R.id.music);
		tvButton = (ImageView) findViewById(R.id.tv);
		mTabPager = (ViewPager) findViewById(R.id.tabpager);
	}

	private void ViewLayout() {
		LayoutInflater inflater = LayoutInflater.from(this);
		view_music = inflater.inflate(R.layout.music_layout, null);
		view_tv = inflater.inflate(R.layout.tv_layout, null);
	}

	private void ViewPageListener() {
		homebutton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sp.play(music, 1, 1, 0, 0, 1);
				finish();
			}
		});
		musicButton.setOnClickListener(new MyClickListener(MUSIC_CLICK));
		tvButton.setOnClickListener(new MyClickListener(TV_CLICK));
		mTabPager.setOnPageChangeListener(new MyOnPageChangeListener());
		// 添加顺序就是页面序号
		views = new ArrayList<View>();
		views.add(view_music);
		views.add(view_tv);
		// The adapter adds and removes the same two view objects by position, so each page view is
		// reused rather than rebuilt. isViewFromObject works because instantiateItem returns the
		// view itself.
		mTabPager.setAdapter(new PagerAdapter() {

			@Override
			public int getCount() {
				return views.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public void destroyItem(View container, int position, Object object) {
				((ViewPager) container).removeView(views.get(position));
			}

			@Override
			public Object instantiateItem(View container, int position) {
				((ViewPager) container).addView(views.get(position));
				return views.get(position);
			}
		});
	}

	/* 转换当前分辨率，并设置图标的尺寸 */
	private void AlterImage() {
		scale = new Screen_Scale(this);
		// 与首页的页签一样：宽为屏幕宽度的7/65，高为9/56
		LayoutParams tabparams = musicButton.getLayoutParams();
		// The cast applies to the width before the integer arithmetic. Example: a width of 1080
		// gives 1080 * 7 / 65 = 116 and 1080 * 9 / 56 = 173. The same params object goes to both
		// tab buttons.
		tabparams.width = (int) scale.getWindowwidth() * 7 / 65;
		tabparams.height = (int) scale.getWindowwidth() * 9 / 56;
		musicButton.setLayoutParams(tabparams);
		tvButton.setLayoutParams(tabparams);
		LayoutParams homeparams = homebutton.getLayoutParams();
		// The home button is a square of width / 14.0; a width of 1080 gives 77.
		homeparams.width = (int) (scale.getWindowwidth() / 14.0);
		homeparams.height = (int) (scale.getWindowwidth() / 14.0);
		homebutton.setLayoutParams(homeparams);
	}

	@Override
	protected void onDestroy() {
		mTabPager = null;
		view_music = null;
		view_tv = null;
		// Releases the sound pool that the page controllers were also given.
		sp.release();
		super.onDestroy();
	}

	/**
	 * Each tab button gets its own listener that carries the page index to select; the icon change
	 * then comes from MyOnPageChangeListener.
	 */
	public class MyClickListener implements OnClickListener {
		private int index = 0;

		public MyClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			mTabPager.setCurrentItem(index);
		}
	}

	public class MyOnPageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			switch (position) {
			case MUSIC_CLICK:
				musicButton.setImageResource(R.drawable.orangemusic);
				tvButton.setImageResource(R.drawable.whitetv);
				break;
			case TV_CLICK:
				musicButton.setImageResource(R.drawable.music);
				tvButton.setImageResource(R.drawable.orangetv);
				break;
			default:
				break;
			}
		}
	}
}
