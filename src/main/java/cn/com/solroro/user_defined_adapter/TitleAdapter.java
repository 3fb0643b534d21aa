/*
 * Shows title rows built from three parallel lists indexed by position: an image resource, a name
 * and a room state. Each row has a "choose" button that opens TitleMessge. getCount uses the size
 * of titlename, so roomstate and titlepicture need at least as many entries, or get throws
 * IndexOutOfBoundsException. addListener re-attaches the click listener on every bind.
 */
package cn.com.solroro.user_defined_adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solroro.R;
import cn.com.solroro.orderdetailss.TitleMessge;

import java.util.ArrayList;
import java.util.List;

public class TitleAdapter extends BaseAdapter {
	/**
	 * These empty lists are only starting values; the constructor replaces all three with the
	 * caller's lists, which are held directly.
	 */
	private List<String> titlename = new ArrayList<String>();
	private List<Integer> titlepicture = new ArrayList<Integer>();
	private List<String> roomstate = new ArrayList<String>();
	private ViewHorder horder;
	private LayoutInflater inflater;
	private Context context;
	private Intent intent;

	public TitleAdapter(Context context, List<String> titlename,
			List<String> roomstate, List<Integer> titlepicture) {
		this.context = context;
		this.titlename = titlename;
		this.roomstate = roomstate;
		this.titlepicture = titlepicture;
	}

	@Override
	public int getCount() {
		return titlename.size();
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
			inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.choosetitleadapter,
					null);
			horder = new ViewHorder();
			horder.titleImageView = (ImageView) convertView
					.findViewById(R.id.exterior);
			horder.selectroom = (Button) convertView.findViewById(R.id.choose);
			horder.titlename = (TextView) convertView
					.findViewById(R.id.titlename);
			horder.roomstate = (TextView) convertView
					.findViewById(R.id.roomstate);
			convertView.setTag(horder);
		} else {
			horder = (ViewHorder) convertView.getTag();
		}
		addListener(convertView, position);
		// Entries of titlepicture are drawable resource IDs and are set as the image view's
		// background, not its image source.
		horder.titleImageView.setBackgroundResource(titlepicture.get(position));
		horder.titlename.setText(titlename.get(position));
		// For example, row 2 shows titlename[2], roomstate[2] and titlepicture[2] together, so the
		// three lists must stay in the same order.
		horder.roomstate.setText(roomstate.get(position));
		return convertView;
	}

	/**
	 * The button is looked up by ID on each call. The listener starts TitleMessge with no extras,
	 * so every row opens the same screen whatever its position.
	 */
	public void addListener(View convertView, final int position) {
		Button button = (Button) convertView.findViewById(R.id.choose);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				intent = new Intent(context, TitleMessge.class);
				context.startActivity(intent);
			}
		});

	}

	private final class ViewHorder {
		private ImageView titleImageView;
		private TextView titlename;
		private TextView roomstate;
		private Button selectroom;
	}
}
