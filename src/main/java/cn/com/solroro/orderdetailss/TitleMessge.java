/*
 * Shows a hotel's room list with buttons for its picture gallery and its description, and opens
 * ChoiceroomMessge when the first row is tapped. onCreate runs init first so the widget fields
 * exist. AlterImage then resizes the room button, listadapter fills three parallel lists and
 * attaches a Roomadapter sized from them, and click_listener wires the buttons and rows last. In
 * onDestroy the four buttons lose their backgrounds and the list reference is dropped.
 */
package cn.com.solroro.orderdetailss;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import cn.com.solroro.R;
import cn.com.solroro.self_adaption_button.Return_Button;
import cn.com.solroro.user_defined_adapter.Roomadapter;

import java.util.ArrayList;
import java.util.List;

public class TitleMessge extends Activity {
	private ListView roomlist;
	private Roomadapter adapter;
	private Button titledetails, electronic_map, atlas, roombutton;
	private Return_Button return_Button;
	/**
	 * Index i of roomnamelist, pricelist and statelist describes the same room, so the three lists
	 * must stay the same length; listadapter adds three entries to each.
	 */
	private List<String> roomnamelist = new ArrayList<String>();
	private List<String> pricelist = new ArrayList<String>();
	private List<String> statelist = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.titlemessage);
		init();
		AlterImage();
		listadapter();
		click_listener();
	}

	private void click_listener() {
		// 房间按钮，结束此界面
		roombutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TitleMessge.this.finish();
			}
		});
		// 图册按钮，点击启动图册，跳转到图册界面
		atlas.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TitleMessge.this,
						PictureViewPager.class);
				startActivity(intent);
			}
		});
		// 简介按钮，跳转至简介界面
		titledetails.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TitleMessge.this, Titledetails.class);
				startActivity(intent);
			}
		});
		//电子地图
		electronic_map.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		// 列表点击，跳转至房间类型界面
		roomlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only row 0 leads to another screen; taps on rows 1 and 2 fall to the default
				// case and do nothing.
				switch (position) {
				case 0:
					Intent intent = new Intent(TitleMessge.this,
							ChoiceroomMessge.class);
					startActivity(intent);
					break;

				default:
					break;
				}

			}
		});

	}

	private void listadapter() {
		// 房间名称集合
		roomnamelist.add("商务大床房");
		roomnamelist.add("豪华大床房");
		roomnamelist.add("豪华双床房");
		// 房间价格集合
		pricelist.add("569元");
		pricelist.add("509元");
		pricelist.add("489元");
		// 房间状态集合
		statelist.add("");
		statelist.add("暂时无房");
		statelist.add("");

		// A divider height of 0 removes the gaps between rows.
		roomlist.setDividerHeight(0);
		// The adapter is given the room count taken from roomnamelist, which is 3 here.
		adapter = new Roomadapter(this, roomnamelist.size(), "");
		roomlist.setAdapter(adapter);
	}

	private void init() {
		roomlist = (ListView) findViewById(R.id.roomlist);
		atlas = (Button) findViewById(R.id.atlas);
		titledetails = (Button) findViewById(R.id.titledetails);
		electronic_map = (Button) findViewById(R.id.electronic_map);
		roombutton = (Button) findViewById(R.id.roombutton);
	}

	/**
	 * Gives the room button the width and height reported by a Return_Button for this activity,
	 * truncating each float value to an int.
	 */
	private void AlterImage() {
		return_Button = new Return_Button(this);
		ViewGroup.LayoutParams roombuttonlayoutparams;
		roombuttonlayoutparams = roombutton.getLayoutParams();
		roombuttonlayoutparams.width = (int) return_Button.getWidth();
		roombuttonlayoutparams.height = (int) return_Button.getHeight();
		roombutton.setLayoutParams(roombuttonlayoutparams);
	}

	@Override
	protected void onDestroy() {
		nullbutton(roombutton);
		nullbutton(atlas);
		nullbutton(titledetails);
		nullbutton(electronic_map);
		// The list reference is dropped after its buttons have been cleared and before the
		// superclass teardown runs.
		roomlist = null;
		super.onDestroy();
	}

	private void nullbutton(Button button) {
		// Passing resource id 0 clears the button's background drawable.
		button.setBackgroundResource(0);
	}
}
