/*
 * Shows one place name string per row from the findadapter layout. Rows are recycled through a
 * ViewHolder saved as each view's tag.
 */
package cn.com.solroro.user_defined_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.solroro.R;

import java.util.List;

/**
 * 快速查找的列表：每行一个地点名称
 */
public class FindAdapter extends BaseAdapter {
	private Context context;
	private List<String> list;
	private ViewHolder holder;

	public FindAdapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// The list must be non-null; no empty fallback exists here.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the name string stored at that position.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The row is inflated only once; after that the tag gives back the holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.findadapter, null);
			holder.text = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.text.setText(list.get(position));
		return convertView;
	}

	private final class ViewHolder {
		private TextView text;
	}
}
