/*
 * Shows one hotel's details: a paged picture carousel with indicator dots, address and contact
 * text, and a room list. onCreate reads the hotel id from the launching Intent, finds the views,
 * sizes two layouts, wires a click and sets the room adapter, then hands the Handler to a details
 * request. A what-0 message carries the JSON reply, which is parsed into the shared hotel record;
 * from that record the pager and its dots are built and the text panels are filled. Between
 * onStart and onStop a background executor advances the shared currentItem every two seconds and
 * posts what-1 messages so the UI thread turns the page.
 */
package cn.com.solroro.reserve_controls;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.solroro.MyClass.Params_HttpUtils;
import cn.com.solroro.MyClass.Screen_Scale;
import cn.com.solroro.R;
import cn.com.solroro.attribute.Attribute_HotlelInfo;
import cn.com.solroro.user_defined_adapter.Roomadapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 酒店详情界面
 */
public class DetailsAcitivity extends Activity {


	private LinearLayout hotelinfo;
	private List<View> list;
	private ImageView[] indicator_imgs;
	private ImageView image;
	private Screen_Scale scale;
	private LayoutInflater inflater;
	// Read by ScrollTask on the executor thread: volatile, so it sees the pages built before it.
	private volatile ViewPager viewPager;
	private View item,details_timelayout,homelistlayout;
	private TextView detailsin_off_time,detailsmodification_time;
	private ProgressDialog progressDialog;
	private Roomadapter adapter;
	private Intent intent;
	/**
	 * Static, so these values are shared by every instance of the activity; each onCreate
	 * overwrites HotelIdStr from its Intent.
	 */
	private static String HotelIdStr=null,
			in_day=null,out_day=null,in_month=null,out_month=null,in_years=null,out_years=null,nights=null;
	private ListView homelist;
	private TextView homeaddress,homephone,homeintroduce,hometraffic,hometourism,homeshopping,hometips;
	/**
	 * Static holder of the most recently parsed reply; initData reads it after gsonHotelInfo
	 * assigns it.
	 */
	private static Attribute_HotlelInfo attribute_HotlelInfo;
	private ImageView lefttiao,righttiaoss;
	/**
	 * Written by onPageSelected on the UI thread and by ScrollTask on the executor thread, both
	 * holding the viewPager lock.
	 */
	private int currentItem = 0;
	/**
	 * Built during activity construction, so it handles messages on the UI thread, where touching
	 * views is allowed.
	 */
	private Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// msg.obj must hold the JSON reply; the pager, the dots and the text panels are
				// all built from it before the dialog is dismissed.
				gsonHotelInfo(msg.obj.toString());
				progressDialog.dismiss();
				break;
			case 1:
				// Applies the index ScrollTask computed off the UI thread; the resulting page
				// selection feeds back into currentItem through MyListener.
				viewPager.setCurrentItem(currentItem);
				break;
			default:
				break;
			}
		};
	};
	String Address,Address_E,CityID,Bf,CityName,Description,EnglishName,facilities,HotelName,
	ImgList,ImgPath,HotelID,HotelDescript,Locality,Telephone,rooms;
	private String filename = "hotel_details_pager";	
	String urls[],ImgLists[];
	ArrayList<Map<String, String>> roomsArray;
	private ScheduledExecutorService scheduledExecutorService;
	/**
	 * Used here only to clear its cache in onDestroy; MyAdapter loads pictures through its own
	 * loader instance.
	 */
	AsyncImageLoader loader=new AsyncImageLoader();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detailsactivity);
		intent=getIntent();
		HotelIdStr = intent.getStringExtra("HotelIdStr");
		// 初始化控件
		initView();
		// 拼接入住、离店日期
		@SuppressWarnings("unused")
		String InDate = in_years + "-" + in_month + "-" + in_day;
		@SuppressWarnings("unused")
		String OutDate = out_years + "-" + out_month + "-" + out_day;
		// 请求酒店详情数据
		Params_HttpUtils.details_RequestDatas(this,HotelIdStr, handler);
		AlterImage();
		// 点击事件
		butClick();
		// listview适配器
		listadapter("");

	}

	// 解析请求的数据
	private void gsonHotelInfo(String responString) {
		// Parses the whole reply, then builds one picture URL per image name before building the
		// pager that reads urls.
		Gson gson = new GsonBuilder().create();
		attribute_HotlelInfo= gson.fromJson(responString,
				Attribute_HotlelInfo.class);
		// 轮播图：图片目录加上每个图片文件名
		ImgPath = attribute_HotlelInfo.getImgPath();
		ImgList = attribute_HotlelInfo.getImgList();
		// An ImgPath of "pics/" and an ImgList of "a.jpg,b.jpg" give urls {"pics/a.jpg",
		// "pics/b.jpg"}.
		ImgLists = ImgList.split(",");
		urls = new String[ImgLists.length];
		for (int i = 0; i < ImgLists.length; i++) {
			urls[i] = ImgPath + ImgLists[i];
		}
		viewPagerLayout();
		initData();
	}
	
	/**
	 * Only address, phone and synopsis come from the reply; the other four panels get fixed text.
	 */
	private void initData() {
		homeaddress.setText("          "+attribute_HotlelInfo.getAddress());
		homephone.setText("          "+attribute_HotlelInfo.getTelephone());
		homeintroduce.setText("          "+attribute_HotlelInfo.getSynopsis());
		hometraffic.setText("         云岭宾馆摒弃了传统五星级酒店的设计风格,集科技创新于一体，酒店位于北三环东路的繁华商务区.毗邻环球贸易中心.\n首都机场：乘坐机场打巴公主坟路线，在安贞西桥下车，从西往东行走约800米即是；乘坐机场快轨至东直门转乘2号线至雍和宫再转乘地铁5号线至和平西站A出口，西行300米即到达云岭宾馆。\n火车站：乘坐地铁2号线至崇文门转地铁5号线到和平西桥站出A口，向西行300米即到达酒店；乘674路至和平西路口北路，转乘117路到安贞桥东站下车，过马路即可到达云岭宾馆。\n火车西站：乘694路到马甸桥东站换成683路至安贞桥东站，下车即是。");
		hometourism.setText("          云岭宾馆附近景点：地坛公园，雍和宫，奥体中心，元大都城遗址公园。");
		homeshopping.setText("          云岭宾馆附近景点：地坛公园，雍和宫，奥体中心，元大都城遗址公园，地坛公园，雍和宫，奥体中心，元大都城遗址公园。");
		hometips.setText("          云岭宾馆附近景点：地坛公园，雍和宫，奥体中心，元大都城遗址公园，地坛公园，雍和宫，奥体中心，元大都城遗址公园。");
	}


	/**
	 * Must run before AlterImage, butClick and listadapter, which all use the views found here.
	 */
	private void initView() {
		scale = new Screen_Scale(this);
		progressDialog = new ProgressDialog(this);
		detailsin_off_time=(TextView) findViewById(R.id.detailsin_off_time);
		detailsin_off_time.setText("2016-07-19 / 2016-07-19");
		homelist = (ListView)findViewById(R.id.homelist);
		homelist.setFocusable(false);
		details_timelayout=findViewById(R.id.details_timelayout);
		detailsmodification_time=(TextView) findViewById(R.id.detailsmodification_time);
		lefttiao=(ImageView) findViewById(R.id.lefttiao);
		homelistlayout=findViewById(R.id.homelistlayout);
		homeaddress=(TextView) findViewById(R.id.homeaddress);
		homephone=(TextView) findViewById(R.id.homephone);
		homeintroduce=(TextView) findViewById(R.id.homeintroduce);
		hometraffic=(TextView) findViewById(R.id.hometraffic);
		hometourism=(TextView) findViewById(R.id.hometourism);
		homeshopping=(TextView) findViewById(R.id.homeshopping);
		hometips=(TextView) findViewById(R.id.hometips);
	}
	

	/**
	 * 控件点击事件
	 */
	private void butClick() {
		// The click only makes the time layout visible.
		detailsmodification_time.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				details_timelayout.setVisibility(View.VISIBLE);
			
			}
		});
	}
	
	//适配器
	private void listadapter(String InDate) {
		// Built when the activity is created, independently of the hotel reply.
		adapter = new Roomadapter(
				DetailsAcitivity.this, 15,InDate);
		homelist.setDividerHeight(0);
		homelist.setAdapter(adapter);
	}

	private void viewPagerLayout() {

		list = new ArrayList<View>();
		inflater = getLayoutInflater();
		// One inflated page per URL, so the page count always equals urls.length.
		for (int i = 0; i < urls.length; i++) {
			item = inflater.inflate(R.layout.viewpageritem, null);
			list.add(item);
		}

		// One dot per page, added to the v_dot container; dot j has id j and dot 0 starts focused,
		// matching page 0.
		indicator_imgs = new ImageView[urls.length];
		for (int j = 0; j < urls.length; j++) {
			View v = findViewById(R.id.v_dot);

			ImageView imgView = new ImageView(this);
			imgView.setId(j);

			// Size and margins are raw pixels, not scaled by density.
			LinearLayout.LayoutParams params_linear = new LinearLayout.LayoutParams(
					10, 10);
			params_linear.setMargins(2, 0, 2, 0);
			imgView.setLayoutParams(params_linear);
			indicator_imgs[j] = imgView;

			if (j == 0) {
				indicator_imgs[j]
						.setBackgroundResource(R.drawable.dot_focused);
			} else {
				indicator_imgs[j].setBackgroundResource(R.drawable.dot_normal);
			}

			((ViewGroup) v).addView(indicator_imgs[j]);

		}
		// Assigned only after list is filled, so ScrollTask's null check also guarantees list
		// exists.
		viewPager = (ViewPager) findViewById(R.id.vps);
		viewPager.setAdapter(new MyAdapter(list));


		viewPager.setOnPageChangeListener(new MyListener());
	
	
	
	
	}


	// ViewPager的PageChangeListener（页面改变的监听器）
	private class MyListener implements
			android.support.v4.view.ViewPager.OnPageChangeListener {

		int oldPosition = 0;

		public void onPageScrollStateChanged(int state) {

		}

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		/**
		 * Moves the focused dot from the previously selected page to the new one; oldPosition
		 * starts at 0 to match the dot focused in viewPagerLayout.
		 */
		public void onPageSelected(int position) {
			// ScrollTask changes currentItem on its own thread under the same lock.
			synchronized (viewPager) {
				currentItem = position;
			}
			indicator_imgs[oldPosition]
					.setBackgroundResource(R.drawable.dot_normal);
			indicator_imgs[position]
					.setBackgroundResource(R.drawable.dot_focused);

			oldPosition = position;
		}

	}

	private class MyAdapter extends PagerAdapter{
		private List<View> mList;
		private AsyncImageLoader asyncImageLoader;
		
		public MyAdapter(List<View> list){
			mList = list;
			asyncImageLoader = new AsyncImageLoader();
		}
		
		public int getCount() {
			return mList.size();
		}




		public void destroyItem(ViewGroup container, int position,Object object)
		{
			container.removeView(mList.get(position));
		}



		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}


		/**
		 * Shows the cached drawable at once, and the callback sets the loaded drawable on the same
		 * page view once it arrives.
		 */
		public Object instantiateItem(final ViewGroup container, final int position) {

			Drawable cachedImage = asyncImageLoader.loadDrawable(filename,
					urls[position],
					new AsyncImageLoader.ImageCallback() {
						public void imageLoaded(Drawable imageDrawable,
								String imageUrl) {
							
							
							View view = mList.get(position);
							image = (ImageView) view.findViewById(R.id.v_dots);
							image.setBackground(imageDrawable);
							// addView throws if the child still has a parent, so the page is
							// detached first; removing a view that is not a child has no effect.
							container.removeView(mList.get(position));
							container.addView(mList.get(position));

						}
					});

			View view = mList.get(position);
			image = (ImageView) view.findViewById(R.id.v_dots);
			image.setBackground(cachedImage);
			// The same detach-then-attach keeps this call safe when the pager asks for a page that
			// is still attached.
			container.removeView(mList.get(position));
			container.addView(mList.get(position));
		return mList.get(position);


		}
		
	}

	// 轮播：切换到下一页
	private class ScrollTask implements Runnable {

		/**
		 * Runs on the executor thread, so it only computes the next index and leaves the page
		 * change to the handler.
		 */
		public void run() {
			// No page turns before the hotel's pictures have come and the pager is built.
			if (viewPager == null) {
				return;
			}
			synchronized (viewPager) {
				System.out.println("currentItem: " + currentItem);
				
				// Wraps to the first page: with 3 pages, index 2 becomes (2 + 1) % 3 = 0.
				currentItem = (currentItem + 1) % list.size();
		
				Message msg = new Message();
				msg.what = 1;
				// ViewPager must be changed on the UI thread, hence the message rather than a
				// direct setCurrentItem call.
				handler.sendMessage(msg);
			}
		}

	}

	@Override
	protected void onStart() {
	
			// A new executor is made on each start; the first turn comes after one second, then
			// one every two seconds.
			scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
			scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 2,
			TimeUnit.SECONDS);
	        
		super.onStart();
	}

	@Override
	protected void onStop() {
		// Prevents further turns while stopped; the next onStart creates a fresh executor.
		scheduledExecutorService.shutdown();
		super.onStop();
	}

	private void AlterImage(){
		// Widens the list layout to the full window and sets its height from the screen density.
		ViewGroup.LayoutParams homelistlayoutparams = homelistlayout.getLayoutParams();
		homelistlayoutparams.width  = (int)scale.getWindowwidth();
		// With density 2.0 the height is 50 × 2.0 × 15 = 1500 pixels; 15 is the same count passed
		// to Roomadapter.
		homelistlayoutparams.height =(int) (50.0*scale.getWindowdensity()*15.0);
		homelistlayout.setLayoutParams(homelistlayoutparams);
		
		ViewGroup.LayoutParams lefttiaoparams = lefttiao.getLayoutParams();
		// A square of 8% of the window width: a 1080-pixel-wide window gives 86 pixels, since 86.4
		// is truncated.
		lefttiaoparams.width  = (int)((int)scale.getWindowwidth()*0.08);
		lefttiaoparams.height =(int) ((int)scale.getWindowwidth()*0.08);
		lefttiao.setLayoutParams(lefttiaoparams);
		}
	@Override
	protected void onDestroy() {
		// Empties the activity-level loader's cache when the activity ends.
		loader.clearCache();
		super.onDestroy();
	}

}
