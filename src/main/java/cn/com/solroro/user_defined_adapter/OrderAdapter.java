/*
 * Lists order-number strings. Each row has a button that opens OrderDetails with the row index
 * passed as the int extra "position". getView inflates order_layout and caches the number text and
 * button in a ViewHorder tag. It then calls addListener on every bind, so a recycled row always
 * sends the index it currently shows. getCount reads the list size directly, so the list passed in
 * must not be null.
 */
package cn.com.solroro.user_defined_adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.com.solroro.R;
import cn.com.solroro.orderdetailss.OrderDetails;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends BaseAdapter {
 /**
  * The empty list is only a starting value; the constructor replaces it with the caller's list.
  */
 private List<String> list=new ArrayList<String>();
 private ViewHorder horder;
 private LayoutInflater inflater;
 private Context context;
 private Intent intent;
	 public OrderAdapter(Context context,List<String> list) {
		 this.context=context;
		 this.list=list;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		  
		if(convertView==null){
			inflater=LayoutInflater.from(context);
			// For an empty list the noorder layout is inflated instead, and no holder is built or
			// tagged for it.
			if(list.size()<=0){
				convertView=inflater.inflate(R.layout.noorder, null);
				
			}else{
				convertView=inflater.inflate(R.layout.order_layout, null);
				horder=new ViewHorder();
				horder.selectdetails=(Button)convertView.findViewById(R.id.selectdetails);
				horder.subscribenumber=(TextView)convertView.findViewById(R.id.subscribenumber);
			    convertView.setTag(horder);
			}
			
		}
		else{
			horder=(ViewHorder)convertView.getTag();
		}
		// The listener is attached again on each bind because the captured position must match the
		// row now shown, not the row this view was first built for.
		addListener(convertView,position);
		horder.subscribenumber.setText(list.get(position));
		return convertView;
	}
 
	public void addListener(View convertView,final int position){
		// The button is looked up again by ID instead of being read from the holder; both refer to
		// the same selectdetails view.
		Button button=(Button)convertView.findViewById(R.id.selectdetails);
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				intent=new Intent(context,OrderDetails.class);
				// The extra is the list index, not the order number text, so OrderDetails must
				// resolve the order from that index.
				intent.putExtra("position", position);
				context.startActivity(intent);
			}
		});
	}
  
 private final class ViewHorder{
 private TextView subscribenumber;
 private Button  selectdetails;
 }
}
