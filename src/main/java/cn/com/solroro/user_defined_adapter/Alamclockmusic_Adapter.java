/*
 * Row adapter for a music list. Each row shows a file name, and rows are recycled through a
 * ViewHolder stored as the view's tag. Each bind sets both the text and the colour, so a recycled
 * row never keeps the previous track's highlight.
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
import cn.com.solroro.attribute.Attribute_MyMusic;

import java.util.ArrayList;

/**
 * Lists alarm music by file name, with the entries whose alarm flag is "1" highlighted.
 */
public class Alamclockmusic_Adapter extends BaseAdapter {

	private ArrayList<Attribute_MyMusic> attribute_MyMusic;
	private LayoutInflater inflater;
	private Context context;
	private ViewHolder holder;

	public Alamclockmusic_Adapter(ArrayList<Attribute_MyMusic> attribute_MyMusic,
			Context context) {
		this.attribute_MyMusic = attribute_MyMusic;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list shows no rows instead of throwing.
		return attribute_MyMusic != null ? attribute_MyMusic.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the music entry; callers must index the list themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// holder is a shared field, but only the value from the current call is used because
			// each row carries its own holder in its tag.
			holder = new ViewHolder();
			inflater = LayoutInflater.from(context);
			// Inflating with a null parent ignores the root layout params declared in musiclist.
			convertView = inflater.inflate(R.layout.musiclist, null);
			holder.musicname = (TextView) convertView.findViewById(R.id.musicname);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.musicname.setText(attribute_MyMusic.get(position).getFilename());
		// Comparing from the literal side means a null alarm value falls through to white instead
		// of throwing.
		if ("1".equals(attribute_MyMusic.get(position).getAlarm())) {
			holder.musicname.setTextColor(Color.parseColor("#FF6100"));// 橘黄：闹钟音乐
		} else {
			holder.musicname.setTextColor(Color.parseColor("#ffffff"));// 白色
		}
		return convertView;
	}

	private final class ViewHolder {
		private TextView musicname;
	}
}
