/*
 * Shows hotel rows taken from Attribute_OrderLIst: name, telephone and address, plus three text
 * views drawn with a strike-through. Tapping a row opens DetailsAcitivity with that hotel's ID
 * under "HotelIdStr". The constructor also stores check-in and check-out year, month and day and a
 * night count in static fields. Because those fields are static, all instances share them, and
 * each new adapter overwrites the values that earlier ones set.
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
import cn.com.solroro.attribute.Attribute_OrderLIst;
import cn.com.solroro.reserve_controls.DetailsAcitivity;

import java.util.ArrayList;

/**
 * 提交订单
 */
public class OrdersAdapter extends BaseAdapter {
	private Context context;
	ViewHolder holder;
	LayoutInflater inflater;
	private ArrayList<Attribute_OrderLIst> attribute_OrderLIst;
	/**
	 * Static, so the values belong to the class rather than to one adapter; the most recently
	 * constructed adapter's values are the ones held.
	 */
	private static String in_day = null;
	private static String out_day = null;
	private static String in_month = null;
	private static String out_month = null;
	private static String in_years = null;
	private static String out_years = null;
	private static String nights = null;

	public OrdersAdapter(Context context,
			ArrayList<Attribute_OrderLIst> attribute_OrderLIst, String in_years, String in_month,
			String in_day, String out_years, String out_month, String out_day,String nights) {
		this.context = context;
		this.attribute_OrderLIst = attribute_OrderLIst;
		OrdersAdapter.in_day = in_day;
		OrdersAdapter.out_day = out_day;
		OrdersAdapter.in_month = in_month;
		OrdersAdapter.out_month = out_month;
		OrdersAdapter.in_years = in_years;
		OrdersAdapter.out_years = out_years;
		OrdersAdapter.nights = nights;
	}

	@Override
	public int getCount() {
		// A null list yields 0 rows; a non-null list is indexed directly by position in getView.
		return attribute_OrderLIst == null ? 0 : attribute_OrderLIst.size();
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
			convertView = inflater.inflate(R.layout.ordersadapter, null);
			holder.titlename = (TextView) convertView
					.findViewById(R.id.titlenames);
			holder.hoteladdrss = (TextView) convertView
					.findViewById(R.id.hoteladdrss);
			holder.hotelphone = (TextView) convertView
					.findViewById(R.id.hotelphone);
			holder.menshione = (TextView) convertView
					.findViewById(R.id.menshione);
			holder.menshitwo = (TextView) convertView
					.findViewById(R.id.menshitwo);
			holder.menshithree = (TextView) convertView
					.findViewById(R.id.menshithree);
			// setFlags replaces every paint flag with strike-through alone, so other flags on
			// these paints, such as anti-aliasing, are cleared. This is done only at inflation
			// because recycled views keep their paint.
			holder.menshione.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);
			holder.menshitwo.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);
			holder.menshithree.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Text is rebound on every call, because a recycled view may still show a different hotel.
		holder.titlename.setText(attribute_OrderLIst.get(position)
				.getHotelName());
		holder.hotelphone.setText(attribute_OrderLIst.get(position)
				.getTelephone());
		holder.hoteladdrss
				.setText(attribute_OrderLIst.get(position).getAddress());
		
		// A fresh listener captures this position on each bind. The hotel ID is read from the list
		// when the tap happens, not when the row is bound.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, DetailsAcitivity.class);
				// The receiving activity reads the ID under the key "HotelIdStr".
				intent.putExtra("HotelIdStr", attribute_OrderLIst.get(position)
						.getHotelID());
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	private final class ViewHolder {
		private TextView titlename;
		private TextView hoteladdrss;
		private TextView hotelphone;
		private TextView menshione;
		private TextView menshitwo;
		private TextView menshithree;
	}
}
