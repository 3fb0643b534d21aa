/*
 * Hot-city grid using the citysadapter row and citys TextView; clicks inherit the message that has
 * what 1 and the city as obj.
 */
package cn.com.solroro.user_defined_adapter;

import android.content.Context;
import android.os.Handler;

import cn.com.solroro.R;
import cn.com.solroro.attribute.Attribute_CityList;

import java.util.ArrayList;

/**
 * 热门城市：点击城市时把该城市以消息1发给页面的handler
 */
public class CitysAdapter extends CityListAdapter {

	public CitysAdapter(Context context, ArrayList<Attribute_CityList> list, Handler handler) {
		super(context, list, handler, R.layout.citysadapter, R.id.citys);
	}
}
