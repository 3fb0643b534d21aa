/*
 * Shows a list of facility details parsed from the JSON string passed in the "facilities" intent
 * extra. onCreate reads the extra, finds the ListView, parses the string with Gson into
 * attribute_Details and binds that list through FacilitiesAdapter.
 */
package cn.com.solroro.reserve_controls;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import cn.com.solroro.R;
import cn.com.solroro.attribute.Attribute_Details;
import cn.com.solroro.user_defined_adapter.FacilitiesAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 设施详情页的设施适配
 */
public class HotelFacilitiesActivity extends Activity {
	// 设施列表
	private ListView facilitieslist;
	private FacilitiesAdapter adapter;
	private Intent intent;
	private String facilities;
	/**
	 * Static, so the parsed list is shared by every instance of this screen and replaced on each
	 * onCreate.
	 */
	private static ArrayList<Attribute_Details> attribute_Details;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotelfacilitiesactivity);
		// 取得启动该Activity的Intent对象
		intent = getIntent();
		facilities = intent.getStringExtra("facilities");
		initView();
		// Parsing must come before the adapter is built, because the adapter is handed
		// attribute_Details as filled by this call.
		gsonFacilitiesList();
		adapter = new FacilitiesAdapter(HotelFacilitiesActivity.this, attribute_Details);
		facilitieslist.setAdapter(adapter);
	}

	/**
	 * 解析从上一个页面带过来的设施列表
	 */
	private void gsonFacilitiesList() {
		// 创建Gson
		Gson g = new GsonBuilder().create();
		// 将一个字符串解析成集合
		attribute_Details = g.fromJson(facilities, new TypeToken<ArrayList<Attribute_Details>>() {
		}.getType());
	}

	private void initView() {
		facilitieslist = (ListView) findViewById(R.id.facilitieslist);
	}
}
