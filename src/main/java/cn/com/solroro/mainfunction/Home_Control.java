/*
 * Runs the home screen as a five-page ViewPager (light, air conditioning, curtain, alarm clock,
 * room service) with a row of top icons that jump to the matching page. onCreate reads the hotel
 * ID and room number from the "userinfo" preferences, then loads animations and views, builds one
 * SoundPool, creates a main-thread Handler, inflates the pages, sizes the icons from the screen
 * width, wires the listeners and adapter, and creates the first LightInterface. Each page
 * selection swaps the visible page, the highlighted icon and the title, builds a fresh interface
 * object for that page, stops the light thread and may request data. The back key uses the
 * clock_or_hoom flag and static return states on AlarmclockInterface and RoomserviceInterface to
 * either close a sub-panel or finish the activity.
 */
package cn.com.solroro.mainfunction;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solroro.MyClass.MySharedPreferences;
import cn.com.solroro.MyClass.Screen_Scale;
import cn.com.solroro.R;
import cn.com.solroro.homecontent.AirconditionInterface;
import cn.com.solroro.homecontent.AlarmclockInterface;
import cn.com.solroro.homecontent.CurtainInterface;
import cn.com.solroro.homecontent.HomeParms;
import cn.com.solroro.homecontent.LightInterface;
import cn.com.solroro.homecontent.RoomserviceInterface;
import cn.com.solroro.self_adaption_button.Return_Button;

import java.util.ArrayList;

/**
 * @文件 Home_Control.java
 * @说明 首页显示
 */
@SuppressLint("CutPasteId")
public class Home_Control extends Activity {
	HomeParms homeParms;             // 服务器交互
	Screen_Scale scale;
	private TextView home_titlename; // 标题条文字
	/**
	 * Message.what code that the handler answers by starting the sleepBlink animation on the sleep
	 * icon; it is a message code, not a delay.
	 */
	private static final int SLEEP_BLINK = 1000;
	private ViewPager mTabPager;
	private ImageView daohang_l;
	private Return_Button return_Button;
	// 首页顶部
	private ImageView lightButton = null; // 灯光开关按钮
	private ImageView airconditionButton = null; // 空调开关按钮
	private ImageView curtainButton = null; // 窗帘开关按钮
	private ImageView alarmclockButton = null; // 闹钟开关按钮
	private ImageView roomserviceButton = null; // 客服开关按钮
	private ImageView orangesleepImageView = null; // 睡眠按钮
	/**
	 * Page list for the adapter; an entry's index is its ViewPager position, and the entries are
	 * reused views rather than being re-inflated.
	 */
	private ArrayList<View> views = null; // view数组
	private LayoutInflater inflater = null;
	private View view_light = null;
	private View view_aircondition = null;
	private View view_curtain = null;
	private View view_alarmclock = null;
	private View view_roomservicre = null;
	private View view_roomservicre_layout = null;
	private View view_roomservicre_select = null;
	private View view_roomservicre_account = null;
	private View view_alamclock_theme = null;
	private View heisebeijing = null;// 黑色背景
	private View view_alamclock_layout = null;
	/**
	 * Set true by the alarm clock page and false by the room service page; the other pages leave
	 * it unchanged. Because it starts false, the back key consults RoomserviceInterface until the
	 * alarm page has been selected.
	 */
	private boolean clock_or_hoom;// 闹钟与房服功能判断

	// 定义ViewPager管理器动画
	private Animation fadeOut;
	private Animation fadeIn;
	private Animation sleepBlink;

	// 电灯闪烁的接口。
	private Handler handler;

	// 音效
	private SoundPool sp;
	/**
	 * Sound ID returned by sp.load; it is passed with sp to every page interface, so all pages
	 * play from this one pool.
	 */
	private int music;

	// 接口
	private LightInterface lightInterface;
	private AirconditionInterface airconditionInterface;
	private CurtainInterface curtainInterface;
	private AlarmclockInterface alarmclockInterface;
	private RoomserviceInterface roomserviceInterface;

	// 首页按钮对应的页面序号
	private final static int LIGHT_CLICK = 0;
	private final static int AIRCONDITION_CLICK = 1;
	private final static int CURTAIN_CLICK = 2;
	private final static int ALARMCLOCK_CLICK = 3;
	private final static int ROOMSERVICE_CLICK = 4;
	// 用户信息
	private SharedPreferences userinfoSp;
	/**
	 * Static and filled in onCreate from preferences, with "" when the key is missing; passed
	 * as-is to the HomeParms requests.
	 */
	private static String hotelid = null;
	private static String roomnum = null;

	/**
	 * @方法 onCreate 创建
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置背景主题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		setContentView(R.layout.capacity_home);

		//取得Sp中的用户信息
		userinfoSp = this.getSharedPreferences("userinfo",Context.MODE_PRIVATE);
		hotelid = userinfoSp.getString("HotelID", "");
		roomnum = userinfoSp.getString("RoomNumber", "");

		// Any exception stops the remaining setup steps and is only printed. For example, if
		// initView fails, no listeners, adapter or LightInterface are created.
		try {

			initView(); // 初始化View
			// One pool of up to 10 simultaneous streams on the system audio stream, released in
			// onDestroy.
			sp = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
			music = sp.load(this, R.raw.button, 1);
			// Must run before initInterface, because LightInterface receives this handler.
			handlerfunction(); // 电灯
			ViewLayout(); // 功能界面初始化
			AlterImage(); // 转换当前分辨率
			ViewPageListener(); // 底部滑动变化监听
			initInterface();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * @method initInterface 初始化接口
	 */
	private void initInterface() {
		// Gives the light page (position 0) an interface before any page change. It also
		// guarantees lightInterface is non-null when the other page cases call stopthread().
		lightInterface = new LightInterface(view_light, this, handler, music, sp);// 灯光

	}

	/**
	 * @method initView 初始化页面
	 */
	private void initView() {
		// Runs first because the handler and onKeyDown use these animations.
		fade_in_bitmap();
		return_Button = new Return_Button(this);
		home_titlename = (TextView) findViewById(R.id.home_titlename);
		daohang_l = (ImageView) findViewById(R.id.daohang_l);
		lightButton = (ImageView) findViewById(R.id.light);
		airconditionButton = (ImageView) findViewById(R.id.aircondition);
		curtainButton = (ImageView) findViewById(R.id.curtain);
		alarmclockButton = (ImageView) findViewById(R.id.alarmclock);
		roomserviceButton = (ImageView) findViewById(R.id.roomservice);
		// The ids must exist in capacity_home. If they do not, these fields stay null and
		// AlterImage and ViewPageListener throw, which ends setup in onCreate's catch.
		mTabPager = (ViewPager) findViewById(R.id.tabpager);

	}

	/**
	 * @method ViewLayout 功能模块初始化 灯,空调,窗帘,等功能模块
	 */
	private void ViewLayout() {
		try {
			inflater = LayoutInflater.from(this);
			// 初始化灯光
			view_light = inflater.inflate(R.layout.light_layout, null);
			// The sleep icon lives inside the light page. The handler animates this view, so it
			// must be found before any SLEEP_BLINK message arrives.
			orangesleepImageView = (ImageView) view_light
					.findViewById(R.id.sleepview);

			// 初始化空调
			view_aircondition = inflater.inflate(R.layout.aircondition_layout,
					null);
			// 初始化窗帘
			view_curtain = inflater.inflate(R.layout.curtain_layout, null);
			// 初始化闹钟
			view_alarmclock = inflater.inflate(R.layout.alarmclock_layout, null);
			// These alarm sub-views are looked up once here, so onKeyDown can hide and show them
			// without inflating again.
			view_alamclock_theme = view_alarmclock
					.findViewById(R.id.musiclistlayout);
			heisebeijing = view_alarmclock.findViewById(R.id.heisebeijing);
			view_alamclock_layout = view_alarmclock
					.findViewById(R.id.alamclock_layout);
			// 初始化客服
			view_roomservicre = inflater.inflate(R.layout.roomservice_layout,
					null);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Binds each icon to its page index and registers the page listener. It then fills views in
	 * position order and only after that installs the adapter, which reads views through getCount.
	 */
	private void ViewPageListener() {
		lightButton.setOnClickListener(new MyClickListener(LIGHT_CLICK));
		airconditionButton.setOnClickListener(new MyClickListener(AIRCONDITION_CLICK));
		curtainButton.setOnClickListener(new MyClickListener(CURTAIN_CLICK));
		alarmclockButton.setOnClickListener(new MyClickListener(ALARMCLOCK_CLICK));
		roomserviceButton.setOnClickListener(new MyClickListener(ROOMSERVICE_CLICK));
		mTabPager.setOnPageChangeListener(new MyOnPageChangeListener());
		// 初始化ViewPager
		views = new ArrayList<View>();
		// Insertion order defines page positions and must match LIGHT_CLICK..ROOMSERVICE_CLICK and
		// the cases in onPageSelected.
		views.add(view_light);
		views.add(view_aircondition);
		views.add(view_curtain);
		views.add(view_alarmclock);
		views.add(view_roomservicre);
		// 初始化方法
		mTabPager.setAdapter(MyPagerAdapter());
	}

	/**
	 * @method handlerfunction 电灯懒人睡眠
	 */

	private void handlerfunction() {
		// 定义Handler实体类
		handler = new Handler() {
			// The Handler is created during onCreate on the main thread, so messages posted to it
			// from other threads run the animation on the UI thread.
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Only SLEEP_BLINK is handled; every other message code is ignored.
				switch (msg.what) {

				case SLEEP_BLINK:
					orangesleepImageView.startAnimation(sleepBlink);
					break;

				default:
					break;
				}
			}
		};

	}

	/**
	 * Loads the shared fade-in, fade-out and blink animations that are reused by the handler and
	 * the back-key panels.
	 */
	public void fade_in_bitmap() {

		fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in_set_alpha);
		fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out_set_alpha);
		sleepBlink = AnimationUtils.loadAnimation(this, R.anim.alphaanimation_set);

	}

	/* 转换当前分辨率，并设置图标的尺寸 */
	private void AlterImage() {
		scale = new Screen_Scale(this);
		// 当前ImageView的尺寸。
		LayoutParams homelayoutpatams = lightButton.getLayoutParams();
		// 更改尺寸 宽为当前屏幕宽度的7/65，高为9/56
		homelayoutpatams.width = (int) scale.getWindowwidth() * 7 / 65;
		// The cast applies before the arithmetic, so integer division truncates. For a width of
		// 1080: 1080*7/65 = 7560/65 = 116, and 1080*9/56 = 9720/56 = 173.
		homelayoutpatams.height = (int) scale.getWindowwidth() * 9 / 56;
		// One LayoutParams object is handed to all five icons, so they all get the same size.
		lightButton.setLayoutParams(homelayoutpatams);
		// 空调
		airconditionButton.setLayoutParams(homelayoutpatams);
		// 窗帘
		curtainButton.setLayoutParams(homelayoutpatams);
		// 闹钟
		alarmclockButton.setLayoutParams(homelayoutpatams);
		// 客服
		roomserviceButton.setLayoutParams(homelayoutpatams);
		LayoutParams daohang_eparams = daohang_l.getLayoutParams();
		// Here the cast is applied after multiplying. For a width of 1080: 0.60 gives 648 and
		// 0.045 gives 48.6, which truncates to 48.
		daohang_eparams.width = (int) (scale.getWindowwidth() * 0.60);
		daohang_eparams.height = (int) (scale.getWindowwidth() * 0.045);
		daohang_l.setLayoutParams(daohang_eparams);
	}

	/**
	 * @Method MyPagerAdapter 首页ViewPage的切换功能
	 */
	private PagerAdapter MyPagerAdapter() {
		return new PagerAdapter() {

			@Override
			public int getCount() {

				// Always the number of entries in views, which is five after ViewPageListener.
				return views.size();

			}

			@Override
			public boolean isViewFromObject(View view, Object object) {

				// instantiateItem returns the page view itself as the key, so identity comparison
				// is enough.
				return view == object;

			}

			// Detaches the page but keeps it in views, so the same View instance and its state
			// come back when the page is re-instantiated.
			@Override
			public void destroyItem(View container, int position, Object object)

			{

				((ViewPager) container).removeView(views.get(position));

			}

			@Override
			public Object instantiateItem(View container, int position) {

				((ViewPager) container).addView(views.get(position));

				return views.get(position);

			}

		};
	}

	/**
	 * The back key is always consumed by returning true. On the alarm side, state 0 finishes and 1
	 * closes the music list; on the room service side, 0 finishes and 2 closes a sub-panel. Any
	 * other state does nothing. All other keys return false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			if (clock_or_hoom) {
				switch (AlarmclockInterface.getReturnButtonone()) {
				case 0:
					finish();
					break;
				case 1:
					// The state is reset first, so the next back press takes the finish branch.
					AlarmclockInterface.setReturnButtonone(0);
					// Starts the fade-out, hides the theme list and dark backdrop, then fades the
					// alarm main layout back in with the alarm title.
					view_alamclock_theme.startAnimation(fadeOut);
					view_alamclock_theme.setVisibility(View.GONE);
					heisebeijing.setVisibility(View.GONE);
					view_alamclock_layout.setVisibility(View.VISIBLE);
					view_alamclock_layout.startAnimation(fadeIn);
					home_titlename.setText(getString(R.string.clockkz));
					break;
				}
			} else {
				switch (RoomserviceInterface.getReturnButtontwo()) {
				case 0:
					finish();
					break;

				case 2:
					RoomserviceInterface.setReturnButtontwo(0);
					// isSelect() decides which of the two sub-panels was open, so only that one is
					// faded out before the main room service layout returns.
					if (roomserviceInterface.isSelect()) {
						view_roomservicre_select.startAnimation(fadeOut);
						view_roomservicre_select.setVisibility(View.GONE);
					} else {
						view_roomservicre_account.startAnimation(fadeOut);
						view_roomservicre_account.setVisibility(View.GONE);
					}
					view_roomservicre_layout.setVisibility(View.VISIBLE);
					view_roomservicre_layout.startAnimation(fadeIn);
					home_titlename.setText(getString(R.string.capacityhome));
					break;

				default:
					break;
				}
			}
			return true;
		}
		}
		return false;
	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	/**
	 * Nulls the page references, releases the shared SoundPool and swaps in an empty layout before
	 * calling super. After sp.release(), the page interfaces can no longer play sounds through it.
	 */
	@Override
	protected void onDestroy() {
		// 释放视图占用的空间。
		mTabPager = null;
		view_light = null;
		view_aircondition = null;
		view_curtain = null;
		view_alarmclock = null;
		view_roomservicre = null;
		view_roomservicre_layout = null;
		view_roomservicre_select = null;
		view_roomservicre_account = null;
		view_alamclock_theme = null;
		view_alamclock_layout = null;
		sp.release();
		setContentView(R.layout.nullview);
		System.gc();
		super.onDestroy();
	}

	/**
	 * @Method MyOnClickListener 首页按钮监听方法
	 */
	public class MyClickListener implements OnClickListener {
		/**
		 * Page position passed to setCurrentItem. Page changes then go through
		 * MyOnPageChangeListener.
		 */
		private int index = 0;

		public MyClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			mTabPager.setCurrentItem(index);

		}

	}

	/**
	 * @Method MyOnPageChangeListener ViewPage切换监听方法
	 */

	public class MyOnPageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		/**
		 * Each case shows only its own page, highlights its icon (every other icon gets its normal
		 * image), sets the title and replaces the page's interface with a new instance. Every page
		 * except light then stops the light thread. Light, curtain and room service only contact
		 * the server when the hotel check state is "Y". Air conditioning always calls
		 * requestDatas, and the alarm page sends no request.
		 */
		@Override
		public void onPageSelected(int position) {

			switch (position) {

			case LIGHT_CLICK:
				view_light.setVisibility(View.VISIBLE);
				view_aircondition.setVisibility(View.GONE);
				view_curtain.setVisibility(View.GONE);
				view_alarmclock.setVisibility(View.GONE);
				view_roomservicre.setVisibility(View.GONE);
				lightButton.setImageResource(R.drawable.lighttwo);
				airconditionButton.setImageResource(R.drawable.aircondition);
				curtainButton.setImageResource(R.drawable.curtain);
				alarmclockButton.setImageResource(R.drawable.alarmclock);
				roomserviceButton.setImageResource(R.drawable.roomservice);
				home_titlename.setText(R.string.capacityhome);
				// The light interface is rebuilt on every visit, so state held by the previous
				// instance is dropped.
				lightInterface = new LightInterface(view_light, Home_Control.this, handler, music,
						sp);
				// Refreshes the light data only when the stored check state equals "Y".
				if(MySharedPreferences.getUserInfoHotelCheckState(Home_Control.this).equals(
						"Y")){
					lightInterface.upData();
				}
				

				break;
			case AIRCONDITION_CLICK:
				view_aircondition.setVisibility(View.VISIBLE);
				view_roomservicre.setVisibility(View.GONE);
				view_curtain.setVisibility(View.GONE);
				view_alarmclock.setVisibility(View.GONE);
				view_light.setVisibility(View.GONE);
				lightButton.setImageResource(R.drawable.lightone);
				airconditionButton.setImageResource(R.drawable.orangeaircondition);
				curtainButton.setImageResource(R.drawable.curtain);
				alarmclockButton.setImageResource(R.drawable.alarmclock);
				roomserviceButton.setImageResource(R.drawable.roomservice);
				home_titlename.setText(R.string.airconditionkz);
				airconditionInterface = new AirconditionInterface(
						view_aircondition, Home_Control.this, music, sp);
				// Stops the light page's thread whenever another page is shown. This relies on the
				// instance created in initInterface or in an earlier light selection.
				lightInterface.stopthread();
				/**
				 * @param 空调指令
				 * @param 酒店id
				 * @param 房间号
				 */
				HomeParms.requestDatas("空调", hotelid, roomnum);

				break;
			case CURTAIN_CLICK:

				view_curtain.setVisibility(View.VISIBLE);
				view_aircondition.setVisibility(View.GONE);
				view_light.setVisibility(View.GONE);
				view_alarmclock.setVisibility(View.GONE);
				view_roomservicre.setVisibility(View.GONE);
				lightButton.setImageResource(R.drawable.lightone);
				airconditionButton.setImageResource(R.drawable.aircondition);
				curtainButton.setImageResource(R.drawable.orangecurtain);
				alarmclockButton.setImageResource(R.drawable.alarmclock);
				roomserviceButton.setImageResource(R.drawable.roomservice);
				home_titlename.setText(R.string.curtainkz);
				curtainInterface = new CurtainInterface(view_curtain,
						Home_Control.this, music, sp);
				lightInterface.stopthread();
				/**
				 * @param 按键指令
				 * @param 酒店id
				 * @param 房间号
				 */
				if(MySharedPreferences.getUserInfoHotelCheckState(Home_Control.this).equals(
						"Y")){
					HomeParms.requestData("按键", hotelid, roomnum);
				}
				
				break;
			case ALARMCLOCK_CLICK:
				view_alarmclock.setVisibility(View.VISIBLE);
				view_curtain.setVisibility(View.GONE);
				view_aircondition.setVisibility(View.GONE);
				view_light.setVisibility(View.GONE);
				view_roomservicre.setVisibility(View.GONE);
				// Routes later back presses to the alarm clock's return state.
				clock_or_hoom = true;
				lightButton.setImageResource(R.drawable.lightone);
				airconditionButton.setImageResource(R.drawable.aircondition);
				curtainButton.setImageResource(R.drawable.curtain);
				alarmclockButton.setImageResource(R.drawable.orangealarmclock);
				roomserviceButton.setImageResource(R.drawable.roomservice);
				home_titlename.setText(R.string.clockkz);
				alarmclockInterface = new AlarmclockInterface(view_alarmclock,
						Home_Control.this, home_titlename, music, sp);
				lightInterface.stopthread();

				break;
			case ROOMSERVICE_CLICK:
				view_roomservicre.setVisibility(View.VISIBLE);
				view_alarmclock.setVisibility(View.GONE);
				view_light.setVisibility(View.GONE);
				view_aircondition.setVisibility(View.GONE);
				view_curtain.setVisibility(View.GONE);
				// Routes later back presses to the room service return state.
				clock_or_hoom = false;
				lightButton.setImageResource(R.drawable.lightone);
				airconditionButton.setImageResource(R.drawable.aircondition);
				curtainButton.setImageResource(R.drawable.curtain);
				alarmclockButton.setImageResource(R.drawable.alarmclock);
				roomserviceButton.setImageResource(R.drawable.orangeroomservice);
				home_titlename.setText(R.string.roomservicekz);
				roomserviceInterface = new RoomserviceInterface(
						view_roomservicre, Home_Control.this, music, sp);
				lightInterface.stopthread();
				/**
				 * @param 按键指令
				 * @param 酒店id
				 * @param 房间号
				 */
				if(MySharedPreferences.getUserInfoHotelCheckState(Home_Control.this).equals(
						"Y")){
					HomeParms.requestData("按键", hotelid, roomnum);
				}
				break;
			default:
				break;
			}

		}

	}

	private void callbackviewss(View viewss) {

	}

	private void callbackviews(ImageButton imagebutton) {

	}

}
