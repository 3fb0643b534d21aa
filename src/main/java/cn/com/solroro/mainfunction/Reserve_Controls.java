/*
 * Home screen for booking a stay. initTimes works out check-in and check-out from Intent extras or
 * from today via ConstantClass, and keeps them in static fields so they last across new instances
 * of this Activity in the same process. initData shows those dates with a night count, and the
 * buttons pass them on to the next screens. An image carousel pages by itself: ScrollTask runs on
 * a background executor and moves currentItem forward, handler turns the page on the main thread,
 * and MyPageChangeListener then updates the title and dots. onCreate's order matters: the dates
 * come first, views are looked up before initData and AlterImage use them, and clickButton runs
 * last.
 */
package cn.com.solroro.mainfunction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.solroro.MyClass.ConstantClass;
import cn.com.solroro.MyClass.Screen_Scale;
import cn.com.solroro.R;
import cn.com.solroro.reserve_controls.AsyncImageLoader;
import cn.com.solroro.reserve_controls.CalendarActivity;
import cn.com.solroro.reserve_controls.FindActivity;
import cn.com.solroro.reserve_controls.OrderListActivity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.geocode.GeoCoder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 预定首页
 */
public class Reserve_Controls extends Activity {
	/**
	 * Static so the city and the dates below survive when this Activity is finished and started
	 * again, such as after CalendarActivity. The value "-1" means "not chosen yet" and is replaced
	 * by a default in initTimes.
	 */
	private static String ciTyIdStr;
	private static String ciTyNameStr;//城市名称
	private static String in_day = "-1";// 入住的天
	private static String out_day = "-1";// 离开的天
	private static String in_month = "-1";// 入住的月
	private static String out_month = "-1";// 离开的月
	private static String in_datas = "-1";// 入住月的总天数
	private static String out_datas = "-1";// 离开月的总天数
	private static String in_years = "-1";// 入住的年
	private static String out_years = "-1";// 离开的年
	private static String dayOfMonths = "-1";// 当月的最大数的天数
	private static int daysOfMonths = 0;// 天数减一
	private static String nights = null;// 入住天数
	private TextView addrss;
	private TextView in_Data;//入住日期
	private TextView out_Data;//离开日期
	private TextView times;//入住时间
	private LinearLayout calendarlayout;
	private LinearLayout locationlayout;
	private LinearLayout findlayout;
	private ImageView location;
	private ImageView arrowheads;
	private ImageView calendar;
	private ImageView find;
	private Button titlefind;//找房查询
	private SharedPreferences sP;
	private SharedPreferences.Editor editor;
	private Intent intent;
	private Screen_Scale screen_Scale;

	// 首页图片
	private int[] imageResId = { R.drawable.imageone, R.drawable.jingxuan, R.drawable.shuijing, R.drawable.languang,
			R.drawable.manfang, R.drawable.imageone, R.drawable.shuijing, R.drawable.imageone, R.drawable.jingxuan,
			R.drawable.languang };
	// 图片的标题
	private String[] titles;
	/**
	 * Built in viewPagerLayout from imageResId, one view per resource, so its size matches
	 * getCount, titles and dots (ten each).
	 */
	private List<ImageView> imageViews;
	// 存放素质的集合
	private List<View> dots;
	/**
	 * Written by ScrollTask on the executor thread and by onPageSelected on the main thread, both
	 * while holding viewPager's lock.
	 */
	private int currentItem = 0;
	private ViewPager viewPager;
	private ScheduledExecutorService scheduledExecutorService;
	private TextView tv_title;
	ConstantClass constantClass;
	// 定位相关
	LocationClient mLocClient;
	/**
	 * Made as the Activity is built on the main thread, so handleMessage runs there. ScrollTask
	 * only posts an empty message, and this turns the page to the index it has already stored.
	 */
	private Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			viewPager.setCurrentItem(currentItem);
		};
	};
	public MyLocationListenner myListener = new MyLocationListenner();
	GeoCoder mSearch = null; // 搜索模块，也可去掉地图模块独立使用
	boolean isFirstLoc = true;// 是否首次定位
	AsyncImageLoader loader=new AsyncImageLoader();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.reserve_controls);
		sP = getSharedPreferences("cityId", Context.MODE_PRIVATE);
		editor = sP.edit();
		// 获得Intent对象
		intent = getIntent();
		initTimes();
		initUtl();
		initView();
		initData();
		viewPagerLayout();
		AlterImage();
		clickButton();
		
	}
	

	private void initUtl() {


		// Keeps the static city id and the stored preference in step. A saved id fills an empty
		// static field, and a static id fills an empty preference. When both are set, neither is
		// changed.
		if(!sP.getString("ciTyId", "").equals("")&&ciTyIdStr==null){
			ciTyIdStr=sP.getString("ciTyId", "");
		}
		if(ciTyIdStr!=null && sP.getString("ciTyId", "").equals("")){
			editor.putString("ciTyId", ciTyIdStr);
			editor.commit();
		}
		
		
	}

	// 时间默认天数
	private void initTimes() {
		constantClass = new ConstantClass();
		if (intent != null) {
			// Only a city picked in LetterSortActivity replaces the city, so it survives picking dates.
			if (intent.getStringExtra("cityname") != null) {
				ciTyNameStr=intent.getStringExtra("cityname");
				ciTyIdStr = intent.getStringExtra("cityid");
			}
			if (intent.getStringExtra("in_day") != null) {
				in_day = intent.getStringExtra("in_day");
			}
			if (intent.getStringExtra("out_day") != null) {
				out_day = intent.getStringExtra("out_day");
			}
			if (intent.getStringExtra("in_month") != null) {
				in_month = intent.getStringExtra("in_month");
			}
			if (intent.getStringExtra("out_month") != null) {
				out_month = intent.getStringExtra("out_month");
			}
			if (intent.getStringExtra("in_datas") != null) {
				in_datas = intent.getStringExtra("in_datas");
			}
			if (intent.getStringExtra("out_datas") != null) {
				out_datas = intent.getStringExtra("out_datas");
			}
			if (intent.getStringExtra("in_years") != null) {
				in_years = intent.getStringExtra("in_years");
			}
			if (intent.getStringExtra("out_years") != null) {
				out_years = intent.getStringExtra("out_years");
			}
		}

		// The defaults below depend on in_datas, the number of days in the check-in month. When no
		// extra gave one, this month's day count stands in.
		daysOfMonths = constantClass.getDaysOfMonths();
		dayOfMonths = constantClass.getDayOfMonths();
		if (in_day.equals("-1")) {
			// 入住天设置
			in_day = constantClass.getSys_day();
		}
		if (in_month.equals("-1")) {
			// 入住月设置
			in_month = constantClass.getSys_month();
		}
		if (in_years.equals("-1")) {
			// 入住年设置
			in_years = constantClass.getSys_year();
		}
		if (in_datas.equals("-1")) {
			// 入住月的总天数
			in_datas = dayOfMonths;
		}
		// 离开天数设置：入住的次日
		
		if (out_day.equals("-1") && in_day.equals(in_datas)) {
			// 当天数为入住月的最大天数时
			out_day = "1";
		} else if (out_day.equals("-1")) {
			// Check-out defaults to the next day. When check-in is the last day of its month, the
			// branch above sets it to the 1st instead, e.g. in_day "30" with in_datas "30" gives
			// "1", while in_day "15" gives "16".
			out_day = String.valueOf(Integer.valueOf(in_day) + 1);
		}
		// 离开月份设置
		// 当离开月份为-1 入住月份为12和入住日期是那个月的最大天数时
		if (out_month.equals("-1") && in_month.equals("12")
				&& in_day.equals(in_datas)) {
			// Month-end in December rolls over to January. Any other month-end moves to the next
			// month, and otherwise check-out stays in the check-in month.
			out_month = "1";
		} else if (out_month.equals("-1") && in_day.equals(in_datas)) {
			out_month = String.valueOf(Integer.valueOf(in_month) + 1);
		} else if (out_month.equals("-1")) {
			out_month = in_month;
		}

		// 离开年份设置
		// 当离开年份为-1 入住日期是那个月的最大天数跟入住月份为12
		if (out_years.equals("-1") && in_day.equals(in_datas)
				&& in_month.equals("12")) {
			// The year moves forward only for the last day of December. Every other default keeps
			// check-out in the check-in year.
			out_years = String.valueOf(Integer.valueOf(in_years) + 1);
		} else if (out_years.equals("-1")) {
			out_years = in_years;
		}

	}

	/**
	 * 开始定位
	 */
	private void location() {
		// Asks for GPS, bd09ll coordinates and a street address, which onReceiveLocation shows.
		// The second setScanSpan call replaces the first, so updates come every 5000 ms.
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(1000);
		option.setOpenGps(true);// 打开gps
		option.setIsNeedAddress(true);
		option.setScanSpan(5000);
		mLocClient.setLocOption(option);
		mLocClient.start();

	}

	/**
	 * 轮播功能 viewPager控制布局
	 */
	private void viewPagerLayout() {
		
		// Sized to match imageResId, so each page index from the pager or ScrollTask has a title
		// at the same index.
		titles=new String[imageResId.length];
		titles[0] = "商务大床房";
		titles[1] = "情侣爱心房";
		titles[2] = "总统套房";
		titles[3] = "VIP套房";
		titles[4] = "热血酒吧";
		
		titles[5]="北京套房";
		titles[6]="总统套房";
		titles[7]="商务大床房";
		titles[8]="情侣爱心房";
		titles[9]="VIP套房";


		imageViews = new ArrayList<ImageView>();
		// 添加图片
		for (int i = 0; i < imageResId.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setImageResource(imageResId[i]);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageViews.add(imageView);
		}
		// 素材的集合
		dots = new ArrayList<View>();
		// Ten dot views, one per carousel page. onPageSelected indexes this list by page position.
		dots.add(findViewById(R.id.v_dot0));
		dots.add(findViewById(R.id.v_dot1));
		dots.add(findViewById(R.id.v_dot2));
		dots.add(findViewById(R.id.v_dot3));
		dots.add(findViewById(R.id.v_dot4));
		dots.add(findViewById(R.id.v_dot5));
		dots.add(findViewById(R.id.v_dot6));
		dots.add(findViewById(R.id.v_dot7));
		dots.add(findViewById(R.id.v_dot8));
		dots.add(findViewById(R.id.v_dot9));
	

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(titles[0]);

		viewPager = (ViewPager) findViewById(R.id.vp);
		viewPager.setAdapter(new MyAdapter());
		// 设置viewPager监听事件
		viewPager.setOnPageChangeListener(new MyPageChangeListener());

	}

	/**
	 * 按钮事件
	 */
	private void clickButton() {
		// 查看日期的按钮事件
		calendarlayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// 创建Intent对象
				intentActivity(CalendarActivity.class);
				// 关闭Activity
				Reserve_Controls.this.finish();

			}
		});

		// 城市定位按钮事件
		locationlayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// This screen stays open. A city picked there reaches initTimes through the
				// cityname and cityid extras.
				intentActivity(LetterSortActivity.class);

			}
		});
		// 快速查找
		findlayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				intentActivity(FindActivity.class);
			}
		});
		
		titlefind.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 创建Intent对象
				Intent intent=new Intent(Reserve_Controls.this,
						OrderListActivity.class);
				// Sends the city, both dates, the night count from initData and the city name. The
				// month-length fields are not sent.
				intent.putExtra("cityid", ciTyIdStr);
				intent.putExtra("in_years", in_years);
				intent.putExtra("in_month", in_month);
				intent.putExtra("in_day", in_day);
				intent.putExtra("out_years", out_years);
				intent.putExtra("out_month", out_month);
				intent.putExtra("out_day", out_day);
				intent.putExtra("nights", nights);
				intent.putExtra("ciTyNameStr", ciTyNameStr);
				// 启动Activity
				startActivity(intent);
				
			}
		});

	}

	/**
	 * 传递参数的方法
	 * 
	 * @param classactivity
	 *            要启动Activity
	 */

	private void intentActivity(Class<?> classactivity) {

		// 创建Intent对象
		Intent intent = new Intent(this,
				classactivity);
		

		// 启动Activity
		startActivity(intent);
	}

	/**
	 * 查看的控件
	 */
	private void initView() {
		location = (ImageView) findViewById(R.id.location);
		arrowheads = (ImageView) findViewById(R.id.arrowheads);
		calendar = (ImageView) findViewById(R.id.calendar);
		find = (ImageView) findViewById(R.id.find);
		addrss=(TextView) findViewById(R.id.addrss);
		in_Data=(TextView) findViewById(R.id.in_data);
		out_Data=(TextView) findViewById(R.id.out_data);
		times=(TextView) findViewById(R.id.times);
		calendarlayout = (LinearLayout) findViewById(R.id.calendarlayout);
		locationlayout = (LinearLayout) findViewById(R.id.locationlayout);
		findlayout = (LinearLayout) findViewById(R.id.findlayout);
		titlefind=(Button) findViewById(R.id.titlefind);

		screen_Scale = new Screen_Scale(this);
		// When there is no city name, the address text keeps its layout value, but "北京" is still
		// sent as ciTyNameStr in the search extras.
		if(ciTyNameStr!=null){
			addrss.setText(ciTyNameStr);
		}else{
			ciTyNameStr="北京";
		}
		
	}
	/**
	 * 给入住时间和离开时间、天数赋值
	 */
	private void initData() {
		
		in_Data.setText(in_month+"月"+in_day+"日");
		out_Data.setText(out_month+"月"+out_day+"日");
		//计算天数
		int inmonth=Integer.valueOf(in_month);
		int outmonth=Integer.valueOf(out_month);
		int inday=Integer.valueOf(in_day);
		int outday=Integer.valueOf(out_day);
		int indata=Integer.valueOf(in_datas);
		@SuppressWarnings("unused")
		int outdata=Integer.valueOf(out_datas);
		int inyear=Integer.valueOf(in_years);
		int outyear=Integer.valueOf(out_years);
		// When the stay crosses a year, the rest of the check-in month is counted, plus 31 when
		// check-in is before December. For December, check-in on day indata gives inday 0, and
		// check-out on the 1st of January gives 1 + 0 = 1 night.
		if(outyear>inyear){
			if(12>inmonth){
				inday=indata-inday+31;
			}else if(12==inmonth){
				inday=indata-inday;
			}
			// Check-out months after January add 31 days to outday.
			if(outmonth>1){
				
				outday+=31;
			}
			nights=String.valueOf(outday+inday);
		}else if(outyear==inyear){
			// When the stay crosses months in one year, only the rest of the check-in month is
			// added, e.g. 30/30 to the 1st gives 0 + 1 = 1 night. In the same month it is simply
			// outday - inday, e.g. 16 - 15 = 1.
			if(outmonth>inmonth){
				inday=indata-inday;
				nights=String.valueOf(outday+inday);
			}else if(outmonth==inmonth){
				nights=String.valueOf(outday-inday);
			}
		}	
		// When no branch above matches, nights keeps its earlier static value, which starts as
		// null.
		times.setText(nights+"晚");
		
	}
	@Override
	protected void onStart() {
		// A new executor is made on each start because onStop shuts down the old one. The first
		// page turn comes after 1 second, then one every 2 seconds.
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(),1, 2, TimeUnit.SECONDS);
		super.onStart();
	}
	
	@Override
	protected void onStop() {

		// Stops the page turns while the screen is hidden. onStart has always run before this, so
		// the executor exists.
		scheduledExecutorService.shutdown();
		super.onStop();
	}
	/**
	 * 设置图片大小
	 */
	private void AlterImage() {
		ViewGroup.LayoutParams personalimgparams = location.getLayoutParams();
		// Sizes are fractions of the window width. For a width of 1080, the icons get 10 by 86 px
		// and the arrow 10 by 54 px. The same params object is shared by location, calendar and
		// find, so all three get the same size.
		personalimgparams.width = (int) ((int) screen_Scale.getWindowwidth() * 0.01);
		personalimgparams.height = (int) ((int) screen_Scale.getWindowwidth() * 0.08);
		location.setLayoutParams(personalimgparams);// 设置大小
		calendar.setLayoutParams(personalimgparams);// 设置大小
		find.setLayoutParams(personalimgparams);// 设置大小
		
		ViewGroup.LayoutParams experbuttonlayoutparams = arrowheads
				.getLayoutParams();
		experbuttonlayoutparams.width = (int) ((int) screen_Scale.getWindowwidth() * 0.01);
		experbuttonlayoutparams.height = (int) ((int) screen_Scale.getWindowwidth() * 0.05);
		arrowheads.setLayoutParams(experbuttonlayoutparams);

	}

	/**
	 * 摧毁方法
	 */
	@Override
	protected void onDestroy() {
		// Frees the images cached by loader when the Activity is destroyed.
		loader.clearCache();
		super.onDestroy();
	}

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null)
				return;
			// Only the first fix sets the address text. isFirstLoc then stays false, so later
			// updates are ignored.
			if (isFirstLoc) {
				isFirstLoc = false;
				addrss.setText(location.getAddrStr());
				
			
			}	
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}

	}
	/**
	 * 
	 * 当ViewPager中页面的状态发生改变时调用 
	 *
	 */
	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
        /**
         * Index of the dot shown as focused. It starts at 0 to match the first page.
         */
        private int oldPosition = 0;

        @Override
        public void onPageSelected(int position) {
            synchronized (viewPager) {
                currentItem = position;
            }
            tv_title.setText(titles[position]);//设置标题文本
            
            // Resets the previously focused dot before marking the new one, so only one dot is
            // focused at a time.
            dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
            dots.get(position).setBackgroundResource(R.drawable.dot_focused);
            oldPosition = position;
        }
    }
	 
	 private class ScrollTask implements Runnable {
	        @Override
	        public void run() {
	            synchronized (viewPager) {
	                System.out.println("currentItem: " + currentItem);
	                // Moves forward one page and wraps at the end: with ten images, page 9 goes to
	                // 0. The page itself is turned on the main thread by handler.
	                currentItem = (currentItem + 1) % imageViews.size();
	                handler.obtainMessage().sendToTarget();           
	            } 
	       }

	   }
	 /** 
     * 该 ViewPagerAdapter 作为 viewPager 的数据源 
     */  
    private class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The page count comes from the resource array, which has the same length as
            // imageViews, titles and dots.
            return imageResId.length;
        }
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(imageViews.get(position));
            // The page object is the ImageView itself, which lets isViewFromObject compare by
            // identity.
            return imageViews.get(position);
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }
        @Override
        public void finishUpdate(View container) {
        }
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }
        @Override
        public Parcelable saveState() {
            // Returning null means the pager saves and restores no adapter state.
            return null;
        }
        @Override
        public void startUpdate(View container) {
        }
   
    }

}
