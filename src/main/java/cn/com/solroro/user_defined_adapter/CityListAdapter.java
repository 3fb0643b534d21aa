/*
 * Binds Attribute_CityList entries by their Chinese name. A tap on a row's text sends a message
 * with what 1 and the tapped city as obj to the page's handler. The protected constructor lets
 * subclasses supply their own row layout and text id, and CitysAdapter does this.
 */
package cn.com.solroro.user_defined_adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.solroro.R;
import cn.com.solroro.attribute.Attribute_CityList;

import java.util.ArrayList;

/**
 * 全国城市列表：点击城市时把该城市以消息1发给页面的handler
 */
public class CityListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Attribute_CityList> list;
	private Handler handler;
	private ViewHolder holder;
	private int layout;
	private int textId;

	public CityListAdapter(Context context, ArrayList<Attribute_CityList> list, Handler handler) {
		// Uses the citylistadapter row and its citylists TextView.
		this(context, list, handler, R.layout.citylistadapter, R.id.citylists);
	}

	/** The row layout and its city name's TextView. */
	protected CityListAdapter(Context context, ArrayList<Attribute_CityList> list, Handler handler, int layout, int textId) {
		this.context = context;
		this.list = list;
		this.handler = handler;
		this.layout = layout;
		this.textId = textId;
	}

	@Override
	public int getCount() {
		// 请求失败时列表为null
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			// The layout and textId must match each other, or the lookup returns null and binding
			// fails.
			convertView = LayoutInflater.from(context).inflate(layout, null);
			holder.citylists = (TextView) convertView.findViewById(textId);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.citylists.setText(list.get(position).getCityCName());
		// A fresh listener is attached on every bind and captures the final position, so a
		// recycled row reports its current city. It sits on the TextView, so taps elsewhere in the
		// row send nothing.
		holder.citylists.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = new Message();
				msg.what = 1;
				msg.obj = list.get(position);
				// The handler processes the message on its own looper's thread; a null handler
				// fails only when a row is tapped.
				handler.sendMessage(msg);
			}
		});
		return convertView;
	}

	private final class ViewHolder {
		private TextView citylists;
	}
}
