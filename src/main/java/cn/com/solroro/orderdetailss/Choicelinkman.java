/*
 * Shows contacts in a ListView through LinkmanAdapter, with a back button that finishes and a
 * new-contact button that opens OpinionActivity. initview fills the list and sets the adapter
 * before AlterImage and the listeners run, since both use the buttons it finds.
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
import cn.com.solroro.personalcenter.OpinionActivity;
import cn.com.solroro.self_adaption_button.Return_Button;
import cn.com.solroro.user_defined_adapter.LinkmanAdapter;

import java.util.ArrayList;
import java.util.List;

public class Choicelinkman extends Activity{
	private Button roombutton;
	private Button newlinkman;
	private LinkmanAdapter adapter;
	private ListView linkmanlist;
	/**
	 * Backing list handed to LinkmanAdapter; initview adds two fixed entries in each onCreate.
	 */
	private List<String> list = new ArrayList<>();
	private Return_Button return_Button;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choicelinkman);
		initview();
		AlterImage();
		click_linstener();
	}
	private void click_linstener(){
		roombutton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		newlinkman.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Starts OpinionActivity without finishing, so back returns to this list.
				Intent intent_addinkman = new Intent(
						Choicelinkman.this, OpinionActivity.class);
				startActivity(intent_addinkman);
			}
		});
	}
	
	private void initview(){
		roombutton = (Button) findViewById(R.id.roombutton);
		newlinkman = (Button) findViewById(R.id.newlinkman);
		linkmanlist = (ListView) findViewById(R.id.linkmanlist);
		// Zero divider height hides the separator lines between rows.
		linkmanlist.setDividerHeight(0);
		list.add("张无忌");
		list.add("赵敏");
		adapter = new LinkmanAdapter(this, list);
		linkmanlist.setDividerHeight(0);
		linkmanlist.setAdapter(adapter);
		
	}
	private void AlterImage() {
		return_Button = new Return_Button(this);
		ViewGroup.LayoutParams roombuttonlayoutparams = roombutton.getLayoutParams();
		// The back button takes Return_Button's width and height.
		roombuttonlayoutparams.width = (int) return_Button.getWidth();
		roombuttonlayoutparams.height = (int) return_Button.getHeight();
		roombutton.setLayoutParams(roombuttonlayoutparams);
	}

	@Override
	protected void onDestroy() {
		nullbutton(roombutton);
		nullbutton(newlinkman);
		linkmanlist = null;
		super.onDestroy();
	}

	/**
	 * Resource id 0 clears the background; onDestroy applies it to both buttons.
	 */
	private void nullbutton(Button button){
		button.setBackgroundResource(0);
	}
}
