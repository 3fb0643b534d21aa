/*
 * Produces a fixed number of room rows from the roomadapter layout. Each row has a menshione text
 * drawn with a strike-through and a homestate view that opens RoomDetailsActivity when tapped.
 * getView binds no per-row text or data, so every row looks the same and opens the same screen.
 * The constructor takes the row count and a URL and creates an AsyncImageLoader.
 */
package cn.com.solroro.user_defined_adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.solroro.R;
import cn.com.solroro.reserve_controls.AsyncImageLoader;
import cn.com.solroro.reserve_controls.RoomDetailsActivity;

import java.util.ArrayList;
import java.util.Map;

/**
 * 选择房间
 * 
 */
public class Roomadapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ViewHolder holder;
	private String url;
	/**
	 * The caller's row count, returned unchanged by getCount; for example, a size of 3 shows three
	 * identical rows.
	 */
	private int size;
	private ArrayList<Map<String, String>> roomsArray;// ArrayList集合放键值对
	private String filename = "hotel_details";
	@SuppressWarnings("unused")
	private AsyncImageLoader asyncImageLoader;

	public Roomadapter(Context context, int size, String url) {
		this.size = size;
		this.context = context;
		this.url = url;
		asyncImageLoader = new AsyncImageLoader();
		
	}


	@Override
	public int getCount() {
		return size;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.roomadapter, null);
			holder.menshione = (TextView) convertView
					.findViewById(R.id.menshione);
			holder.homestate = (TextView) convertView
					.findViewById(R.id.homestate);

			// setFlags replaces every paint flag with strike-through alone. It runs once per
			// inflated view, and the paint is kept when the view is recycled.
			holder.menshione.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The listener is set on every bind, but it carries no extras, so the tapped row's
		// position never reaches RoomDetailsActivity.
		holder.homestate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, RoomDetailsActivity.class);
				context.startActivity(intent);

			}
		});
		return convertView;

	}

	private final class ViewHolder {
		private TextView homestate;
		private TextView menshione;

	}
}
