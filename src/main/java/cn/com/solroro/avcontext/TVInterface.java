/*
 * Drives a TV remote panel inside a view that is passed in. The constructor fills a fixed channel
 * list, binds the views and restores the saved power state, then loads the fades, attaches the
 * listeners and sizes the buttons from the window width. Its five control buttons pass login and
 * hotel check-in gates, then call requestDatas. requestDatas POSTs a signed key code and, for the
 * power key, updates the power state from the reply. The flag clockonoffflag is shared by the
 * click handlers and the reply callback, and it is saved in the "tv" preferences so that a new
 * instance starts with the last confirmed state.
 */
package cn.com.solroro.avcontext;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.solroro.MyClass.AES256Cipher;
import cn.com.solroro.MyClass.MySharedPreferences;
import cn.com.solroro.MyClass.Params_HttpUtils;
import cn.com.solroro.MyClass.RequestParams_HttpUtils;
import cn.com.solroro.MyClass.Screen_Scale;
import cn.com.solroro.MyClass.Utiles_Info;
import cn.com.solroro.R;
import cn.com.solroro.attribute.Attribute_Code_Message;
import cn.com.solroro.user_defined_adapter.TVAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tencent.bugly.crashreport.BuglyLog;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class TVInterface {

	private View view;
	private Context context;
	private View tvbuttonlayout;
	private View tvlistlayout;
	private View clockonofflayout;
	private ImageView volumeadd;
	private ImageView volumesubtract;
	private ImageView tvadd;
	private ImageView tvsubtract;
	private ImageView clockonoff;
	private ImageView faceplatebutton;
	private ImageView listviewsbutton;
	private ImageView daohang_tv;
	private Animation fadeIn;
	private Animation fadeOut;
	private ListView tvlist;
	/**
	 * Channel labels shown by TVAdapter; gsontvlist fills it with fifteen fixed names before
	 * initview builds the adapter, so the list always has those fifteen rows.
	 */
	private ArrayList<String> arrayList = new ArrayList<String>();
	/**
	 * Set only here and exposed only through getTvfalgs; nothing in this class changes it.
	 */
	private String tvfalgs = "tv";
	/**
	 * Holds "on" or "off". The channel and volume handlers send only while it is "on", and only
	 * the power reply in requestDatas flips it.
	 */
	private String clockonoffflag= "off";
	private RequestParams_HttpUtils params;
	private SharedPreferences sp;
	SharedPreferences.Editor editor;
	private Screen_Scale scale;
	private TextView tvname;
	public boolean state = false;
	public boolean homestatebool= false;
	private static Attribute_Code_Message attribute_Code_Message;
	private int music; 
	private SoundPool spl;
	private TVAdapter adapter;
	private SharedPreferences userinfoSp;
	/**
	 * These static fields are shared by every instance. hotelid and roomnum are overwritten by
	 * each constructor call, and the other three are rebuilt on each requestDatas call.
	 */
	private static String timestamp;
	private static String decode = null;
	private static String encode = null;
    private static String hotelid = null;
	private static String roomnum = null;
	public static String [] homestate = new String[12];

	/**
	 * The setup order inside the try block matters: the list must exist before initview builds the
	 * adapter, and the views must be bound before the icon restore, the listeners or the sizing
	 * touch them.
	 */
	public TVInterface(View view,Context context,int music , SoundPool spl) {
		this.view = view;
		this.context = context;
		this.music = music;
		this.spl = spl;
		// Any exception here is only printed, so every step after the failing one is skipped and
		// the panel is left partly wired.
		try {
			params = new RequestParams_HttpUtils();
			sp= context.getSharedPreferences("tv", Context.MODE_PRIVATE);
			editor = sp.edit();
			// Missing user info yields "" for hotel and room, and those empty values then go into
			// every signed request.
			userinfoSp = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
			hotelid = userinfoSp.getString("HotelID", "");
			roomnum = userinfoSp.getString("RoomNumber", "");
			gsontvlist();
			initview();		
			// If "onoff" was never saved, the stored value is "" and neither branch runs, so the
			// icon keeps its layout drawable and the flag keeps its default "off".
			if(sp.getString("onoff", "").equals("on")){
				clockonoff.setImageResource(R.drawable.blakeonoff);
				clockonoffflag="on";      	              	
			}else if(sp.getString("onoff", "").equals("off")){
				clockonoff.setImageResource(R.drawable.whiteonoff);
				clockonoffflag="off";
			}
			fade_in_bitmap();
			Touch_listener();
			Click_listener();
			// Runs after initview because it reads and replaces the layout params of the bound
			// views.
			AlterImage();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	private void gsontvlist() {
		new GsonBuilder().create();
		arrayList.add("频道一");
		arrayList.add("频道二");
		arrayList.add("频道三");
		arrayList.add("频道四");
		arrayList.add("频道五");
		arrayList.add("频道六");
		arrayList.add("频道七");
		arrayList.add("频道八");
		arrayList.add("频道九");
		arrayList.add("频道十");
		arrayList.add("频道十一");
		arrayList.add("频道十二");
		arrayList.add("频道十三");
		arrayList.add("频道十四");
		arrayList.add("频道十五");
	}

	private void Touch_listener() {
		listbutton_touch();
		tv_touch();
	}
	
  /**
   * Every lookup searches the view passed to the constructor, so that view must contain all of
   * these ids or the later calls on the results fail.
   */
  private void initview() {
	  volumeadd = (ImageView) view.findViewById(R.id.tvvolumeadd);
	  tvname = (TextView)view.findViewById(R.id.tvname);
	  volumesubtract = (ImageView) view.findViewById(R.id.tvvolumeadsubtract);
	  tvadd = (ImageView) view.findViewById(R.id.tvadd);
	  tvsubtract = (ImageView) view.findViewById(R.id.tvsubtract);
	  clockonoff = (ImageView)view.findViewById(R.id.clockonoff);
	  faceplatebutton = (ImageView)view.findViewById(R.id.faceplatebutton);
	  listviewsbutton = (ImageView) view.findViewById(R.id.listbutton);
	  daohang_tv = (ImageView) view.findViewById(R.id.daohang_tv);
	  tvbuttonlayout = view.findViewById(R.id.faceplatelayout);
	  tvlistlayout = view.findViewById(R.id.tvlistlayout);
	  tvlist = (ListView) view.findViewById(R.id.tvlist);
	  // A divider height of 0 draws the channel rows with no gap between them.
	  tvlist.setDividerHeight(0);
	  try {
		if(arrayList !=null){
			adapter = new TVAdapter(arrayList, context);
			tvlist.setAdapter(adapter);
			}     	  
	} catch (Exception e) {
		BuglyLog.i("lrf", arrayList.size()+"");
		e.printStackTrace();
	}

  }
	/**
	 * Loads the fade-in and fade-out animations. This must run before the tab
	 * listeners fire, because they use these fields.
	 */
	public void fade_in_bitmap(){
		fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in_set_alpha);
		fadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out_set_alpha);
	}
	
	/**
	 * The two tab buttons mirror each other: each one sets the title, highlights itself, fades out
	 * and hides the current layout, and shows the other layout with a fade-in.
	 */
	private void listbutton_touch() {
		listviewsbutton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tvname.setText("频道列表");
				listviewsbutton.setBackgroundResource(R.drawable.blacklistbutton);
				faceplatebutton.setBackgroundResource(R.drawable.whitefaceplatebutton);
				tvbuttonlayout.startAnimation(fadeOut);
				tvbuttonlayout.setVisibility(View.GONE);
				tvlistlayout.setVisibility(View.VISIBLE);
				tvlistlayout.startAnimation(fadeIn);
			}
		});
		faceplatebutton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tvname.setText("电视控制");
				faceplatebutton.setBackgroundResource(R.drawable.blackfaceplatebutton);
				listviewsbutton.setBackgroundResource(R.drawable.whitelistbutton);
				tvlistlayout.startAnimation(fadeOut);
				tvlistlayout.setVisibility(View.GONE);
				tvbuttonlayout.setVisibility(View.VISIBLE);
				tvbuttonlayout.startAnimation(fadeIn);
			}
		});
	}
	
	/**
	 * Each of the five handlers plays the click sound first and then applies the same gates. If
	 * the login flag is "", a login toast is shown. If it is "Y" and the hotel check state is "N",
	 * the stored hotel prompt is shown. Only the pair "Y" and "Y" sends a request, and any other
	 * value does nothing. For example, a logged-in, checked-in guest pressing tvadd while the flag
	 * is "off" gets no request.
	 */
	private void tv_touch() {
		tvadd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// Plays the sound at full left and right volume, priority 0, no loop and
					// normal rate.
					spl.play(music, 1, 1, 0, 0, 1);
					if(MySharedPreferences.getVipinfolanding(context).equals("")){
						Toast.makeText(context, "请先到个人中心登录，谢谢!", Toast.LENGTH_LONG).show();
					}else if(MySharedPreferences.getVipinfolanding(context).equals("Y")){
						if(MySharedPreferences.getUserInfoHotelCheckState(context).equals("N")){
							Toast.makeText(context, MySharedPreferences.getUserInfoHotelPrompt(context), Toast.LENGTH_LONG).show();
						}else if(MySharedPreferences.getUserInfoHotelCheckState(context).equals("Y")){
							if(clockonoffflag.equals("on")){
								requestDatas("20");	
							}else if(clockonoffflag.equals("off")){
								return;
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			
			}
		});
		// Sends "21" under the same gates as the tvadd handler.
		tvsubtract.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					spl.play(music, 1, 1, 0, 0, 1);
					if(MySharedPreferences.getVipinfolanding(context).equals("")){
						Toast.makeText(context, "请先到个人中心登录，谢谢!", Toast.LENGTH_LONG).show();
					}else if(MySharedPreferences.getVipinfolanding(context).equals("Y")){
						if(MySharedPreferences.getUserInfoHotelCheckState(context).equals("N")){
							Toast.makeText(context, MySharedPreferences.getUserInfoHotelPrompt(context), Toast.LENGTH_LONG).show();
						}else if(MySharedPreferences.getUserInfoHotelCheckState(context).equals("Y")){
							if(clockonoffflag.equals("on")){
								requestDatas("21");	
							}else if(clockonoffflag.equals("off")){
								return;
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// Unlike the other four buttons, the power button skips the flag check, which is the only
		// way to move the flag from "off" to "on".
		clockonoff.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					spl.play(music, 1, 1, 0, 0, 1);
					if(MySharedPreferences.getVipinfolanding(context).equals("")){
						Toast.makeText(context, "请先到个人中心登录，谢谢!", Toast.LENGTH_LONG).show();
					}else if(MySharedPreferences.getVipinfolanding(context).equals("Y")){
						if(MySharedPreferences.getUserInfoHotelCheckState(context).equals("N")){
							Toast.makeText(context, MySharedPreferences.getUserInfoHotelPrompt(context), Toast.LENGTH_LONG).show();
						}else if(MySharedPreferences.getUserInfoHotelCheckState(context).equals("Y")){
							requestDatas("0C");
							
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// Sends "10" under the same gates, and only while the flag is "on".
		volumeadd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					spl.play(music, 1, 1, 0, 0, 1);
					if(MySharedPreferences.getVipinfolanding(context).equals("")){
						Toast.makeText(context, "请先到个人中心登录，谢谢!", Toast.LENGTH_LONG).show();
					}else if(MySharedPreferences.getVipinfolanding(context).equals("Y")){
						if(MySharedPreferences.getUserInfoHotelCheckState(context).equals("N")){
							Toast.makeText(context, MySharedPreferences.getUserInfoHotelPrompt(context), Toast.LENGTH_LONG).show();
						}else if(MySharedPreferences.getUserInfoHotelCheckState(context).equals("Y")){
							if(clockonoffflag.equals("on")){
								requestDatas("10");	
							}else if(clockonoffflag.equals("off")){
								return;
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		});
		// Sends "11" under the same gates, and only while the flag is "on".
		volumesubtract.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					spl.play(music, 1, 1, 0, 0, 1);
					if(MySharedPreferences.getVipinfolanding(context).equals("")){
						Toast.makeText(context, "请先到个人中心登录，谢谢!", Toast.LENGTH_LONG).show();
					}else if(MySharedPreferences.getVipinfolanding(context).equals("Y")){
						if(MySharedPreferences.getUserInfoHotelCheckState(context).equals("N")){
							Toast.makeText(context, MySharedPreferences.getUserInfoHotelPrompt(context), Toast.LENGTH_LONG).show();
						}else if(MySharedPreferences.getUserInfoHotelCheckState(context).equals("Y")){
							if(clockonoffflag.equals("on")){
								requestDatas("11");	
							}else if(clockonoffflag.equals("off")){
								return;
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		});
	}

	/**
	 * Tapping a row only tells the adapter which position is current; it sends no request.
	 */
	private void Click_listener() {
		tvlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				adapter.setCurPosition(position);
			}
		});
	}
	/**
	 * All sizes are fractions of the window width. At a width of 1080, the control buttons become
	 * 140 by 140 (13% is 140.4, truncated), the tab buttons 345 by 86 and the navigation image 648
	 * by 48.
	 */
	private void AlterImage() {
		scale = new Screen_Scale(context);
		ViewGroup.LayoutParams tvlayoutParams = tvadd.getLayoutParams();
		tvlayoutParams.width = (int) (scale.getWindowwidth() * 13 / 100.0);
		tvlayoutParams.height = (int) (scale.getWindowwidth() * 13 / 100.0);
		// One params object is set on all five control buttons, and another on both tab buttons,
		// so a later change to either object resizes the whole group.
		volumeadd.setLayoutParams(tvlayoutParams);
		volumesubtract.setLayoutParams(tvlayoutParams);
		clockonoff.setLayoutParams(tvlayoutParams);
		tvadd.setLayoutParams(tvlayoutParams);
		tvsubtract.setLayoutParams(tvlayoutParams);
		ViewGroup.LayoutParams faceplateParams = faceplatebutton.getLayoutParams();
		faceplateParams.width = (int) (scale.getWindowwidth() * 32 / 100.0);
		faceplateParams.height = (int) (scale.getWindowwidth() * 8 / 100.0);
		faceplatebutton.setLayoutParams(faceplateParams);
		listviewsbutton.setLayoutParams(faceplateParams);
		ViewGroup.LayoutParams daohang_eparams = daohang_tv.getLayoutParams();
		daohang_eparams.width = (int) (scale.getWindowwidth() * 0.6);
		daohang_eparams.height = (int) (scale.getWindowwidth() * 0.045);
		daohang_tv.setLayoutParams(daohang_eparams);
	}
	
	/**
	 * Signs and POSTs a key code for this hotel room. The call returns at once, and the reply is
	 * handled later in the callback.
	 */
	public void requestDatas(String val) {
		// This one string is both part of the signed text and the "timestamp" body field, so the
		// two always match.
		timestamp=String.valueOf(System.currentTimeMillis());
		// The text is joined with no separators, in a fixed order. For example, hotel "H1", room
		// "302" and timestamp "123" give "H1302123" followed by keyid.
		decode=hotelid+roomnum+timestamp+Utiles_Info.keyid;
		// If encryption throws, encode is null and the request still goes out with that value as
		// "verify".
		encode=encodefunction(decode); 	
		RequestParams xutilsParams = new RequestParams();
		xutilsParams.addBodyParameter("hotelid", hotelid);
        xutilsParams.addBodyParameter("roomnum", roomnum);
        xutilsParams.addBodyParameter("val", val);
    	xutilsParams.addBodyParameter("timestamp", timestamp);
    	xutilsParams.addBodyParameter("verify", encode);	
        HttpUtils httpUtils = new HttpUtils();
		     // The target address is Utiles_Info.tv, and the fields are sent as a POST form body.
		     httpUtils.send(HttpRequest.HttpMethod.POST,Utiles_Info.tv,xutilsParams,new RequestCallBack<String>() {
					@Override
				   	public void onFailure(HttpException error, String msg) {
				   		// A failed connection only shows a toast; the power flag and icon stay as
				   		// they were.
				   		Toast.makeText(context, "连接服务器失败......", Toast.LENGTH_SHORT).show();
					}              
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {						
						Log.i("lrf", "电视控制  is  "+responseInfo.result);	
						try {
						// A reply is parsed only if it is non-empty, passes isGoodJson and
						// contains the text "code"; anything else is ignored without a message.
						if(responseInfo.result!=null&&responseInfo.result.length()>0&&Params_HttpUtils.isGoodJson(responseInfo.result)){
							if(responseInfo.result.indexOf("code")!=-1){
								Gson gson = new GsonBuilder().create();
								// The parsed reply goes into a static field, so it holds the
								// latest reply from any instance.
								attribute_Code_Message = gson.fromJson(responseInfo.result, Attribute_Code_Message.class);
								if(val.equals("0C")&&attribute_Code_Message.getCode()!=null&&attribute_Code_Message.getCode().equals("1")){
									// The power flag changes only for the power key ("0C") when the
									// reply parses, has code "1" and has message exactly "Ok". The
									// new state is written to the "tv" preferences under "onoff",
									// which the constructor reads back to restore the icon.
									if(clockonoffflag.equals("off")){
										if(attribute_Code_Message.getMessage().equals("Ok")){
											clockonoff.setImageResource(R.drawable.blakeonoff);
											clockonoffflag="on";
											editor.putString("onoff", "on");
							                editor.commit();
										}
									}else if(clockonoffflag.equals("on")){
											if(attribute_Code_Message.getMessage().equals("Ok")){
												clockonoff.setImageResource(R.drawable.whiteonoff);
												clockonoffflag="off";
												editor.putString("onoff", "off");
								                editor.commit();
											}										
									}								
								}
							}						
						 }
						} catch (Exception e) {
							// A failure while parsing or updating logs the raw reply, and the flag
							// keeps whatever value it had reached.
							BuglyLog.i("lrf", responseInfo.result);
							e.printStackTrace();
						}
					}

				@Override
				public void onLoading(long total, long current,
						boolean isUploading) {
					super.onLoading(total, current, isUploading);
				}

				
				@Override
				public void onStart() {
					super.onStart();
				}
	           	});   
	    }
	
	// AES-encrypts the signing string; returns null if encryption fails
private static String encodefunction(String decode){
		String edcodeString = null;
		try {
			edcodeString = AES256Cipher.AES_Encode(decode,AES256Cipher.key).replaceAll("\n","");
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (InvalidAlgorithmParameterException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		}
		return edcodeString;
	}
	
	public View getView() {
		return view;
	}
	
	/**
	 * Returns the fixed value "tv", which identifies this panel type to callers.
	 */
	public String getTvfalgs() {
		return tvfalgs;
	}
	
	/**
	 * These getters return the bound views so that other code can reach the buttons; they are null
	 * if initview did not run.
	 */
	public ImageView getVolumeadd() {
		return volumeadd;
	}

	public ImageView getVolumeadsubtract() {
		return volumesubtract;
	}

	public ImageView getTvadd() {
		return tvadd;
	}

	public ImageView getTvsubtract() {
		return tvsubtract;
	}
   
	public ImageView getClockonoff() {
		return clockonoff;
	}
	
	public ImageView getFaceplatebutton() {
		return faceplatebutton;
	}
	
	public ImageView getListviewsbutton() {
		return listviewsbutton;
	}
	
}
