/*
 * Lists song names with one selectable row. setCurPosition stores the chosen index and triggers a
 * rebind, and getView then colours that row orange and the rest white. Each row has divider lines
 * above and below the name, sized from Linelongs. The top line appears only on row 0. The
 * preferences opened in the constructor are read only while the selected row is bound. getCount
 * reads the list size directly, so the list must not be null.
 */
package cn.com.solroro.user_defined_adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.solroro.MyClass.RequestParams_HttpUtils;
import cn.com.solroro.R;
import cn.com.solroro.self_adaption_button.Linelongs;

import java.util.ArrayList;

/**
 * 高级服务TV点歌台
 * 
 */
public class TVAdapter extends BaseAdapter {
	private ArrayList<String> arrayList;
	private Context context = null;
	private LayoutInflater inflater;
	private ViewHolder holder;
	/**
	 * The "tv" preferences hold the switch state under "onoff", and "userinfo" holds "RoomNumber".
	 */
	private SharedPreferences sp; // 储存开关状态
	private SharedPreferences sps; // 储存房间号等请求信息
	

	/**
	 * Any index outside 0 to size-1, including the initial -1, matches no row, so every row is
	 * drawn white.
	 */
	public void setCurPosition(int curPosition) {
		this.curPosition = curPosition;
		this.notifyDataSetChanged();
	}

	private Linelongs linelongs;
	private int curPosition = -1;

	private RequestParams_HttpUtils requestParams;

	public TVAdapter(ArrayList<String> arrayList, Context context) {
		this.arrayList = arrayList;
		this.context = context;
		requestParams = new RequestParams_HttpUtils();
		// Both preference files are opened once with MODE_PRIVATE and read on later binds; the
		// values read are the ones current at bind time.
		sps = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		sp = context.getSharedPreferences("tv", Context.MODE_PRIVATE);
	}

	@Override
	public int getCount() {
		return arrayList.size();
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
			convertView = inflater.inflate(R.layout.musiclist, null);
			holder.topline = (ImageView) convertView
					.findViewById(R.id.linetop);
			holder.musicname = (TextView) convertView
					.findViewById(R.id.musicname);
			holder.buttomline = (ImageView) convertView
					.findViewById(R.id.linebuttom);

			// A new Linelongs is created for each freshly inflated row; its width and height set
			// the size of both divider lines.
			linelongs = new Linelongs(context);
			ViewGroup.LayoutParams linetopParams = holder.topline.getLayoutParams();
			linetopParams.width = (int) linelongs.getWidth();
			linetopParams.height = (int) linelongs.getHeight();
			holder.topline.setLayoutParams(linetopParams);
			// The top and bottom lines are given the same LayoutParams object, so both share the
			// same size.
			holder.buttomline.setLayoutParams(linetopParams);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.musicname.setText(arrayList.get(position));
		// The selected row is marked orange. A message is shown while the switch is "on" but no
		// room number is stored. This check repeats whenever that row is bound.
		if (position == curPosition) {
			holder.musicname.setTextColor(Color.parseColor("#FF6100"));// 橘黄
			// getString defaults to "", so a missing "onoff" key behaves as off and a missing
			// "RoomNumber" counts as empty.
			if (sp.getString("onoff", "").equals("on")) {
				if (sps.getString("RoomNumber", "").equals("")) {
					Toast.makeText(context, "连接服务器失败......", Toast.LENGTH_LONG)
							.show();
				}
			}

		} else {
			// Only this branch sets a background. The selected branch leaves whatever background
			// the recycled view already had.
			holder.musicname.setTextColor(Color.parseColor("#ffffff"));// 白色
			holder.musicname
					.setBackgroundResource(R.drawable.clock_color_shape);
		}

		// GONE removes the top line's space entirely, so only row 0 is taller by one line.
		if (position == 0) {
			holder.topline.setVisibility(View.VISIBLE);
		} else {
			holder.topline.setVisibility(View.GONE);
		}
		// The last row hides its bottom line.
		if (position == arrayList.size() - 1) {
			// INVISIBLE, unlike GONE, keeps the line's space. For example, with 5 songs, row 4
			// still takes the full height but draws no bottom line.
			holder.buttomline.setVisibility(View.INVISIBLE);
		} else {
			holder.buttomline.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	private final class ViewHolder {
		private ImageView topline;
		private TextView musicname;
		private ImageView buttomline;
	}
}
