/*
 * Shows an order form as a list of label and value rows, with buttons to close it, to pick a
 * contact in Choicelinkman, and to submit through a SubmitOrderDialog. initview looks up the
 * widgets, builds two parallel lists of eight labels and eight values, and hands both to a
 * WriteorderAdapter. AlterImage and click_listener then use the buttons that initview found.
 * onDestroy clears three button backgrounds and dismisses the submit dialog if one was ever
 * created.
 */
package cn.com.solroro.orderdetailss;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import cn.com.solroro.R;
import cn.com.solroro.self_adaption_button.Return_Button;
import cn.com.solroro.self_adaption_dialog.SubmitOrderDialog;
import cn.com.solroro.user_defined_adapter.WriteorderAdapter;

import java.util.ArrayList;
import java.util.List;

public class WriteOrder extends Activity {
	private Button choiceuserman, submitorder, roombutton;
	private Return_Button return_Button;
	private ListView writeorderlist;
	private SubmitOrderDialog dialog;
	/**
	 * namelist and contentList are parallel: entry i of each forms row i, so both hold eight items
	 * and must grow together.
	 */
	private List<String> namelist = new ArrayList<String>();
	private List<String> contentList = new ArrayList<String>();
	private WriteorderAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.writeorder);
		initview();
		AlterImage();
		click_listener();
	}

	private void click_listener() {
		//结束此界面
		roombutton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				WriteOrder.this.finish();
			}
		});
		//跳转至选择联系人界面
		choiceuserman.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(WriteOrder.this,Choicelinkman.class);
				startActivity(intent);
			}
		});
		//提交订单
		submitorder.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each tap builds a new dialog; the field keeps only the latest one, which is the
				// one onDestroy dismisses.
				dialog = new SubmitOrderDialog(WriteOrder.this,R.layout.submitorderdialog);
				dialog.show();
			}
		});

	}

	private void initview() {
		roombutton = (Button) findViewById(R.id.roombutton);
		choiceuserman = (Button) findViewById(R.id.choiceuserman);
		submitorder = (Button) findViewById(R.id.submitorder);
		writeorderlist = (ListView) findViewById(R.id.writeorderlist);
		
		//分别设定宿主名和内容
		namelist.add("房间数量");
		namelist.add("早餐份数（45元/份）");
		namelist.add("最早到店时间");
		namelist.add("最晚到店时间");
		namelist.add("客人姓名");
		namelist.add("手机号码");
		namelist.add("电子邮件");
		namelist.add("确认方式");
		contentList.add("1间");
		contentList.add("无需早餐");
		contentList.add("15:00");
		contentList.add("19:00");
		contentList.add("李四");
		contentList.add("18600000000");
		contentList.add("guest@mail.example");
		contentList.add("短信确认");
		
		//实例适配器
		adapter = new WriteorderAdapter(this, namelist, contentList);
		// A divider height of 0 removes the gaps between rows.
		writeorderlist.setDividerHeight(0);
		writeorderlist.setAdapter(adapter);

	}

	private void AlterImage() {
		// Matches the room button's size to the Return_Button's width and height, with each value
		// truncated to an int.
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
		nullbutton(choiceuserman);
		nullbutton(submitorder);
		// dialog stays null until submit is first tapped, so this check keeps dismiss from being
		// called on null.
		if (dialog != null) {
			dialog.dismiss();
		}
		writeorderlist = null;
		super.onDestroy();
	}
	private void nullbutton(Button button){
		// Passing resource id 0 clears the background drawable.
		button.setBackgroundResource(0);
	}

}
