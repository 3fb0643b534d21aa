/*
 * Shows text from the HotelName, Address, Telephone and HotelDescript extras, and opens
 * HotelFacilitiesActivity when the facilities row is tapped. onCreate reads every extra first.
 * initView then finds the views and creates the scaler, which initDate, initClick and AlterImage
 * all rely on, so that order must be kept. The facilities JSON string is never parsed here; it is
 * passed on unchanged under the same key.
 */
package cn.com.solroro.reserve_controls;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.solroro.MyClass.Screen_Scale;
import cn.com.solroro.R;

/**
 * 酒店详情页
 */
public class RoomInfoActivity extends Activity {
	private ImageView roomlocation;
	private ImageView linkmans;
	private Screen_Scale screen_Scale;
	private TextView titlenamess;
	private TextView hoteladdrss;
	private TextView hotelphone;
	private TextView hoteldescript;
	private LinearLayout hotelfacilities;
	private Intent intent;
	/**
	 * Raw facilities string from the launching screen, kept only to forward to the facilities
	 * list.
	 */
	private String facilities;
	private String HotelName;
	private String Address;
	private String Telephone;
	private String HotelDescript;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.roominfoactivity);
		intent=getIntent();
		HotelName=intent.getStringExtra("HotelName");
		Address=intent.getStringExtra("Address");
		Telephone=intent.getStringExtra("Telephone");
		HotelDescript=intent.getStringExtra("HotelDescript");
		facilities=intent.getStringExtra("facilities");
		initView();
		initDate();
		initClick();
		AlterImage();
	}
	
	private void initView() {
		screen_Scale=new Screen_Scale(this);
		roomlocation=(ImageView) findViewById(R.id.roomlocation);
		linkmans=(ImageView) findViewById(R.id.linkmans);
		titlenamess=(TextView) findViewById(R.id.titlenamess);
		hoteladdrss=(TextView) findViewById(R.id.hoteladdrss);
		hotelphone=(TextView) findViewById(R.id.hotelphone);
		hoteldescript=(TextView) findViewById(R.id.hoteldescript);
		hotelfacilities=(LinearLayout) findViewById(R.id.hotelfacilities);
	}
	
	/**
	 * 适配数据
	 */
	private void initDate() {
		titlenamess.setText(HotelName);
		hoteladdrss.setText(Address);
		hotelphone.setText(Telephone);
		hoteldescript.setText(HotelDescript);
	}
	
	private void initClick() {
		hotelfacilities.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(RoomInfoActivity.this, HotelFacilitiesActivity.class);
				// The key must match the "facilities" extra that HotelFacilitiesActivity reads, or
				// that screen receives null.
				intent.putExtra("facilities", facilities);
				startActivity(intent);
			}
		});
		
	}
	
	private void AlterImage() {
		// Every size is a fraction of the window width: at 1080 pixels the location icon becomes
		// 10 by 86 and the contact icon 86 by 75, each product truncated toward zero.
		ViewGroup.LayoutParams personalimgparams = roomlocation.getLayoutParams();
		personalimgparams.width = (int) ((int) screen_Scale.getWindowwidth() * 0.01);
		personalimgparams.height = (int) ((int) screen_Scale.getWindowwidth() * 0.08);
		roomlocation.setLayoutParams(personalimgparams);

		ViewGroup.LayoutParams linkmansparams = linkmans.getLayoutParams();
		linkmansparams.width = (int) ((int) screen_Scale.getWindowwidth() * 0.08);
		linkmansparams.height = (int) ((int) screen_Scale.getWindowwidth() * 0.07);
		linkmans.setLayoutParams(linkmansparams);
	}
	
}
