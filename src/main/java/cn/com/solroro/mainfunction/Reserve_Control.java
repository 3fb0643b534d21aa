/*
 * Shows a booking control screen with two panels, an order list and a VIP area, only one of them
 * shown at a time. Touching the order or vip image swaps the panels with fade animations and
 * changes the order image's background to show which panel is selected. The other controls close
 * the screen, open order creation, help or the music box, or show a quit dialog. onCreate must
 * find the views and load the animations before the layout sizes and listeners that depend on them
 * are set.
 */
package cn.com.solroro.mainfunction;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.solroro.R;
import cn.com.solroro.orderdetailss.CreateNewOrder;
import cn.com.solroro.orderdetailss.HelpActivity;
import cn.com.solroro.personalcenter.MyMusicBox;
import cn.com.solroro.self_adaption_button.Faceplate_Button;
import cn.com.solroro.self_adaption_button.Return_Button;
import cn.com.solroro.self_adaption_dialog.QuitDialog;
import cn.com.solroro.user_defined_adapter.OrderAdapter;

import java.util.ArrayList;
import java.util.List;

public class Reserve_Control extends Activity
{
	private Return_Button return_Button;
	private Faceplate_Button faceplate_Button;
	private Button roombutton;
	private Button Createorder;
	private ListView orderlist;
	private QuitDialog dialog;
	private View orderlayout;
	private View viplayout;
	private ImageView order;
	private ImageView orderbutton;
	private ImageView vipbutton;
	private ImageView vip;
	private View orderbuttonlayout;
	private View vipbuttonlayout;
	private List<String> list = new ArrayList<String>();
	private OrderAdapter adapter;
	private View managelinkman;
	private View managemusicbox;
	private TextView quit;
	private Animation fadeIn;
	private Animation fadeOut;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reserve_layout);
		initview();
		// The animations have to exist before any touch listener can start them.
		fade_in_bitmap();
		// initlayout must run before AlterImage, which resizes the two layouts it looks up.
		initlayout();
		AlterImage();
		Click_listener();
	}

	/** 监听器 */
	private void Click_listener()
	{
		roombutton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		Createorder.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(Reserve_Control.this, CreateNewOrder.class);
				startActivity(intent);
			}
		});
		// Every event returns true, so the image takes the whole gesture: DOWN disables the VIP
		// button image, CANCEL re-enables it, and only UP switches panels.
		vip.setOnTouchListener(new View.OnTouchListener()
		{

			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				int action = event.getAction();
				switch (action)
				{
				case MotionEvent.ACTION_DOWN:
					vipbutton.setEnabled(false);
					break;
				case MotionEvent.ACTION_CANCEL:
					vipbutton.setEnabled(true);
					break;
				case MotionEvent.ACTION_UP:
					vipbutton.setEnabled(true);
					// The whiteindent background on the order image marks the VIP panel as
					// selected.
					order.setBackgroundResource(R.drawable.whiteindent);
					// The order panel fades out and is hidden, then the VIP panel is shown and
					// fades in.
					orderlayout.startAnimation(fadeOut);
					orderlayout.setVisibility(View.GONE);
					viplayout.setVisibility(View.VISIBLE);
					viplayout.startAnimation(fadeIn);
					break;
				default:
					break;
				}

				return true;
			}
		});
		order.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				int action = event.getAction();
				switch (action)
				{
				case MotionEvent.ACTION_DOWN:
					orderbutton.setEnabled(false);
					break;
				case MotionEvent.ACTION_CANCEL:
					orderbutton.setEnabled(true);
					break;
				case MotionEvent.ACTION_UP:
					orderbutton.setEnabled(true);
					// Tapping the order image gives it a solid #FFEFE0 background, the opposite of
					// the whiteindent set by the vip tap.
					order.setBackgroundColor(Color.parseColor("#FFEFE0"));
					viplayout.startAnimation(fadeOut);
					viplayout.setVisibility(View.GONE);
					orderlayout.setVisibility(View.VISIBLE);
					orderlayout.startAnimation(fadeIn);
					break;
				default:
					break;
				}
				return true;
			}
		});
		managelinkman.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(Reserve_Control.this, HelpActivity.class);
				startActivity(intent);
				
			}
		});
		managemusicbox.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(Reserve_Control.this, MyMusicBox.class);
				startActivity(intent);
			}
		});
		quit.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// A new dialog is built on each tap and kept in dialog.
				dialog = new QuitDialog(Reserve_Control.this, R.layout.quitdialog);
				dialog.show();
				
			}
		});
	}

	public void fade_in_bitmap()
	{
		fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in_set_alpha);
		fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out_set_alpha);
	}

	/** 获取控件 */
	private void initview()
	{
		// Five identical entries fill the list before OrderAdapter is built on it.
		list.add("0123456789");
		list.add("0123456789");
		list.add("0123456789");
		list.add("0123456789");
		list.add("0123456789");
		adapter = new OrderAdapter(this, list);
		roombutton = (Button) findViewById(R.id.roombutton);
		vip = (ImageView) findViewById(R.id.vip);
		order = (ImageView) findViewById(R.id.order);
		vipbutton = (ImageView) findViewById(R.id.vipbutton);
		orderbutton = (ImageView) findViewById(R.id.orderbutton);
		quit = (TextView)findViewById(R.id.quit);
		Createorder = (Button) findViewById(R.id.Createorder);
		orderlist = (ListView) findViewById(R.id.orderlist);
		// A divider height of 0 removes the gaps between order rows.
		orderlist.setDividerHeight(0);
		orderlist.setAdapter(adapter);
		orderlayout = findViewById(R.id.orderlayout);
		viplayout = findViewById(R.id.viplayout);
		managelinkman = findViewById(R.id.managelinkman);
		managemusicbox = findViewById(R.id.managemusicbox);
		// The underline is added to the paint's flags, so anti-aliasing stays.
		quit.getPaint().setFlags(quit.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
	}

	/** 修改控件大小以适应屏幕 */
	@SuppressWarnings("deprecation")
	private void AlterImage()
	{
		// Target sizes come from Return_Button and Faceplate_Button, and the int casts drop any
		// fraction.
		return_Button = new Return_Button(this);
		faceplate_Button = new Faceplate_Button(this);
		// 修改返回按钮大小
		ViewGroup.LayoutParams roombuttonlayoutparams = roombutton.getLayoutParams();
		roombuttonlayoutparams.width = (int) return_Button.getWidth();
		roombuttonlayoutparams.height = (int) return_Button.getHeight();
		roombutton.setLayoutParams(roombuttonlayoutparams);
		// 修改vip按钮跟order订单按钮
		ViewGroup.LayoutParams orderbuttonlayoutparams = orderbuttonlayout.getLayoutParams();
		orderbuttonlayoutparams.width = (int) faceplate_Button.getWidth();
		orderbuttonlayoutparams.height = (int) faceplate_Button.getHeight();
		orderbuttonlayout.setLayoutParams(orderbuttonlayoutparams);
		// Both tab layouts share one LayoutParams object, so they always get the same size.
		vipbuttonlayout.setLayoutParams(orderbuttonlayoutparams);
	}

	/** 得到layout */
	private void initlayout()
	{
		orderbuttonlayout = findViewById(R.id.orderbuttonlayout);
		vipbuttonlayout = findViewById(R.id.vipbuttonlayout);
	}

	@Override
	protected void onDestroy()
	{
		// View references and the list are cleared before the framework tears the activity down.
		vipbuttonlayout = null;
		orderbuttonlayout = null;
		managemusicbox = null;
		managelinkman = null;
		viplayout = null;
		orderlayout = null;
		quit = null;
		orderbutton = null;
		vipbutton = null;
		order = null;
		vip = null;
		list = null;
		orderlist = null;
		roombutton = null;
		Createorder = null;
		super.onDestroy();
	}
}
