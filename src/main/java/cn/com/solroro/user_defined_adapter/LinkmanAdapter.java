/*
 * Lists strings in the musiclist row layout, one row per entry. A ViewHolder is kept in each row's
 * tag so recycled rows skip findViewById. New rows size their divider lines from Linelongs.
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
import cn.com.solroro.self_adaption_button.Linelongs;

import java.util.ArrayList;
import java.util.List;

public class LinkmanAdapter extends BaseAdapter {
	/**
	 * Overwritten on every getView call with the holder of the row being bound.
	 */
	private ViewHolder holder;
	private LayoutInflater inflater;
	private Context context;// 上下文环境
	/**
	 * The constructor replaces this list with the caller's own reference.
	 */
	private List<String> list = new ArrayList<String>();// 存储返回的列表数据
	private Linelongs linelongs;// 线条实例化
	
	public LinkmanAdapter(Context context, List<String> list) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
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
			convertView = inflater.inflate(R.layout.musiclist, null);
			holder.topline = (ImageView) convertView.findViewById(R.id.linetop);
			holder.musicname = (TextView) convertView.findViewById(R.id.musicname);
			holder.buttomline = (ImageView) convertView.findViewById(R.id.linebuttom);
			// Linelongs supplies the width and height given to the top line.
			linelongs = new Linelongs(context);
			ViewGroup.LayoutParams linetopParams = holder.topline.getLayoutParams();
				linetopParams.width = (int) linelongs.getWidth();
				linetopParams.height = (int) linelongs.getHeight();
			holder.topline.setLayoutParams(linetopParams);
			// The same LayoutParams object is given to the bottom line, so both lines share one
			// size.
			holder.buttomline.setLayoutParams(linetopParams);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// list.get throws IndexOutOfBoundsException if the list shrinks without
		// notifyDataSetChanged.
		holder.musicname.setText(list.get(position));
		// Only the first row shows its top line; other rows hide it, as the layout does.
		if(position ==0){
			holder.topline.setVisibility(View.VISIBLE);
		}else{
			holder.topline.setVisibility(View.GONE);
		}
		return convertView;
	}

	private final class ViewHolder {
		private ImageView topline;
		private TextView musicname;
		private ImageView buttomline;	
	}
}
