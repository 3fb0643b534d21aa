/*
 * Shows one facility name per row, read through getName. Rows are recycled with a ViewHolder kept
 * in each row's tag.
 */
package cn.com.solroro.user_defined_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.solroro.R;
import cn.com.solroro.attribute.Attribute_Details;

import java.util.ArrayList;

/**
 * 酒店设施列表：每行一个设施名称
 */
public class FacilitiesAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Attribute_Details> attribute_Details;
	private ViewHolder holder;

	public FacilitiesAdapter(Context context, ArrayList<Attribute_Details> attribute_Details) {
		this.context = context;
		this.attribute_Details = attribute_Details;
	}

	@Override
	public int getCount() {
		// 没有设施数据时列表为空
		return attribute_Details != null ? attribute_Details.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the Attribute_Details entry, unlike adapters here that return the position.
		return attribute_Details.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a new row is inflated and looked up; a recycled row gets its TextView back from the
		// tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.facilitiesadapter, null);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every bind overwrites the text, so a recycled row never shows a stale name.
		holder.name.setText(attribute_Details.get(position).getName());
		return convertView;
	}

	private final class ViewHolder {
		private TextView name;
	}
}
