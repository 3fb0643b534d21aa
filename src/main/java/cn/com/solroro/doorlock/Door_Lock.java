/*
 * Runs a door-lock screen: dragging the slider asks a server to open the guest's room, and four
 * image buttons open other screens with a click sound. On creation it checks whether the stored
 * member ID is bound. gsonBindingState saves Y or N to the "vipinfo" preferences and posts message
 * 0, and the handler then fetches the check-in record by ID-card string or by member ID.
 * gsonUserInfo keeps the returned hotel ID and room number in fields and in the "userinfo"
 * preferences; the slide listener reads those saved states before it calls requestDataOpen_Door.
 * Each request is signed by encrypting its joined parameters plus Utiles_Info.keyid, and each
 * reply arrives later through a RequestCallBack.
 */
package cn.com.solroro.doorlock;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.solroro.MyClass.AES256Cipher;
import cn.com.solroro.MyClass.MySharedPreferences;
import cn.com.solroro.MyClass.Params_HttpUtils;
import cn.com.solroro.MyClass.Screen_Scale;
import cn.com.solroro.MyClass.UpDateApk;
import cn.com.solroro.MyClass.Utiles_Info;
import cn.com.solroro.R;
import cn.com.solroro.attribute.Attribute_BindingState;
import cn.com.solroro.attribute.Attribute_Code_Message;
import cn.com.solroro.attribute.Attribute_MovieList;
import cn.com.solroro.attribute.Attribute_UserInfo;
import cn.com.solroro.homecontent.HomeParms;
import cn.com.solroro.mainfunction.AV_Control;
import cn.com.solroro.mainfunction.Garden_Control;
import cn.com.solroro.mainfunction.Home_Control;
import cn.com.solroro.mainfunction.Personal_CenterActivity;
import cn.com.solroro.reserve_controls.AsyncImageLoader;
import cn.com.solroro.self_adaption_dialog.DoorRemindDialog;
import cn.com.solroro.view.SlideUnlockView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import com.tencent.bugly.crashreport.BuglyLog;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Request state lives in plain fields shared by all request methods: each method rebuilds
 * timestamp, decode and encode before it sends, and responString holds the body of whichever reply
 * came last, which the catch blocks log.
 */
public class Door_Lock extends Activity {
	private SlideUnlockView slideUnlockView;
	private ImageView homeButton,videoButton,gardenButton,daohang_d;
	private Button personal_centerButton;
	private TextView clockTextView;
	Shimmer shimmer;
	private ShimmerTextView suotishiTextView;
	/**
	 * SoundPool for the button click; music is the sound ID returned by load in onCreate and is
	 * passed to every play call.
	 */
	private SoundPool sp;
	private int music;
	private DoorRemindDialog dialog;
	private Vibrator vibrator;
	/**
	 * vipSp ("vipinfo") holds BindingState and timeflag; userinfoSp ("userinfo") holds the
	 * check-in record, dimmer, HotelCheckState and HotelPrompt.
	 */
	private SharedPreferences vipSp;
	private SharedPreferences.Editor vipEditor;
	private SharedPreferences userinfoSp;
	private SharedPreferences.Editor userinfoEditor;
	private Attribute_UserInfo Attribute_userinfo;
	private Attribute_Code_Message attribute_Code_Message;
	/**
	 * Lookup type sent with the member ID when the account is unbound; the bound path sends "2"
	 * with idcordStr instead.
	 */
	private String typestr="1";

	ArrayList<Attribute_MovieList> attribute_MovieLIst;
	Screen_Scale scale;
	HomeParms homeParms;
	Attribute_BindingState attribute_BindingState;
	ArrayList <Drawable> drawables; 

	/**
	 * Built with no Looper argument while the activity is constructed, so its cases run on that
	 * thread in the order messages are posted.
	 */
	Handler handler=new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Posted by gsonBindingState after it saves BindingState, and the branch reads that
			// saved value. A code "1" reply whose body parses to null leaves the earlier value in
			// place. A value other than Y or N sends no request.
			case 0:
				try {
					// Bound accounts are looked up by idcordStr with type "2", unbound ones by
					// member ID with typestr "1".
					if (vipSp.getString("BindingState", "").equals("Y")) {
						requestDataUserInfo(idcordStr,"2");
					} else if (vipSp.getString("BindingState", "").equals("N")) {
						requestDataUserInfo(userids,typestr);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Posted by requestDataOpen_Door when the server answers code "1".
			case 1:
				try {
					// Two vibrations, 200 ms and then 500 ms, starting 500 ms apart; the pattern
					// runs on its own, so the UI thread does not wait.
					vibrator.vibrate(new long[] {0, 200, 300, 500}, -1);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 200:
				clockTextView.setText("\u95e8\u5df2\u5f00\u542f/n\u6b22\u8fce\u8fdb\u5165\u60a8\u7684\u623f\u95f4");
				break;
			case 202:
				clockTextView.setText("\u5f00\u542f\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5...");			
				clockTextView.setTextColor(Color.RED);
				break;
			}
		}
	};
	

    private String decode=null;
	private String encode=null;
	private String responString=null;
	private String hotelid="";
    private String roomnum="";
	private String userids;
	private String timestamp;
    /**
     * Used only by gsonMovieInfo; filename goes with each image URL into every loadDrawable call.
     */
    private AsyncImageLoader asyncImageLoader=new AsyncImageLoader();
    private String[] urls;
    private String filename="hotel_details_pager";
    /**
     * Back-key press count for onKeyDown: 1 arms the exit, 2 quits, and a delayed task sets it
     * back to 0 after 4 s.
     */
    private int back=0;
	/**
	 * ID-card string from the binding reply; stays empty until gsonBindingState sets it, and is
	 * sent as userID when BindingState is Y.
	 */
	String idcordStr="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		setContentView(R.layout.doorlock);	
		// Allows up to 10 streams at once on the system audio stream; the click sound is loaded
		// once here and reused by every button.
		sp = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		music=sp.load(this, R.raw.button, 1);
		scale=new Screen_Scale(this);
		vipSp=getSharedPreferences("vipinfo", Context.MODE_PRIVATE);
		vipEditor=vipSp.edit();
		userinfoSp=getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		userinfoEditor=userinfoSp.edit();
		homeParms=new HomeParms(this);
		// The binding lookup starts only when a member ID is stored. Without one, neither
		// BindingState nor the check-in record is refreshed, and the slider works from what
		// earlier runs saved.
		userids=MySharedPreferences.getVipinfoUserID(getApplicationContext());
		try {
			if (userids!=null&&!userids.equals("")) {
				// Returns at once; the reply comes later through its callback, after the views
				// below are set up.
				requestDataBindingState();
			}		
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Must run before AlterImage and AllListener, which dereference the views it looks up.
		init();
		AlterImage();
		AllListener();
		try{
			// The version-check task runs on a new thread rather than inside onCreate.
			UpDateApk upDateApk = new UpDateApk(this);
			new Thread(upDateApk.getVersionCheck()).start();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Binds the view fields from the doorlock layout and gets the system vibrator used by handler
	 * case 1.
	 */
	public void init() {
		slideUnlockView = (SlideUnlockView) findViewById(R.id.SlideUnlockView);
		suotishiTextView = (ShimmerTextView) findViewById(R.id.shimmer_tv);

		vibrator = (Vibrator) Door_Lock.this.getSystemService(Service.VIBRATOR_SERVICE);
		homeButton=(ImageView)findViewById(R.id.home);
		videoButton=(ImageView)findViewById(R.id.recreation);
		gardenButton=(ImageView)findViewById(R.id.garden);
		personal_centerButton=(Button)findViewById(R.id.personal_center);	
		daohang_d=(ImageView)findViewById(R.id.daohang_d);
	}
	/**
	 * The cast applies to the width alone, so the rest is integer arithmetic. For a width of 1080,
	 * the three feature buttons get 1080*7/65 = 116 and 1080*9/56 = 173, and all three share one
	 * LayoutParams object.
	 */
	private void AlterImage() {
		android.view.ViewGroup.LayoutParams homelayoutpatams = homeButton.getLayoutParams();
		homelayoutpatams.width = (int) scale.getWindowwidth()*7/65;
		homelayoutpatams.height = (int) scale.getWindowwidth()*9/56;
		homeButton.setLayoutParams(homelayoutpatams);
		videoButton.setLayoutParams(homelayoutpatams);
		gardenButton.setLayoutParams(homelayoutpatams);
		
		android.view.ViewGroup.LayoutParams personal_centerButtonpatams = personal_centerButton.getLayoutParams();
		// For 1080 this is 4320/56 = 77 on both sides, so the button stays square.
		personal_centerButtonpatams.width = (int) scale.getWindowwidth()*4/56;
		personal_centerButtonpatams.height = (int) scale.getWindowwidth()*4/56;
		personal_centerButton.setLayoutParams(personal_centerButtonpatams);
		
		android.view.ViewGroup.LayoutParams daohang_dparams = daohang_d.getLayoutParams();
		// Floating-point product truncated to int: 1080 gives 648 by 48.
		daohang_dparams.width = (int) (scale.getWindowwidth()*0.6);
		daohang_dparams.height = (int) (scale.getWindowwidth()*0.045);
		daohang_d.setLayoutParams(daohang_dparams);
	}
	/**
	 * Writes one key to "userinfo" and commits at once, so later reads in the same flow see it.
	 */
	private void editorsp(String key,String value) {
		userinfoEditor.putString(key, value);
		userinfoEditor.commit();
	}
	private void AllListener(){
		slideUnlockView.setOnUnLockListener(new SlideUnlockView.OnUnLockListener() {

			@Override
			public void setUnLocked(boolean isOpened) {
				// Only a finished slide acts; the hint text hides while the checks run.
				if (isOpened) {
					suotishiTextView.setVisibility(View.INVISIBLE);
					try {
						// Login state from preferences. Empty shows a toast, "Y" goes on to the
						// checks, and any other value just resets the slider.
						if (MySharedPreferences.getVipinfolanding(getApplicationContext()).equals("")) {
							Toast.makeText(getApplicationContext(), "\u8bf7\u5148\u5230\u4e2a\u4eba\u4e2d\u5fc3\u767b\u5f55\uff0c\u8c22\u8c22!", Toast.LENGTH_LONG).show();	
						}else if (MySharedPreferences.getVipinfolanding(getApplicationContext()).equals("Y")) {
							if (vipSp.getString("BindingState", "").equals("Y")) {
								// HotelCheckState was written by gsonUserInfo: Y sends the door
								// request, and N shows the HotelPrompt saved with it.
								if (MySharedPreferences.getUserInfoHotelCheckState(Door_Lock.this).equals("Y")) {
									requestDataOpen_Door();
								}else if(MySharedPreferences.getUserInfoHotelCheckState(Door_Lock.this).equals("N")){
									Toast.makeText(getApplicationContext(), MySharedPreferences.getUserInfoHotelPrompt(Door_Lock.this), Toast.LENGTH_LONG).show();
								}				
							}else if (vipSp.getString("BindingState", "").equals("N")) {
								// Unbound accounts get the reminder dialog instead of a door
								// request.
								dialog = new DoorRemindDialog(Door_Lock.this, R.layout.doorprompt_dialog, 0);
								dialog.show();	
							}							
						}																					
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Runs right after the checks, not after the server reply, because
					// requestDataOpen_Door only queues an asynchronous request.
					slideUnlockView.reset();
					suotishiTextView.setVisibility(View.VISIBLE);
				}
			}
		});
		homeButton.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				// play arguments: left and right volume 1, priority 0, loop 0 (play once), rate 1.
				sp.play(music, 1, 1, 0, 0, 1);
				// Stops the hint animation before leaving; onStart creates a new one on return.
				shimmer.cancel();
				Intent intent=new Intent(Door_Lock.this,Home_Control.class);
				startActivity(intent);						
			}
		});

		videoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i("lrf", "\u5f71\u97f3\u5a31\u4e50");
				sp.play(music, 1, 1, 0, 0, 1);
				Intent intent=new Intent(Door_Lock.this,AV_Control.class);
				Log.i("lrf", "intent   is   "+intent);
				startActivity(intent);				
			}
		});
		
		personal_centerButton.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				sp.play(music, 1, 1, 0, 0, 1);
				Intent intent=new Intent(Door_Lock.this,Personal_CenterActivity.class);
				startActivity(intent);	
				// Only this button finishes the lock screen, so leaving the personal center does
				// not come back to this instance.
				Door_Lock.this.finish();
			}
		});

		gardenButton.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				sp.play(music, 1, 1, 0, 0, 1);
				Intent intent=new Intent(Door_Lock.this,Garden_Control.class);
				startActivity(intent);			
			}
		});			
	
	}

	@Override
	protected void onDestroy() {
		// Views are dropped before the SoundPool is released; after release no click can play.
		OrangeButton_Recycle();
		sp.release();
		System.gc();
		super.onDestroy();		
	}

	@Override
	protected void onStart() {
		super.onStart();
		// A new Shimmer is started on every start. onRestart is always followed by onStart, so
		// the one running (from onRestart, or from before the stop) is cancelled first.
		if (shimmer != null) {
			shimmer.cancel();
		}
		shimmer= new Shimmer();
		shimmer.start(suotishiTextView);	
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		shimmer= new Shimmer();
		shimmer.start(suotishiTextView);	
	}

	@Override
	protected void onStop() {
		super.onStop();		
	}

	/**
	 * Drops the references to the buttons, the clock text and the dialog so they can be collected.
	 */
	private void OrangeButton_Recycle() {
		homeButton=null;
		videoButton=null;	
		gardenButton=null;
		personal_centerButton=null;
		clockTextView=null;
		dialog=null;	
		System.gc();
	}
	
	/**
	 * Fetches the check-in record. For example, userid "42", type "1" and timestamp "1000" give
	 * the plaintext "421000" followed by keyid. encodefunction encrypts that, and it is sent as
	 * verify together with the same three values.
	 */
	private void requestDataUserInfo(String userid,String type){
		timestamp=String.valueOf(System.currentTimeMillis());	
	    decode=userid+type+timestamp+Utiles_Info.keyid;
	    encode=encodefunction(decode);
		RequestParams params=new RequestParams();
		params.addBodyParameter("userID",userid);
		params.addBodyParameter("type",type);
		params.addBodyParameter("timestamp",timestamp);
		params.addBodyParameter("verify",encode);
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST,Utiles_Info.userinfoparam,params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException exception, String result) {		
				Toast.makeText(Door_Lock.this, "\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25......", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {		
				responString=responseInfo.result;
				Log.i("lrf","\u7528\u6237\u5728\u5e97\u67e5\u8be2\u63a5\u53e3\u6570\u636eresponString  is   "+responString);
				try {
					// The body is parsed only if it is non-empty, passes isGoodJson and contains
					// "code"; any other body is dropped without a message, and parse exceptions
					// are logged to Bugly with the body.
					if (responseInfo.result!=null&&responseInfo.result.length()>0&&Params_HttpUtils.isGoodJson(responseInfo.result)) {
						if (responseInfo.result.indexOf("code")!=(-1)) {								
							gsonUserInfo(responString);
						}
					}
				} catch (Exception e) {
					BuglyLog.i("lrf", responString);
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
	 * Same signing as the user-info request but without a type: member ID, timestamp, then keyid.
	 * Its reply starts the handler chain through gsonBindingState.
	 */
	private void requestDataBindingState(){
		timestamp=String.valueOf(System.currentTimeMillis());	
		decode=userids+timestamp+Utiles_Info.keyid;
		encode=encodefunction(decode);
		RequestParams params=new RequestParams();
		params.addBodyParameter("memberID",userids);
		params.addBodyParameter("timestamp",timestamp);
		params.addBodyParameter("verify",encode);
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST,Utiles_Info.checkBind,params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException exception, String result) {		
				Toast.makeText(Door_Lock.this, "\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25......", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {		
				responString=responseInfo.result;
				try {
					if (responseInfo.result!=null&&responseInfo.result.length()>0&&Params_HttpUtils.isGoodJson(responseInfo.result)) {
						if (responseInfo.result.indexOf("code")!=(-1)) {								
							gsonBindingState(responString);
						}
					}
				} catch (Exception e) {
					BuglyLog.i("lrf", responString);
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
	 * Signs hotel ID, room number, timestamp and keyid; memberid is sent but not part of the
	 * signature. hotelid and roomnum hold whatever gsonUserInfo last set and start empty.
	 */
	private void requestDataOpen_Door(){	
		timestamp=String.valueOf(System.currentTimeMillis());	
	    decode=hotelid+roomnum+timestamp+Utiles_Info.keyid;
	    encode=encodefunction(decode);
	    Log.i("lrf", "hotelid   is   "+hotelid);
	    Log.i("lrf", "roomnum   is   "+roomnum);
	    Log.i("lrf", "userids   is   "+userids);
		com.lidroid.xutils.http.RequestParams xutilsParams=new com.lidroid.xutils.http.RequestParams();
		xutilsParams.addBodyParameter("hotelid",hotelid);
		xutilsParams.addBodyParameter("roomnum",roomnum);
		xutilsParams.addBodyParameter("memberid",userids);
		xutilsParams.addBodyParameter("timestamp",timestamp);
		xutilsParams.addBodyParameter("verify",encode);
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST,Utiles_Info.open_doorparam,xutilsParams,new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(Door_Lock.this, "\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25......", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				responString=responseInfo.result;
				Log.i("lrf", "responString \u5f00\u95e8 is   "+responString);
				try {
					if (responseInfo.result!=null&&responseInfo.result.length()>0&&Params_HttpUtils.isGoodJson(responseInfo.result)) {
						if (responseInfo.result.indexOf("code")!=(-1)) {
							Gson gson=new GsonBuilder().create();	
							attribute_Code_Message=gson.fromJson(responseInfo.result, Attribute_Code_Message.class);	
							// The whole reply maps onto Attribute_Code_Message. Code "1" triggers
							// the vibration through the handler and a success toast; any other
							// code shows the server's message.
							if (attribute_Code_Message.getCode().equals("1")) {
								handler.sendEmptyMessage(1);	
								Toast.makeText(Door_Lock.this, "\u5f00\u95e8\u6210\u529f", Toast.LENGTH_SHORT).show();
							}else{			
								Toast.makeText(Door_Lock.this, attribute_Code_Message.getMessage(), Toast.LENGTH_SHORT).show();
							} 
						}
					}               
				} catch (Exception e) {
					BuglyLog.i("lrf", responString);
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
	 * Signed like the door request but without memberid; its reply goes to gsonMovieInfo.
	 */
	private void requestDataMovieList(){	
		timestamp=String.valueOf(System.currentTimeMillis());	
	    decode=hotelid+roomnum+timestamp+Utiles_Info.keyid;
	    encode=encodefunction(decode);
		com.lidroid.xutils.http.RequestParams xutilsParams=new com.lidroid.xutils.http.RequestParams();
		xutilsParams.addBodyParameter("hotelid",hotelid);
		xutilsParams.addBodyParameter("roomnum",roomnum);
		xutilsParams.addBodyParameter("timestamp",timestamp);
		xutilsParams.addBodyParameter("verify",encode);
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST,Utiles_Info.movieparam,xutilsParams,new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(getApplicationContext(), "\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25......", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				responString=responseInfo.result;
				try {
					if (responseInfo.result!=null&&responseInfo.result.length()>0&&Params_HttpUtils.isGoodJson(responseInfo.result)) {
						if (responseInfo.result.indexOf("code")!=(-1)) {
							gsonMovieInfo(responString);
						}
					}
				} catch (Exception e) {
					BuglyLog.i("lrf", responString);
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
	 * The reply is a list whose first map holds code and message. message is JSON again, and its
	 * first map holds movieList, a JSON array, and path, which is prefixed to each image name.
	 */
	private void gsonMovieInfo(String responString){
		
		Gson gson = new GsonBuilder().create();
		ArrayList<Map<String, String>> array = Params_HttpUtils
				.getListMapByJson(responString);
		if (array.size() > 0) {
			Map<String, String> map = array.get(0);		
			String code = map.get("code");
			String message = map.get("message");
			if (code.equals("1")) {
				ArrayList<Map<String, String>> array2 = Params_HttpUtils.getListMapByJson(message);
				if(array2.size()>0){
					Map<String, String> map2 = array2.get(0);
					String movieList = map2.get("movieList");
					String path = map2.get("path");
					try {
						attribute_MovieLIst =gson.fromJson(movieList, new TypeToken<ArrayList<Attribute_MovieList>>() {}.getType());
						urls=new String[attribute_MovieLIst.size()];
						drawables=new ArrayList<Drawable>();
						for (int i= 0; i < attribute_MovieLIst.size(); i++) {
							// drawables gains an entry each time a load callback fires, so its
							// order follows callback order rather than index i.
							urls[i]=path+attribute_MovieLIst.get(i).getImg();
							asyncImageLoader.loadDrawable(filename, urls[i], new AsyncImageLoader.ImageCallback() {								
								@Override
								public void imageLoaded(Drawable imageDrawable, String imageUrl) {
									drawables.add(imageDrawable);		
								}
							});	
						}
					} catch (Exception e) {
						BuglyLog.i("lrf", responString);
						e.printStackTrace();
					}
				}					
			}else if (code.equals("-1")) {
				
			}else if (code.equals("0")) {
				
			}			
		}
	}
	

	/**
	 * dimmer is saved before code is examined; a missing code makes equals throw, and the caller's
	 * catch logs it.
	 */
	private void gsonUserInfo(String responString) {
		Gson gson = new GsonBuilder().create();
		ArrayList<Map<String, String>> array = Params_HttpUtils.getListMapByJson(responString);
		if (array.size() > 0) {
			Map<String, String> map = array.get(0);
			String code=map.get("code");
			String message=map.get("message");
			String dimmer=(map.get("dimmer"));
			editorsp("dimmer", dimmer);
			if (code.equals("1")) {
				Attribute_userinfo=gson.fromJson(message, Attribute_UserInfo.class);
				hotelid=Attribute_userinfo.getHotelID();
				roomnum=Attribute_userinfo.getRoomNumber();							
				// Sends the new hotel and room to HomeParms under two different string labels.
				HomeParms.requestData("\u6309\u952e",hotelid, roomnum);					
				HomeParms.requestDatas("\u7a7a\u8c03",hotelid, roomnum);			
				editorsp("HotelName",Attribute_userinfo.getHotelName());
				editorsp("HotelID",Attribute_userinfo.getHotelID());
				editorsp("MemberID",Attribute_userinfo.getMemberID());
				editorsp("RoomNumber",Attribute_userinfo.getRoomNumber());
				editorsp("RoomType",Attribute_userinfo.getRoomType());
				editorsp("InDate",Attribute_userinfo.getInDate());
				editorsp("OutDate",Attribute_userinfo.getOutDate());
				// HotelCheckState Y with an empty prompt lets the next slide send the door
				// request.
				editorsp("HotelCheckState", "Y");
				editorsp("HotelPrompt", "");
			} else {			
				// The clear is committed before the N state and prompt are written, so those two
				// survive; it also removes the dimmer value saved just above.
				userinfoEditor.clear();
				userinfoEditor.commit();
				editorsp("HotelCheckState", "N");
				editorsp("HotelPrompt", message);
				if (message!=null&&!message.equals("")) {
					Toast.makeText(Door_Lock.this, message, Toast.LENGTH_LONG).show();
				}
			}
		}

	}
	
	/**
	 * Parses the binding reply: code "1" with a non-null body saves the ID-card string and
	 * BindingState Y; any other code saves N.
	 */
	private void gsonBindingState(String responString) {

		Gson gson = new GsonBuilder().create();
		ArrayList<Map<String, String>> array = Params_HttpUtils.getListMapByJson(responString);
		if (array.size() > 0) {
			Map<String, String> map = array.get(0);
			String code=map.get("code");
			String message=map.get("message");
			if (code.equals("1")) {
				attribute_BindingState=gson.fromJson(message, Attribute_BindingState.class);
				// A null parse leaves BindingState and idcordStr unchanged, but message 0 is still
				// posted below.
				if (attribute_BindingState != null) {
					idcordStr=attribute_BindingState.getIdentCardID();
					editorsps("BindingState", "Y");
				}
			} else {		
				editorsps("BindingState", "N");
			}	
			// Posted for every reply that yields at least one map, whatever its code, so the
			// user-info lookup follows each such binding check.
			handler.sendEmptyMessage(0);
		}
	}	
	
	/**
	 * "vipinfo" counterpart of editorsp, committing at once.
	 */
	private void editorsps(String key,String value) {
		vipEditor.putString(key, value);
		vipEditor.commit();
	}
	/**
	 * Encrypts the plaintext with AES256Cipher.key and strips newline characters so verify is sent
	 * as one line. On any of the listed exceptions it logs the trace and returns null.
	 */
	private String encodefunction(String decode) {
		String edcodeString = null;
		try {
			edcodeString=AES256Cipher.AES_Encode(decode, AES256Cipher.key).replaceAll("\n","");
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
	/**
	 * Double-press exit: the first back press sets back to 1, shows a toast and posts a reset
	 * after 4000 ms. A second press inside that window clears timeflag in "vipinfo", finishes the
	 * activity and ends the process.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:			
			back++;				
			if (back==1) {						
				Toast.makeText(this, "\u518d\u6309\u4e00\u6b21\u9000\u51fa\u672c\u7a0b\u5e8f", 5).show();		
				Handler handler=new Handler();					
				Runnable runnable=new Runnable() {						
					@Override
					public void run() {
						back=0;							
					}
				};
				handler.postDelayed(runnable, 4000);
			}else if(back==2){
				editorsps("timeflag", "");
				finish();
				System.exit(0);
			}
			
			// The back key is consumed on every press; other keys return false, so this method
			// does not handle them.
			return true;
		}
		return false;
	}

	
}
