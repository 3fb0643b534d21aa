/*
 * Shows a list of track names in the musiclist row layout and marks one selected row.
 * setCurPosition stores the selected index and triggers a redraw, and getView colours each row
 * against that index. Each row's ViewHolder rides in its tag for reuse. Only the top divider of
 * the first row is shown.
 */
package cn.com.solroro.user_defined_adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solroro.R;
import cn.com.solroro.self_adaption_button.Linelongs;

import java.util.ArrayList;

public class MusicAdapter extends BaseAdapter {
	private ArrayList<String> musiclist;
	private ViewHolder holder;
	private LayoutInflater inflater;
	private Context context;// 上下文环境
	private Linelongs linelongs;// 线条实例化
	/**
	 * -1 means no row is selected, so every row takes the unselected style.
	 */
	private int curPosition = -1;
	public MusicAdapter(ArrayList<String> musiclist, Context context){
		this.musiclist = musiclist;
		this.context = context;
	}

	/**
	 * Triggers a full redraw so the selected row is marked anew.
	 */
	public void setCurPosition(int curPosition) {
		// Any index that matches no row leaves every row unselected.
		this.curPosition = curPosition;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return musiclist.size();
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
			linelongs = new Linelongs(context);
			ViewGroup.LayoutParams linetopParams = holder.topline.getLayoutParams();
				// Only the width comes from Linelongs; the height stays as set in the layout.
				linetopParams.width = (int) linelongs.getWidth();
			holder.topline.setLayoutParams(linetopParams);
			// Both lines share this one LayoutParams object.
			holder.buttomline.setLayoutParams(linetopParams);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.musicname.setText(musiclist.get(position));
		// The selected row is marked orange; every other row gets white text on the
		// clock_color_shape background.
		if(position == curPosition){
			holder.musicname.setTextColor(Color.parseColor("#FF6100"));// 橘黄
		}else{
			holder.musicname.setTextColor(Color.parseColor("#ffffff"));// 白色
			holder.musicname.setBackgroundResource(R.drawable.clock_color_shape);
		}
		// Only the first row shows the top line, so a single line caps the list.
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
