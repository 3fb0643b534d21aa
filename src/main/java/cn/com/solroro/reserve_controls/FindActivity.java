/*
 * Shows a list of place names with three tab buttons that switch its contents between three fixed
 * string arrays. onCreate finds the views, fills the list from the first array and hands it to the
 * adapter. onBuClick copies the array that matches the clicked button's id into a new list. It
 * then gives that button the drawable background, resets the other two to the colour, and rebuilds
 * the adapter, so each switch makes a fresh list and adapter.
 */
package cn.com.solroro.reserve_controls;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import cn.com.solroro.R;
import cn.com.solroro.user_defined_adapter.FindAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索位置
 */
public class FindActivity extends Activity {
	// 搜索显示的列表
	private ListView findlist;
	private FindAdapter adapter;
	private List<String> list;
	private Button metroBut;
	private Button businessBut;
	private Button barrioBut;
	/**
	 * Each of the three arrays holds exactly 28 entries, which is the fixed bound every copy loop
	 * uses; a shorter array would throw ArrayIndexOutOfBoundsException when its tab is chosen.
	 */
	private String [] ditieStrings={"10号线(新江湾城-虹桥火车站)","110号线(江苏路-安亭)","11号线(江苏路-嘉定北)","磁悬浮(龙阳路-浦东机场)","10号线(新江湾城-虹桥火车站)","10号线(新江湾城-虹桥火车站)","10号线(新江湾城-虹桥火车站)","10号线(新江湾城-虹桥火车站)","10号线(新江湾城-虹桥火车站)",
			"10号线(新江湾城-虹桥火车站)","10号线(新江湾城-虹桥火车站)","10号线(新江湾城-虹桥火车站)","10号线(新江湾城-虹桥火车站)","10号线(新江湾城-虹桥火车站)",
			"10号线(新江湾城-虹桥火车站)","10号线(新江湾城-虹桥火车站)","10号线(新江湾城-虹桥火车站)","10号线(新江湾城-虹桥火车站)","10号线(新江湾城-虹桥火车站)",
			"10号线(新江湾城-虹桥火车站)","10号线(新江湾城-虹桥火车站)","10号线(新江湾城-虹桥火车站)","10号线(新江湾城-虹桥火车站)","10号线(新江湾城-虹桥火车站)",
			"10号线(新江湾城-虹桥火车站)","10号线(新江湾城-虹桥火车站)","10号线(新江湾城-虹桥火车站)","10号线(新江湾城-虹桥火车站)",};
	private String [] shangqu={"安亭汽车站","安亭汽车站","安亭汽车站","安亭汽车站","安亭汽车站)","安亭汽车站)","1安亭汽车站桥火车站)","安亭汽车站桥火车站)","安亭汽车站)","安亭汽车站车站)","安亭汽车站桥火车站)","安亭汽车站车站)","安亭汽车站车站)","安亭汽车站车站)","安亭汽车站虹桥火车站)","安亭汽车站桥火车站)","安亭汽车站火车站)","安亭汽车站虹桥火车站)","安亭汽车站桥火车站)","安亭汽车安亭汽车站桥火车站)","安亭汽车站虹桥火车站)","安亭汽车站桥火车站)","安亭汽车站站桥火车站)","安亭汽车站桥火车站)","安亭汽车站桥火车站)","安亭汽车站车站火车站)","1安亭汽车站桥火车站)","安亭汽车站桥火车站)"};
	private String [] xingzheng={"昌平区","朝阳区","海淀区",
			"通州区","通州区)","通州区)","通州区)",
			"通州区","通州区","通州区","通州区",
			"通州区","通州区","通州区","通州区",
			"通州区","通州区","通州区","通州区",
			"通州区","通州区","通州区","通州区",
			"通州区","通州区","通州区","通州区",
			"通州区",};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.findactivity);
		// initView must run before initDate, because initDate sets the adapter on findlist, which
		// is null until initView looks it up.
		initView();
		list=new ArrayList();
		for (int i=0;i<28;i++) {
		list.add(ditieStrings[i]);
		}
		initDate(list);
	}
	
	/**
	 * Builds a new FindAdapter over the given list and replaces the ListView's adapter, so the
	 * view shows exactly that list and nothing from the previous selection.
	 */
	private void initDate(List<String> list) {
		adapter=new FindAdapter(FindActivity.this, list);
		findlist.setAdapter(adapter);
	}

	private void initView() {
		findlist=(ListView) findViewById(R.id.findlist);
		metroBut=(Button) findViewById(R.id.metro);
		businessBut=(Button) findViewById(R.id.business);
		barrioBut=(Button) findViewById(R.id.barrio);
	}
	
    /**
     * The clicked view's id picks the array and the highlighted button; an id that matches none of
     * the three cases changes nothing.
     */
    public void onBuClick(View v){
    	switch (v.getId()) {
		case R.id.metro:
			list=new ArrayList();
			for (int i = 0; i < 28; i++) {
				list.add(ditieStrings[i]);
			}
			businessBut.setBackgroundResource(R.color.findbut);
			metroBut.setBackgroundResource(R.drawable.button_shape);
			barrioBut.setBackgroundResource(R.color.findbut);
			initDate(list);
			break;
		case R.id.business:
			list=new ArrayList();
			for (int i = 0; i < 28; i++) {
				list.add(shangqu[i]);
			}
			businessBut.setBackgroundResource(R.drawable.button_shape);
			metroBut.setBackgroundResource(R.color.findbut);
			barrioBut.setBackgroundResource(R.color.findbut);
			initDate(list);
			break;
		case R.id.barrio:
			list=new ArrayList();
			for (int i = 0; i <28; i++) {
				list.add(xingzheng[i]);
			}
			barrioBut.setBackgroundResource(R.drawable.button_shape);
			metroBut.setBackgroundResource(R.color.findbut);
			businessBut.setBackgroundResource(R.color.findbut);
			initDate(list);
			break;
		}
    }
}
