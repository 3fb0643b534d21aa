/*
 * Shows two-column rows, with namelist[i] on the left and contentList[i] on the right. The row
 * count follows namelist, so contentList needs at least as many entries. Rows are inflated from
 * writerorderadapter and recycled through a ViewHolder tag. getItem and getItemId return the
 * position itself.
 */
package cn.com.solroro.user_defined_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solroro.R;

import java.util.ArrayList;
import java.util.List;

public class WriteorderAdapter extends BaseAdapter {
	/**
	 * Both empty lists are replaced by the constructor's arguments, which are stored without
	 * copying.
	 */
	private List<String> namelist = new ArrayList<String>();
	private List<String> contentList = new ArrayList<String>();
	private ViewHolder holder;
	private LayoutInflater inflater;
	private Context context;

	public WriteorderAdapter(Context context, List<String> namelist,
			List<String> contentList) {
		this.namelist = namelist;
		this.contentList = contentList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return namelist.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.writerorderadapter, null);

			holder.topline = (ImageView) convertView.findViewById(R.id.linetop);
			holder.left = (TextView) convertView.findViewById(R.id.left);
			holder.right = (TextView) convertView.findViewById(R.id.right);
			// The bottom line is cached but getView never changes it, so it keeps the visibility
			// set in the layout.
			holder.buttomline = (ImageView) convertView
					.findViewById(R.id.linebuttom);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The two lists are paired by index; for example, namelist ["Name","Phone"] and
		// contentList ["A","B"] give a second row showing Phone beside B.
		holder.left.setText(namelist.get(position));
		holder.right.setText(contentList.get(position));
		// Only the first row shows the top line; a recycled first-row view hides it again.
		if (position == 0) {
			holder.topline.setVisibility(View.VISIBLE);
		} else {
			holder.topline.setVisibility(View.GONE);
		}
		return convertView;
	}

	private final class ViewHolder {
		private ImageView topline;
		private TextView left;
		private TextView right;
		private ImageView buttomline;
	}
}
