/*
 * Drives an alarm-clock screen inside a larger home view. It binds the views passed in, restores
 * the saved alarm time and on/off state from the "Alarmclock" preferences, and wires clicks that
 * play a click sound and switch between the clock layout and a music-list layout. All list network
 * work goes through one Handler: LOAD_MUSIC_LIST sends a signed POST for the member's music, the
 * parsed reply posts SHOW_MUSIC_LIST or SHOW_NO_MUSIC, and successful toggle replies post
 * LOAD_MUSIC_LIST again to refresh. Each request carries memberid, a millisecond timestamp and a
 * verify value made by encrypting memberid, timestamp and a key id joined together. Which layout
 * is showing is kept in a static field shared by all instances and read by the back button.
 */
package cn.com.solroro.homecontent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import cn.com.solroro.MyClass.AES256Cipher;
import cn.com.solroro.MyClass.MySharedPreferences;
import cn.com.solroro.MyClass.Params_HttpUtils;
import cn.com.solroro.MyClass.Screen_Scale;
import cn.com.solroro.MyClass.Utiles_Info;
import cn.com.solroro.R;
import cn.com.solroro.attribute.AttributeClockMusic;
import cn.com.solroro.attribute.Attribute_MyMusic;
import cn.com.solroro.orderdetailss.MusicSelectList;
import cn.com.solroro.self_adaption_dialog.Custom_Music;
import cn.com.solroro.user_defined_adapter.Alamclockmusic_Adapter;
import cn.com.solroro.view.CustomTimePicker;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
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
import java.util.Calendar;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * The handler field is built with the no-argument Handler constructor when the object is created,
 * before the constructor body runs, so the object must be created on a thread that has a Looper.
 */
public class AlarmclockInterface {
	/**
	 * A sound id for spl, played on each click at volume 1 on both sides, priority 0, no loop and
	 * normal rate.
	 */
	private int music;
	private SoundPool spl;
	private Button upmusic;//定制闹钟音乐
	private ListView musicListView;
	// 用于记录开始时候的坐标位置
	private int lastY = 0;
	private Context context;
	public static boolean FLAGS = false;
	/**
	 * Seeded from the current time in initview and replaced by the picker's values on each change;
	 * only changed values reach showDate.
	 */
	private int hours, minutes;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private Screen_Scale scale;
	private ImageView alarmbutton;// 左上角返回按钮
	private TextView alarmtitelname;//标题名字
	private TextView automatic_opening_curtainclock;//自动定时开窗，数字几点几分
	private ImageView openclock;//关闭闹钟开关
	private View view_alamclock_layout = null;
	private ImageView automatic_opening_curtain;//上下 开闭窗帘
	private ImageView beadButton;//定时开窗档板
	private Animation  fadeOut;//alarmclock_layout
	private Animation  fadeIn;// musiclistlayout
	private View heisebeijing=null;
	private View musiclistlayout=null;// 音乐显示大布局
	private ArrayList<String> musicnameArrayList = new ArrayList<String>();// 与音乐列表链接
	private DateDialogListener listener;
	private CustomTimePicker mTimePicker;
	/**
	 * Static, so every instance and the back button share it: 0 means the clock layout is showing
	 * and 1 means the music list is showing.
	 */
	private static int returnButtonone = 0;// 0代表第一个布局，1代表第二个布局
	private static int alarmclocknumber;
	/**
	 * True when the alarm is on. It is read from preferences in initsp and changed only by a reply
	 * with code "1" in gsonOn_offAlarm.
	 */
	private boolean clockonoff = true;
	private boolean voluntarily = false;
	/**
	 * decode holds the plain memberid, timestamp and key id text, and encode holds its encrypted
	 * form; each request overwrites both.
	 */
	private String decode = null,encode=null;//加密字段
	private String timestamp, memberid,roomnum;//请求接口所需要的参数
	private SharedPreferences spss;
	/**
	 * Set from the last tapped list item. Until a tap it stays empty, so SWITCH_MUSIC matches
	 * neither branch and sends nothing.
	 */
	private String musicid="";//音乐id字段
	private String openflag="";//开关闹钟的字段

	private SharedPreferences userinfoSp;//之前储存的room等信息
	private String hotelid;//之前储存的room等信息
	/********************************************************************/
	 ArrayList<Attribute_MyMusic> attribute_MyMusic;//我的音乐列表
	 private View notlayout;//没数据的布局
	 private Alamclockmusic_Adapter adapter;//我的音乐列表
	 private static final int SHOW_MUSIC_LIST = 0;//handler通知消息
	 private static final int SWITCH_MUSIC = 1;//handler通知消息
	 private static final int LOAD_MUSIC_LIST = 2;//handler通知消息
	 private static final int SHOW_NO_MUSIC = 3;//handler通知消息
	 
	 private Custom_Music custom_MusicDialog;
	 private AttributeClockMusic  attributeClockMusic;//解析数据用到的bean对象

	/**
	 * Each setup step depends on views bound by initview. initsp must follow initview because it
	 * writes into the picker and the on/off icon. An exception in any step is printed and skips
	 * every later step, including the first list load.
	 */
	public AlarmclockInterface(View view, Context context,
			TextView home_titlename, int music, SoundPool spl) {
		this.context = context;
		this.music = music;
		this.spl = spl;
		alarmtitelname = home_titlename;
		try {
			initview(view);
			initsp(context);//初始化sp
			Alarmclock_Touch_Listener();
			AlterImage();
			Clock_Button();
			// Posting LOAD_MUSIC_LIST here loads the music list as soon as the object is built, after
			// the views it touches have been bound by initview.
			handler.sendEmptyMessage(LOAD_MUSIC_LIST);//创建对象 自动触发
		} catch (Exception e) {
			e.printStackTrace();
		}		 
	}
	/**
	 *    初始化sp
	 */
	private void initsp(Context context){
		// Keys used here: "hour" holds the alarm time as H:M, and "openclock" holds "1" for on,
		// with any other value meaning off.
		sp = context.getSharedPreferences("Alarmclock", Context.MODE_PRIVATE);
		// The editor must exist before the picker is set below, because showDate writes through
		// it. showDate is also called from the picker's change listener.
		editor = sp.edit();
		/**
		 *    读取外键,，用于请求数据使用memberid,roomnum  
		 */ 
		userinfoSp = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		hotelid = userinfoSp.getString("HotelID", "");
		memberid =  MySharedPreferences.getVipinfoUserID(context);
		roomnum = userinfoSp.getString("RoomNumber", "");
		// 上次设定的闹钟时间和开关状态
		String[] time = sp.getString("hour", "").split(":");
		if (time.length == 2) {
			mTimePicker.setCurrentHour(Integer.valueOf(time[0]));
			mTimePicker.setCurrentMinute(Integer.valueOf(time[1]));
			showDate(Integer.valueOf(time[0]), Integer.valueOf(time[1]));
		}
		// With nothing saved, the default "1" makes the alarm show as on.
		clockonoff = sp.getString("openclock", "1").equals("1");
		openclock.setImageResource(clockonoff ? R.drawable.clock_openclock_on_selector : R.drawable.clock_openclock_selector);
	}
	
	//为了获得时间而传递出去
	public void getSettingDate() {
		if (listener != null) {
			listener.getDate();
		}
	}
	public void setOnDateDialogListener(DateDialogListener listener) {
		this.listener = listener;
	}
	/**
	 * Single callback, run by getSettingDate.
	 */
	public interface DateDialogListener {
		void getDate();
	}

	private void initview(View view) {
		try {
			mTimePicker = (CustomTimePicker) view.findViewById(R.id.timePicker);
			mTimePicker.setIs24HourView(true);

			// 初始化小时和分钟
			Calendar c = Calendar.getInstance();
			hours = c.get(Calendar.HOUR);
			minutes = c.get(Calendar.MINUTE);

			// Each change redraws the time text and saves it, so the stored time follows the
			// picker.
			mTimePicker
					.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
						@Override
						public void onTimeChanged(TimePicker timePicker,int hour, int minute) {
							hours = hour;
							minutes = minute;
							showDate(hours, minutes);
						}
					});
		} catch (Exception e) {
			// A failure finding or setting up the picker is printed, and the remaining views are
			// still bound below.
			e.printStackTrace();
		}
		fade_in_bitmap();
		heisebeijing = view.findViewById(R.id.heisebeijing);
		musicListView = (ListView) view.findViewById(R.id.clockmusiclists);
		musicListView.setDividerHeight(0);// 去掉listview线
		view_alamclock_layout = view.findViewById(R.id.alamclock_layout);
		musiclistlayout = view.findViewById(R.id.musiclistlayout);// 音乐显示大布局
		openclock = (ImageView) view.findViewById(R.id.openclock);
		upmusic = (Button) view.findViewById(R.id.upmusic);
		automatic_opening_curtain = (ImageView) view
				.findViewById(R.id.automatic_opening_curtain);
		automatic_opening_curtainclock = (TextView) view
				.findViewById(R.id.automatic_opening_curtainclock);
		// This placeholder stays until a saved time or the picker's first change replaces it.
		automatic_opening_curtainclock.setText("00:00");
		beadButton = (ImageView) view.findViewById(R.id.beatbutton);
		alarmbutton = (ImageView) view.findViewById(R.id.alarmbutton);// 左上角返回按钮
		notlayout = view.findViewById(R.id.notlayouts);
	}
	/**
	 *    显示定时开窗的时间
	 */
	private void showDate(int hour, int minute) {
		// Numbers are not zero-padded: hour 7 and minute 5 show and save as "7:5", which initsp
		// can still split and parse.
		automatic_opening_curtainclock
				.setText(new StringBuilder().append(hour).append(":")
						.append(minute));
		editor.putString("hour", new StringBuilder().append(hour).append(":")
				.append(minute).toString());
		// commit writes synchronously, so every picker change costs a preferences write on the
		// calling thread.
		editor.commit();
	}
	/**
	 *    定时开窗点击事件
	 */
	private void Clock_Button() {
		// Opens the music list only for a member whose login flag is "Y" and check-in state is
		// "Y". An empty login flag shows a login prompt, check-in "N" shows the stored prompt, and
		// any other value does nothing.
		beadButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				spl.play(music, 1, 1, 0, 0, 1);
				if(MySharedPreferences.getVipinfolanding(context).equals("")){
					Log.i("lrf","没登录");
					Toast.makeText(context, "请先到个人中心登录，谢谢!", Toast.LENGTH_LONG).show();
				}else if(MySharedPreferences.getVipinfolanding(context).equals("Y")){
					/**
					 *    分为2种情况 1是本房间没住人，2是已经是登录的房客
					 */
					if(MySharedPreferences.getUserInfoHotelCheckState(context).equals("N")){
						Toast.makeText(context, MySharedPreferences.getUserInfoHotelPrompt(context), Toast.LENGTH_LONG).show();	
					}else if(MySharedPreferences.getUserInfoHotelCheckState(context).equals("Y")){
						try {
							// Set before switching layouts so the back button returns to the clock
							// layout instead of finishing the activity.
							setReturnButtonone(1);
							view_alamclock_layout.startAnimation(fadeOut);
							view_alamclock_layout.setVisibility(View.GONE);
							musiclistlayout.setVisibility(View.VISIBLE);
							heisebeijing.setVisibility(View.VISIBLE);
							musiclistlayout.startAnimation(fadeIn);
							alarmtitelname.setText(context.getString(R.string.musictheme));
							
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		});
		/**
		 *    listview   条目点击监听
		 */
		 musicListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			 // position indexes attribute_MyMusic directly, so the adapter must be built from that
			 // same list, as SHOW_MUSIC_LIST does.
			 public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				 try {
					 spl.play(music, 1, 1, 0, 0, 1);
					 // The flag and id are stored in fields so that SWITCH_MUSIC can later build
					 // the toggle request from the item chosen here.
					 openflag =attribute_MyMusic.get(position).getAlarm();
					 musicid =attribute_MyMusic.get(position).getId();
					 // The dialog gets this handler and number 1 (the alarm-music wording), so what
					 // happens after it closes depends on the message the dialog posts back.
					 custom_MusicDialog =new Custom_Music(context, R.layout.doorprompt_dialog,
							 1,attribute_MyMusic.get(position).getAlarm(),handler,
							 attribute_MyMusic.get(position).getFilename());
					 custom_MusicDialog.show();
			  } catch (Exception e) {
				  e.printStackTrace();
			 }
		 }
		 });
		/**
		 *    闹钟开关
		 */
		openclock.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				spl.play(music, 1, 1, 0, 0, 1);
				if(MySharedPreferences.getVipinfolanding(context).equals("")){
					Toast.makeText(context, "请先到个人中心登录，谢谢!", Toast.LENGTH_LONG).show();
				}else if(MySharedPreferences.getVipinfolanding(context).equals("Y")){
					if(MySharedPreferences.getUserInfoHotelCheckState(context).equals("N")){
						Toast.makeText(context, MySharedPreferences.getUserInfoHotelPrompt(context), Toast.LENGTH_LONG).show();
					}else if(MySharedPreferences.getUserInfoHotelCheckState(context).equals("Y")){
						requestOn_offAlarm(musicid, clockonoff ? "0" : "1");
					}
				}
			}
		});
		/**
		 *    定制闹钟音乐
		 */
		upmusic.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					spl.play(music, 1, 1, 0, 0, 1);
					// Starts MusicSelectList with the context given to the constructor.
					Intent intent=new Intent(context,MusicSelectList.class);
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 *    界面切换 淡入淡出
	 */
	public void fade_in_bitmap() {
		// A load failure is printed and leaves the animation fields null.
		try {
			// Both must be loaded before any click handler runs.
			fadeIn = AnimationUtils.loadAnimation(context,R.anim.fade_in_set_alpha);
			fadeOut = AnimationUtils.loadAnimation(context,R.anim.fade_out_set_alpha);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 *    返回键点击事件
	 */
	private void Alarmclock_Touch_Listener() {
		// In state 0 the button finishes the host by casting the context to Activity; a failed
		// cast is only printed. In state 1 it hides the list and dark background, fades the clock
		// layout in and restores the home title. Any other value does nothing.
		alarmbutton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				spl.play(music, 1, 1, 0, 0, 1);
				switch (getReturnButtonone()) {
				case 0:
					try {
						((Activity) context).finish();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 1:
					setReturnButtonone(0);
					musiclistlayout.setVisibility(View.GONE);
					heisebeijing.setVisibility(View.GONE);
					view_alamclock_layout.setVisibility(View.VISIBLE);
					view_alamclock_layout.startAnimation(fadeIn);
					alarmtitelname.setText(context.getString(R.string.capacityhome));		
					break;
				}

			}
		});
	}
	/**
	 *    图片适配
	 */
	private void AlterImage() {
		// Runs after initview because it resizes views bound there; Screen_Scale supplies the
		// window width.
		try {
			// 适配试图
			// 下面是设置背景大小动态设置，自适应
			scale = new Screen_Scale(context);
			ViewGroup.LayoutParams upmusicparams = upmusic.getLayoutParams();
			// Sizes follow the screen width. For example, on a 1080 px wide screen the button is
			// 720 by 108 px and the back icon is 77 by 77 px, as the casts drop the fraction.
			upmusicparams.width = (int) (scale.getWindowwidth() * 2 / 3);
			upmusicparams.height = (int) (scale.getWindowwidth() / 10);
			upmusic.setLayoutParams(upmusicparams);
			// 左上角图标的适配
			ViewGroup.LayoutParams alarmbuttonparams = alarmbutton.getLayoutParams();
			alarmbuttonparams.width = (int) (scale.getWindowwidth() / 14);
			alarmbuttonparams.height = (int) (scale.getWindowwidth() / 14);
			alarmbutton.setLayoutParams(alarmbuttonparams);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 *    请求网络数据，我的音乐列表
	 */
	private void requestMyMusic(){
		/**
		 *   加密解密随机字段
		 */
		timestamp =String.valueOf(System.currentTimeMillis());
		decode =memberid+timestamp+Utiles_Info.keyid;
	    encode=encodefunction(decode);
	    RequestParams xutilsParams=new RequestParams();
		xutilsParams.addBodyParameter("memberid",memberid);
		xutilsParams.addBodyParameter("timestamp", timestamp);
		xutilsParams.addBodyParameter("verify", encode);
		HttpUtils httpUtils = new HttpUtils();
		 // The reply is parsed only when it is non-empty, passes isGoodJson and contains the text
		 // "code".
		 httpUtils.send(HttpRequest.HttpMethod.POST,Utiles_Info.mymusic, xutilsParams, new RequestCallBack<String>() {
			 @Override
			public void onFailure(HttpException error, String msg) {
				// A failure only shows a toast; the list keeps whatever it showed before.
				Toast.makeText(context, "连接服务器失败......", Toast.LENGTH_SHORT).show();
			  }		
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
			 try {
				 Log.i("lrf","我的音乐列表  is   "+responseInfo.result);
				if( responseInfo!=null && responseInfo.result != null && 
					responseInfo.result.length() > 0){
				 // indexOf only checks that the text "code" appears somewhere; the code value
				 // itself is checked in the parser.
				 if (Params_HttpUtils.isGoodJson(responseInfo.result) && responseInfo.result.indexOf("code")!=-1) {	
					gsonMyMusicLists(responseInfo.result);	
				 }
			  }
			  } catch (Exception e) {
				    BuglyLog.i("lrf",responseInfo.result);
					e.printStackTrace();
			  }
			}
			@Override
			public void onLoading(long total, long current,boolean isUploading) {
				super.onLoading(total, current, isUploading);
			}
			@Override
			public void onStart() {
				super.onStart();
			}
		});
	}
	/**
	 *    发送网络数据，开启关闭  定制闹钟 
	 */
	private void requestUpdataMusic(String id,String used){
		/**
		 *   加密解密随机字段
		 */
		timestamp =String.valueOf(System.currentTimeMillis());
		decode =memberid+timestamp+Utiles_Info.keyid;
	    encode=encodefunction(decode);
	    RequestParams xutilsParams=new RequestParams();
		xutilsParams.addBodyParameter("memberid",memberid);
		xutilsParams.addBodyParameter("id", id);
		xutilsParams.addBodyParameter("type", "2");
		xutilsParams.addBodyParameter("used", used);
		xutilsParams.addBodyParameter("timestamp", timestamp);
		xutilsParams.addBodyParameter("verify", encode);
		HttpUtils httpUtils = new HttpUtils();
		 httpUtils.send(HttpRequest.HttpMethod.POST,Utiles_Info.setMusic, xutilsParams, new RequestCallBack<String>() {
			 @Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(context, "连接服务器失败......", Toast.LENGTH_SHORT).show();
			  }		
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
			 try {
				 Log.i("lrf","定制闹钟音乐  is   "+responseInfo.result);
				if( responseInfo!=null && responseInfo.result != null && 
					responseInfo.result.length() > 0){
				 if (Params_HttpUtils.isGoodJson(responseInfo.result) && responseInfo.result.indexOf("code")!=-1) {	
					 gsonupdateMusic(responseInfo.result);	
				 }
			  }
			  } catch (Exception e) {
				    BuglyLog.i("lrf",responseInfo.result);
					e.printStackTrace();
			  }
			}
			@Override
			public void onLoading(long total, long current,boolean isUploading) {
				super.onLoading(total, current, isUploading);
			}
			@Override
			public void onStart() {
				super.onStart();
			}
		});
	}
	/**
	 *    发送网络数据，开启关闭  定制闹钟 
	 */
	private void requestOn_offAlarm(String id,String used){
		/**
		 *   加密解密随机字段
		 */
		timestamp =String.valueOf(System.currentTimeMillis());
		decode =memberid+timestamp+Utiles_Info.keyid;
	    encode=encodefunction(decode);
	    RequestParams xutilsParams=new RequestParams();
		xutilsParams.addBodyParameter("memberid",memberid);
		xutilsParams.addBodyParameter("roomnum",roomnum);
		xutilsParams.addBodyParameter("used", used);
		xutilsParams.addBodyParameter("timestamp", timestamp);
		xutilsParams.addBodyParameter("verify", encode);
		HttpUtils httpUtils = new HttpUtils();
		 httpUtils.send(HttpRequest.HttpMethod.POST,Utiles_Info.setMusic, xutilsParams, new RequestCallBack<String>() {
			 @Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(context, "连接服务器失败......", Toast.LENGTH_SHORT).show();
			  }		
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
			 try {
				 Log.i("lrf","开启闹钟音乐  is   "+responseInfo.result);
				if( responseInfo!=null && responseInfo.result != null && 
					responseInfo.result.length() > 0){
				 if (Params_HttpUtils.isGoodJson(responseInfo.result) && responseInfo.result.indexOf("code")!=-1) {	
					 gsonOn_offAlarm(responseInfo.result);	
				 }
			  }
			  } catch (Exception e) {
				    BuglyLog.i("lrf",responseInfo.result);
					e.printStackTrace();
			  }
			}
			@Override
			public void onLoading(long total, long current,boolean isUploading) {
				super.onLoading(total, current, isUploading);
			}
			@Override
			public void onStart() {
				super.onStart();
			}
		});
	}
	/**
	 *    解析闹钟定制钟聊界面的json
	 */
	private void gsonMyMusicLists(String responString){
		// Reads the reply in two levels. The first map of the outer list gives code and message;
		// when code is "1", the message is parsed the same way to get count and the musicList
		// array for Gson.
		Gson gson = new GsonBuilder().create();
		ArrayList<Map<String,String>> array=Params_HttpUtils.getListMapByJson(responString);
		if(array.size()>0){									//code ，message
	    Map<String,String> map =array.get(0);
		String codeJson =map.get("code");
		String messageJson=map.get("message");
		try {
			// A null code throws here and is caught, leaving the screen unchanged. Any code other
			// than "1" shows the empty layout.
			if(codeJson.equals("1")){
				ArrayList<Map<String,String>> messagearray=Params_HttpUtils.getListMapByJson(messageJson);
				if(messagearray.size()>0){							//count ,maxCount ,musicList
					Map<String,String> messagemap=messagearray.get(0);
					String countJson=messagemap.get("count");
					String maxCountJson=messagemap.get("maxCount");
					String musicListJson=messagemap.get("musicList");
					attribute_MyMusic=gson.fromJson(musicListJson, new TypeToken<ArrayList<Attribute_MyMusic>>(){}.getType());
					// Gson returns null when musicListJson is null or empty; that case and a count
					// of "0" show the empty layout.
					if(attribute_MyMusic!=null&&!countJson.equals("0")){
						handler.sendEmptyMessage(SHOW_MUSIC_LIST);
					}else{
						handler.sendEmptyMessage(SHOW_NO_MUSIC);
					}
                     
			   }
			}else{
				handler.sendEmptyMessage(SHOW_NO_MUSIC);
			}
		  
		} catch (Exception e) {
			BuglyLog.i("lrf",responString+"");
			e.printStackTrace();
		}
	   }
	 }
	/**
	 *    解析闹钟定制钟聊界面的json
	 */
	private void gsonupdateMusic(String responString){
		Gson gson = new GsonBuilder().create();
		ArrayList<Map<String,String>> array=Params_HttpUtils.getListMapByJson(responString);
		if(array.size()>0){									//code ，message
	    Map<String,String> map =array.get(0);
		String codeJson =map.get("code");
		String messageJson=map.get("message");
		try {
			// Only code "1" has an effect: it posts LOAD_MUSIC_LIST so the list redraws with the
			// changed flag. Other codes are ignored.
			if(codeJson.equals("1")){
				handler.sendEmptyMessage(LOAD_MUSIC_LIST);
			}
		} catch (Exception e) {
			BuglyLog.i("lrf",messageJson+"");
			e.printStackTrace();
		    }
	      }
         }
	/**
	 *    解析闹钟定制钟聊界面的json
	 */
	private void gsonOn_offAlarm(String responString){
		Gson gson = new GsonBuilder().create();
		ArrayList<Map<String,String>> array=Params_HttpUtils.getListMapByJson(responString);
		if(array.size()>0){									//code ，message
	    Map<String,String> map =array.get(0);
		String codeJson =map.get("code");
		String messageJson=map.get("message");
		try {
			// Only code "1" switches the icon to the state sent back, keeps it and reloads the
			// list. Other codes change nothing on screen.
			if(codeJson.equals("1")){
				// messageJson carries the new state: "1" means on and any other value means off.
				// The same value is saved so initsp restores it next time.
				clockonoff = messageJson.equals("1");
				editorsp("openclock", messageJson);
				openclock.setImageResource(clockonoff ? R.drawable.clock_openclock_on_selector : R.drawable.clock_openclock_selector);
				handler.sendEmptyMessage(LOAD_MUSIC_LIST);
			}
		} catch (Exception e) {
			BuglyLog.i("lrf",messageJson+"");
			e.printStackTrace();
		    }
	      }
         }
	/**
	 *    先进入LOAD_MUSIC_LIST 方法， 执行请求网络数据的方法；在进入json解析；再发送SHOW_MUSIC_LIST或SHOW_NO_MUSIC
	 */
	Handler handler = new Handler(){//SHOW_MUSIC_LIST   SWITCH_MUSIC  LOAD_MUSIC_LIST  SHOW_NO_MUSIC
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			// A new adapter is built each time, so the list is rebuilt from the latest
			// attribute_MyMusic.
			case SHOW_MUSIC_LIST://显示闹钟音乐listview
				notlayout.setVisibility(View.GONE);
				musicListView.setVisibility(View.VISIBLE);
				try {
					/**
					 *    音乐列表适配器
					 */
					if(attribute_MyMusic!=null){
						adapter=new Alamclockmusic_Adapter(attribute_MyMusic, context);
						musicListView.setAdapter(adapter);
						    }   	
				} catch (Exception e) {
					e.printStackTrace();
				  }
				break;
			// No code in this class posts SWITCH_MUSIC; it arrives from code given this handler,
			// such as the dialog opened on item click. It flips the tapped item's flag.
			case SWITCH_MUSIC://开关闹钟
				try {
					// openflag "1" asks to turn the item off and "0" asks to turn it on; any other
					// value sends nothing.
					if(openflag.equals("1")){//闹钟关闭请求
						requestUpdataMusic(musicid,"0");
					}else if(openflag.equals("0")){//闹钟已关闭，点击打开
						requestUpdataMusic(musicid,"1");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case LOAD_MUSIC_LIST://重新加载数据
				/**
				 *    请求网络数据，我的音乐列表
				 */
				if(MySharedPreferences.getUserInfoHotelCheckState(context).equals("N")){
					try {
						Toast.makeText(context, MySharedPreferences.getUserInfoHotelPrompt(context), Toast.LENGTH_LONG).show();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else if(MySharedPreferences.getUserInfoHotelCheckState(context).equals("Y")){
					try {
						requestMyMusic();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			case SHOW_NO_MUSIC:
				notlayout.setVisibility(View.VISIBLE);
				musicListView.setVisibility(View.GONE);
				break;
			}
		}
	};
	/**
	 *    加密加密字段
	 */
	private String encodefunction(String decode){
		// Encrypts with AES256Cipher and removes every newline character from the output. On any
		// of the listed exceptions it prints the error and returns null, which is then sent as the
		// verify value.
		String edcodeString = null;
		try {
			edcodeString =AES256Cipher.AES_Encode(decode, AES256Cipher.key)
					.replaceAll("\n", "");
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
	
	private void editorsp(String key,String value){
		// commit writes synchronously, and its result is ignored.
		editor.putString(key,value);
		editor.commit();
	}
	
	// 回到上个界面
	public static int getReturnButtonone() {
			// These accessors are static, so any caller can change which layout the back button
			// treats as current.
			return returnButtonone;
		}
		public static void setReturnButtonone(int returnButtonone) {
			AlarmclockInterface.returnButtonone = returnButtonone;
		}
	public View getView_alamclock_layout() {
		// Returns the clock layout bound in initview, or null if initview threw before binding it.
		return view_alamclock_layout;
	}
}
