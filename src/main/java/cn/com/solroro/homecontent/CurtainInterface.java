/*
 * Controls a room's outer and inner curtains from four image buttons and repaints those buttons
 * from a 12-slot status array. The constructor reads the hotel id and room number from the
 * "userinfo" preferences, binds and sizes the views, and attaches click handlers. Each curtain
 * button checks the stored login and hotel check-in flags, then POSTs a signed request through
 * requestDatas. A successful reply with code "1" copies the message into the static homestate
 * array and curtain_State redraws the buttons from it. homestate and the request fields are
 * static, so every instance of the class shares them.
 */
package cn.com.solroro.homecontent;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.Toast;

import cn.com.solroro.MyClass.AES256Cipher;
import cn.com.solroro.MyClass.MySharedPreferences;
import cn.com.solroro.MyClass.Params_HttpUtils;
import cn.com.solroro.MyClass.Screen_Scale;
import cn.com.solroro.MyClass.Utiles_Info;
import cn.com.solroro.R;
import cn.com.solroro.attribute.Attribute_Code_Message;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.tencent.bugly.crashreport.BuglyLog;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class CurtainInterface{
	private ImageView outeropenImageView;//外层开
	private ImageView outercloseImageView;//外层关
	private ImageView coreopenImageView;//内层开
	private ImageView corecloseImageView;//内层关
	private ImageView curbutton;//返回按钮
	private ImageView neiceng;//内层
	private ImageView waiceng;//外层
	public boolean state=false;
	public boolean homestatebool=false;
	/**
	 * Appended last to the plain text that gets encrypted into the verify field, so the server
	 * must know the same value to check a request.
	 */
	private static String keyid="YOUR_KEY_ID";//用户验证的key
	/**
	 * Both fields are static and rewritten on every request, so they only ever hold the most
	 * recent request's values.
	 */
	private static String decode=null;//待加密的数据
	private static String encode=null;//加密后的数据
	private static String hotelid=null;//酒店id
	private static String roomnum=null;//房间号
	private static String timestamp;
	private static Attribute_Code_Message attribute_Code_Message;
	private SharedPreferences userinfoSp;
	private Screen_Scale scale;
	/**
	 * Static and empty at first; curtain_State reads slots 8 to 11. initview may point it at
	 * HomeParms.homestate, which is the same array object, so writes made in onSuccess also change
	 * HomeParms.homestate.
	 */
	public static String []homestate={};//服务器返回过来的状态
	private int music;//声音id
	private SoundPool sp;
	private Context context;
	/**
	 * The order matters: initview must bind the views first, because the listener setup and
	 * AlterImage dereference them. Any exception is printed and swallowed, which can leave a
	 * half-built object.
	 */
	public CurtainInterface(View view,Context context,int music,SoundPool sp){
		this.context=context;
		this.music=music;
		this.sp=sp;
		try {
			userinfoSp = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
			// Both values default to "" when missing and are static, so the instance built last
			// supplies the hotel id and room number that every instance sends.
			hotelid=userinfoSp.getString("HotelID", "");//酒店id
			roomnum=userinfoSp.getString("RoomNumber", "");//房间号
			initview(view);
			Curtain_Touch_Listener();
			AlterImage();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void initview(View view) {
		try {
			outeropenImageView=(ImageView)view.findViewById(R.id.outeropen);//外层开
			outercloseImageView=(ImageView)view.findViewById(R.id.outerclose);//外层关
			coreopenImageView=(ImageView)view.findViewById(R.id.coreopen);//内层开
			corecloseImageView=(ImageView)view.findViewById(R.id.coreclose);//内层关
			neiceng=(ImageView)view.findViewById(R.id.neiceng);//内层
			waiceng=(ImageView)view.findViewById(R.id.waiceng);//外层
			curbutton=(ImageView)view.findViewById(R.id.curbutton);//返回按钮
			// Stored state is shown at start only when the hotel check state is "Y" and HomeParms
			// reports that it has a status array; otherwise the layout's default images remain.
			if(MySharedPreferences.getUserInfoHotelCheckState(context).equals("Y")){
				if (HomeParms.homestatebool) {
					homestate=HomeParms.homestate;
					curtain_State();
				}
			}
		} catch (Exception e) {
			BuglyLog.i("lrf", homestate.length+"");
			e.printStackTrace();
		}
	}
	//根据服务器反馈数据更改窗帘状态
	private void curtain_State() {
		// Slot 10 is outer open, 11 outer close, 8 inner open and 9 inner close. "1" selects the
		// black image and "0" the white one; any other value leaves that button's background
		// unchanged.
		if (homestate.length>0) {
			if (homestate[10].equals("1")) {//判断是不是是外层开
				outeropenImageView.setBackgroundResource(R.drawable.blackwaicengkaiqi);
			}else if (homestate[10].equals("0")) {
				outeropenImageView.setBackgroundResource(R.drawable.whitewaicengkaiqi);
			}
			
			if (homestate[11].equals("1")) {//判断是不是是外层关
				outercloseImageView.setBackgroundResource(R.drawable.blackwaicengguanbi);
			}else if (homestate[11].equals("0")) {
				outercloseImageView.setBackgroundResource(R.drawable.whitewaicengguanbi);
			}
			
			if (homestate[8].equals("1")) {//判断是不是是内层开
				coreopenImageView.setBackgroundResource(R.drawable.blackneicengkaiqi);
			}else if (homestate[8].equals("0")) {
				coreopenImageView.setBackgroundResource(R.drawable.whiteneicengkaiqi);
			}
			
			if (homestate[9].equals("1")) {//判断是不是是内层关
				corecloseImageView.setBackgroundResource(R.drawable.blackneicengguanbi);
			}else if (homestate[9].equals("0")) {
				corecloseImageView.setBackgroundResource(R.drawable.whiteneicengguanbi);
			}
		}
		
	}
	//各个按钮的监听事件
	private void Curtain_Touch_Listener() {
		//窗帘返回的监听事件
		curbutton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					// SoundPool.play with full left and right volume, priority 0, no loop and
					// normal rate.
					sp.play(music, 1, 1, 0, 0, 1); //点击实现声音
					((Activity)context).finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		outeropenImageView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					sp.play(music, 1, 1, 0, 0, 1); //点击实现声音
					// An empty login flag shows a toast asking the user to sign in. Only "Y" then
					// checks the hotel state: "N" shows the stored hotel prompt and "Y" sends the
					// command. Any other value does nothing beyond the sound.
					if (MySharedPreferences.getVipinfolanding(context).equals("")) {
						Toast.makeText(context, "请先到个人中心登录，谢谢!", Toast.LENGTH_LONG).show();
					}else if (MySharedPreferences.getVipinfolanding(context).equals("Y")) {
							if (MySharedPreferences.getUserInfoHotelCheckState(context).equals("N")) {
								Toast.makeText(context, MySharedPreferences.getUserInfoHotelPrompt(context), Toast.LENGTH_LONG).show();
							}else if (MySharedPreferences.getUserInfoHotelCheckState(context).equals("Y")) {
								// The outer layer is sent as 窗帘 and the inner layer as 纱帘; val is
								// always "1", so the button name alone picks the action.
								requestDatas("窗帘开", "1");
							}
					}
				} catch (Exception e) {
					BuglyLog.i("lrf", homestate.length+"");
					e.printStackTrace();
				}
			}
		});
		outercloseImageView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					sp.play(music, 1, 1, 0, 0, 1); //点击实现声音
					if (MySharedPreferences.getVipinfolanding(context).equals("")) {
						Toast.makeText(context, "请先到个人中心登录，谢谢!", Toast.LENGTH_LONG).show();
					}else if (MySharedPreferences.getVipinfolanding(context).equals("Y")) {
							if (MySharedPreferences.getUserInfoHotelCheckState(context).equals("N")) {
								Toast.makeText(context, MySharedPreferences.getUserInfoHotelPrompt(context), Toast.LENGTH_LONG).show();
							}else if (MySharedPreferences.getUserInfoHotelCheckState(context).equals("Y")) {
								requestDatas("窗帘关", "1");
							}
					}
				} catch (Exception e) {
					BuglyLog.i("lrf", homestate.length+"");
					e.printStackTrace();
				}
			}
		});
		coreopenImageView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					sp.play(music, 1, 1, 0, 0, 1); //点击实现声音
					if (MySharedPreferences.getVipinfolanding(context).equals("")) {
						Toast.makeText(context, "请先到个人中心登录，谢谢!", Toast.LENGTH_LONG).show();
					}else if (MySharedPreferences.getVipinfolanding(context).equals("Y")) {
							if (MySharedPreferences.getUserInfoHotelCheckState(context).equals("N")) {
								Toast.makeText(context, MySharedPreferences.getUserInfoHotelPrompt(context), Toast.LENGTH_LONG).show();
							}else if (MySharedPreferences.getUserInfoHotelCheckState(context).equals("Y")) {
								requestDatas("纱帘开", "1");
							}
					}
				} catch (Exception e) {
					BuglyLog.i("lrf", homestate.length+"");
					e.printStackTrace();
				}
			}
		});
		corecloseImageView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					sp.play(music, 1, 1, 0, 0, 1); //点击实现声音
					if (MySharedPreferences.getVipinfolanding(context).equals("")) {
						Toast.makeText(context, "请先到个人中心登录，谢谢!", Toast.LENGTH_LONG).show();
					}else if (MySharedPreferences.getVipinfolanding(context).equals("Y")) {
							if (MySharedPreferences.getUserInfoHotelCheckState(context).equals("N")) {
								Toast.makeText(context, MySharedPreferences.getUserInfoHotelPrompt(context), Toast.LENGTH_LONG).show();
							}else if (MySharedPreferences.getUserInfoHotelCheckState(context).equals("Y")) {
								requestDatas("纱帘关", "1");
							}
					}
				} catch (Exception e) {
					BuglyLog.i("lrf", homestate.length+"");
					e.printStackTrace();
				}
			}
		});
		
	}
	//根据手机的适配来更改图片的大小或者按钮的大小
	private void AlterImage() {
		try {
			scale=new Screen_Scale(context);//工具类
			//外层窗帘适配按钮大小（宽高）
			LayoutParams paramssmallrelcurtain=outeropenImageView.getLayoutParams();
			// The cast applies to the window width before the integer multiply and divide, so the
			// result truncates: a width of 1080 gives 1080*80/1000 = 86, and a height of 1920
			// gives 1920*60/1000 = 115.
			paramssmallrelcurtain.width=(int) scale.getWindowwidth()*80/1000;
			paramssmallrelcurtain.height=(int) scale.getWindowheight()*60/1000;
			// One LayoutParams object, taken from the outer-open button, is set on all four
			// buttons, so a later change to it resizes all of them.
			coreopenImageView.setLayoutParams(paramssmallrelcurtain);
			corecloseImageView.setLayoutParams(paramssmallrelcurtain);
			outeropenImageView.setLayoutParams(paramssmallrelcurtain);
			outercloseImageView.setLayoutParams(paramssmallrelcurtain);
			//处理上下层背景大小
			LayoutParams neicengparams=neiceng.getLayoutParams();
			neicengparams.width=(int) scale.getWindowwidth()*80/1000;
			neicengparams.height=(int) scale.getWindowheight()*60/1000;
			neiceng.setLayoutParams(neicengparams);
			// The outer background receives the inner background's params object, so both share
			// one size.
			waiceng.setLayoutParams(neicengparams);
			//处理返回按钮大小（fanhui）
			LayoutParams curbuttonparams=curbutton.getLayoutParams();
			// Both sides come from the window width, which keeps the back button square: 1080/14.0
			// = 77.1, truncated to 77.
			curbuttonparams.width=(int) (scale.getWindowwidth()/14.0);
			curbuttonparams.height=(int) (scale.getWindowwidth()/14.0);
			curbutton.setLayoutParams(curbuttonparams);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//请求服务器数据
	public void requestDatas(final String buttonnume,final String val) {
		Log.i("lrf", "这是"+"  ****   "+buttonnume+"   "+val+"   "+hotelid+"   "+roomnum);
		// The millisecond timestamp is sent in clear text and is also part of the signed text, so
		// each request gets a different verify value.
		timestamp=String.valueOf(System.currentTimeMillis());//时间戳
		// For example, hotel "12" and room "0305" give "120305", then the timestamp digits, then
		// keyid; the whole string is encrypted.
		decode=hotelid+roomnum+timestamp+keyid;
		encode=encodefunction(decode);
		
		RequestParams xutilsParams=new RequestParams();
		xutilsParams.addBodyParameter("hotelid", hotelid);
		xutilsParams.addBodyParameter("roomnum", roomnum);
		xutilsParams.addBodyParameter("button", buttonnume);
		xutilsParams.addBodyParameter("val", val);
		xutilsParams.addBodyParameter("timestamp",timestamp);
		xutilsParams.addBodyParameter("verify", encode);
		HttpUtils httpUtils=new HttpUtils();
		// The send is asynchronous: it returns at once, and the result arrives later in onSuccess
		// or onFailure.
		httpUtils.send(HttpMethod.POST, Utiles_Info.homeparams, xutilsParams, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				// A failed request only shows a toast; homestate and the button images keep their
				// previous state.
				Toast.makeText(context, "连接服务器失败......", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.i("lrf", "窗帘控制"+"  is  "+responseInfo.result);
				try {
					// The reply is parsed only when it is non-empty, is valid JSON according to
					// Params_HttpUtils and contains the text "code"; anything else is silently
					// ignored.
					if (responseInfo.result!=null && responseInfo.result.length()>0) {
						if (Params_HttpUtils.isGoodJson(responseInfo.result) && responseInfo.result.indexOf("code")!=-1) {
							Gson gson=new GsonBuilder().create();
							attribute_Code_Message=gson.fromJson(responseInfo.result,Attribute_Code_Message.class);
							if(attribute_Code_Message.getCode().equals("1")){
								for(int i=0;i<attribute_Code_Message.getMessage().length();i++){
									if(i<12){
										// Each character of the message becomes one status slot.
										// Only indices below 12 are written; a shorter message
										// leaves the remaining slots unchanged.
										homestate[i]=attribute_Code_Message.getMessage().substring(i,i+1);//服务器返回数据的索引，第几个位置是什么status
									}
								}
								// The buttons are repainted only after the status array has been
								// updated from a reply whose code is "1".
								curtain_State();
							}
						} 
					}
				} catch (Exception e) {
					Log.i("lrf", "崩溃了");
					BuglyLog.i("lrf", responseInfo.result);
					e.printStackTrace();
				}
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				super.onLoading(total, current, isUploading);
			}

			@Override
			public void onStart() {
				super.onStart();
			}
		});
		
	}
	//加密校验数据
	private static String encodefunction(String decode) {
		// Stays null if AES_Encode throws any of the checked exceptions caught below, so the
		// caller then receives null.
		String edcodeString=null;
		try {
			edcodeString=AES256Cipher.AES_Encode(decode,AES256Cipher.key);
			// Removes every line break from the encoded text, so the verify value is sent as one
			// unbroken string.
			edcodeString=edcodeString.replaceAll("\n","");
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
	//get方法
	public ImageView getOuteropenImageView() {
		// Returns the view bound in initview, or null if the constructor failed before binding it.
		return outeropenImageView;
	}
	public ImageView getOutercloseImageView() {
		return outercloseImageView;
	}
	public ImageView getCoreopenImageView() {
		return coreopenImageView;
	}
	public ImageView getCorecloseImageView() {
		return corecloseImageView;
	}
}
