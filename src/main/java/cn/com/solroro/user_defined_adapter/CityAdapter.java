/*
 * Adapter for a plain list of city names that highlights one selected row orange. It reuses the
 * musiclist row layout and its musicname TextView, recycling rows through a ViewHolder tag.
 */
package cn.com.solroro.user_defined_adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.solroro.R;

import java.util.List;

/**
 * 城市列表，选中的一行高亮；curPosition 为 -1 时没有选中行
 */
public class CityAdapter extends BaseAdapter {
	private Context context;
	private List<String> list;
	private ViewHolder holder;
	private int curPosition = -1;

	public CityAdapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * Redraws at once; -1, or any index outside the list, leaves every row white.
	 */
	public void setCurPosition(int curPosition) {
		this.curPosition = curPosition;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Unlike the other adapters here, this one needs a non-null list.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the city name string itself.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The holder is stored as the tag, so a recycled row gets its TextView back without a
			// new lookup.
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.musiclist, null);
			holder.musicname = (TextView) convertView.findViewById(R.id.musicname);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.musicname.setText(list.get(position));
		// 每次都设置两种颜色，复用的行不会保留旧的选中状态
		if (position == curPosition) {
			holder.musicname.setTextColor(Color.parseColor("#FF6100"));// 橘黄
		} else {
			holder.musicname.setTextColor(Color.parseColor("#ffffff"));// 白色
		}
		return convertView;
	}

	private final class ViewHolder {
		private TextView musicname;
	}
}
