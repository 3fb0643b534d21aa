/*
 * Lists city names through CityAdapter. A tap marks the row in the adapter and starts ChoiceTime,
 * and the back button finishes. initview fills the list and finds both views before AlterImage and
 * the listeners use them.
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
import cn.com.solroro.user_defined_adapter.CityAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * City picker: tapping a row marks it in the adapter and opens ChoiceTime.
 */
public class CreateNewOrder extends Activity {
	private Button roombutton;
	private CityAdapter adapter;
	private ListView cityListView;
	private List<String> list = new ArrayList<>();
	private Return_Button return_Button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choicecity);
		initview();
		AlterImage();
		Click_listener();
	}

	private void Click_listener() {
		roombutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row is marked before ChoiceTime starts; this screen is not finished, so back
				// from the calendar returns here.
				adapter.setCurPosition(position);
				startActivity(new Intent(CreateNewOrder.this, ChoiceTime.class));
			}
		});
	}

	private void initview() {
		roombutton = (Button) findViewById(R.id.roombutton);
		cityListView = (ListView) findViewById(R.id.citylist);
		// Rows appear in insertion order; one name is added twice, giving eight rows with seven
		// distinct names.
		list.add("北京");
		list.add("杭州");
		list.add("南京");
		list.add("大连");
		list.add("上海");
		list.add("杭州");
		list.add("无锡");
		list.add("苏州");
		adapter = new CityAdapter(this, list);
		// Zero divider height hides the separator lines between rows.
		cityListView.setDividerHeight(0);
		cityListView.setAdapter(adapter);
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
		cityListView = null;
		super.onDestroy();
	}

	private void nullbutton(Button button) {
		// Resource id 0 clears the button's background drawable.
		button.setBackgroundResource(0);
	}
}
