/*
 * Shows a two-row list built from parallel name, state and picture lists through TitleAdapter,
 * with a back button that finishes. onCreate finds the views, fills the lists and sets the
 * adapter, then wires the button and resizes it.
 */
package cn.com.solroro.orderdetailss;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import cn.com.solroro.R;
import cn.com.solroro.self_adaption_button.Return_Button;
import cn.com.solroro.user_defined_adapter.TitleAdapter;

import java.util.ArrayList;
import java.util.List;

public class Choicetitle extends Activity{
	private Button roombutton;
	private ListView choosetitlelist;
	private TitleAdapter adapter;
	/**
	 * Three parallel lists: entry i of each describes row i, so they must grow together and keep
	 * equal length.
	 */
	private List<String> titlename = new ArrayList<>();
	private List<String> roomstate = new ArrayList<>();
	private List<Integer> titlepicture = new ArrayList<>();
	private Return_Button return_Button;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choosetitle_layout);
		initview();
		listsetadapter();
		click_listener();
		AlterImage();
	}
	/**
	 * Must follow initview, since it sets the adapter on choosetitlelist.
	 */
	private void listsetadapter(){
		titlename.add("示范旅馆东区");
		titlename.add("示范旅馆西区");
		// The first row gets an empty state and the second gets "no rooms for now".
		roomstate.add("");
		roomstate.add("暂时无房");
		titlepicture.add(R.drawable.imageone);
		titlepicture.add(R.drawable.jingxuan);
		adapter = new TitleAdapter(Choicetitle.this,
				titlename, roomstate, titlepicture);
		// Zero divider height hides the separator lines between rows.
		choosetitlelist.setDividerHeight(0);
		choosetitlelist.setAdapter(adapter);
	}
	private void click_listener(){
		roombutton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	private void initview(){
		roombutton = (Button) findViewById(R.id.roombutton);
		choosetitlelist = (ListView) findViewById(R.id.choosetitlelist);
	}
	
	private void AlterImage() {
		return_Button = new Return_Button(this);
		ViewGroup.LayoutParams roombuttonlayoutparams = roombutton
				.getLayoutParams();
		// The back button takes Return_Button's width and height.
		roombuttonlayoutparams.width = (int) return_Button.getWidth();
		roombuttonlayoutparams.height = (int) return_Button.getHeight();
		roombutton.setLayoutParams(roombuttonlayoutparams);
	}
	
	@Override
	protected void onDestroy() {
		nullbutton(roombutton);
		choosetitlelist = null;
		super.onDestroy();
	}

	/**
	 * Resource id 0 clears the button's background drawable.
	 */
	private void nullbutton(Button button){
		button.setBackgroundResource(0);
	}
}
