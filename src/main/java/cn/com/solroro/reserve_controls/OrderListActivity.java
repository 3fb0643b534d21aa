/*
 * Shows order entries for one city and stay: it requests them over the network and fills the list
 * when the reply arrives. onCreate copies the city and check-in/check-out extras into static
 * fields and starts the request with the handler. It then finds the views, sizes the left arrow
 * and binds the list once. When the handler gets message 0, gsonOrderList parses the reply, and
 * initDate rebinds the adapter with the new entries and the same dates.
 */
package cn.com.solroro.reserve_controls;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.solroro.MyClass.Params_HttpUtils;
import cn.com.solroro.MyClass.Screen_Scale;
import cn.com.solroro.MyClass.Systematic_Info;
import cn.com.solroro.R;
import cn.com.solroro.attribute.Attribute_OrderLIst;
import cn.com.solroro.user_defined_adapter.OrdersAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Map;

/**
 * 订单列表页
 */
public class OrderListActivity extends Activity {
	private ImageView lefttiao;
	private Screen_Scale screen;
	private ListView orderlist;
	private OrdersAdapter adapter;
	private TextView cityname;
	// 入离时间
	private TextView in_off_time;
	// 修改日期布局
	private View modification_timelayout;
	// 修改日期
	private TextView modification_time;
	// 周几
	private TextView inweek;
	private TextView outweek;
	private Intent intent;
	/**
	 * These values are static, so they outlive the activity, and each new onCreate overwrites them
	 * for every instance.
	 */
	private static String cityIdStr=null;
	// 日
	private static String in_day=null;
	private static String out_day=null;
	// 月份
	private static String in_month=null;
	private static String out_month=null;
	// 年
	private static String in_years=null;
	private static String out_years=null;
	private static String nights=null;
	// 当前城市名字
	private static String ciTyNameStr=null;
	
	// 存放入住的信息
	ArrayList<Attribute_OrderLIst> attribute_OrderLIst;
	/**
	 * Created in a field initializer on the thread that builds the activity, so it posts to that
	 * thread's looper; a reply is handled only after onCreate has returned and the views have been
	 * found.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg){
			switch (msg.what) {
			case 0:
				// msg.obj is expected to hold the response text; any other what value is ignored.
				gsonOrderList(msg.obj.toString());
				break;

			default:
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.orderlistactivity);
		// 拿到上个页面传递过来的值
		intent=getIntent();
		cityIdStr=intent.getStringExtra("cityid");
		in_day=intent.getStringExtra("in_day");
		in_month=intent.getStringExtra("in_month");
		in_years=intent.getStringExtra("in_years");
		out_day=intent.getStringExtra("out_day");
		out_month=intent.getStringExtra("out_month");
		out_years=intent.getStringExtra("out_years");
		nights=intent.getStringExtra("nights");
		ciTyNameStr=intent.getStringExtra("ciTyNameStr");
		//从网络中取得相应的数据
		Params_HttpUtils.orderList_RequestDatas(this, cityIdStr, handler);
		// 初始化控件
		initView();
		AlterImage();
		// 适配订单列表
		initDate();
		
		modification_time.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				modification_timelayout.setVisibility(View.VISIBLE);
			}
		});
	}
	/**
	 * 解析从网络中获取的数据
	 * @param responseinfo
	 */
	private void gsonOrderList(String responseinfo) {
		if (responseinfo!=null&&responseinfo.length()>0) {
			Gson gson=new GsonBuilder().create();
			// Only the first map of the parsed list is used, and its "message" value is itself a
			// JSON array that Gson turns into the order list. A null or empty result leaves the
			// current list and adapter untouched.
			ArrayList<Map<String, String>> arrays=Params_HttpUtils.getListMapByJson(responseinfo);
			if (arrays!=null&&arrays.size()>0) {
				Map<String, String > maps=arrays.get(0);
				String messageJson=maps.get("message");
				attribute_OrderLIst=gson.fromJson(messageJson, new TypeToken<ArrayList<Attribute_OrderLIst>>(){}.getType());
				initDate();
			}
			
		}
	}
	/**
	 * 适配订单列表
	 */
	private void initDate() {
		cityname.setText(ciTyNameStr);
		adapter = new OrdersAdapter(OrderListActivity.this,attribute_OrderLIst,in_years,in_month,in_day,out_years,out_month,out_day,nights);
		orderlist.setAdapter(adapter);
	}
	private void initView() {
		screen=new Screen_Scale(this);
		orderlist=(ListView) findViewById(R.id.orderlist);
		lefttiao=(ImageView) findViewById(R.id.lefttiao);
		cityname=(TextView) findViewById(R.id.cityname);
		in_off_time=(TextView) findViewById(R.id.in_off_time);
		// Shows the date from Systematic_Info.getDates_ymd() followed by a constant second value,
		// not the in/out extras read in onCreate.
		in_off_time.setText(Systematic_Info.getDates_ymd()+" / "+"2016-07-19");
		modification_timelayout=findViewById(R.id.modification_timelayout);
		modification_time=(TextView) findViewById(R.id.modification_time);
		inweek=(TextView) findViewById(R.id.inweek);
		outweek=(TextView) findViewById(R.id.outweek);
	}
	private void AlterImage() {
		ViewGroup.LayoutParams lefttiaoparams = lefttiao.getLayoutParams();
		// Both sides are 8% of the window width, truncated: a 1080-pixel window gives 86.4, so the
		// arrow is 86 by 86.
		lefttiaoparams.width = (int) ((int) screen.getWindowwidth() * 0.08);
		lefttiaoparams.height = (int) ((int) screen.getWindowwidth() * 0.08);
		lefttiao.setLayoutParams(lefttiaoparams);
	}
}
