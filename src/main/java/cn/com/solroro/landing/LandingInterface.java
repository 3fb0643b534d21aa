/*
 * Runs the login screen: it reads a user name and password, sends the user name, a timestamp and
 * an AES-encrypted check string to the login URL, and acts on the JSON reply. onCreate builds the
 * views in a fixed order: layout, then init to look up views, then AlterImage to size them, then
 * ListenerIntent to attach click handlers. Each later step uses fields filled by init. A reply
 * with code "1" fills the "vipinfo" preferences and opens Door_Lock. Other buttons and the back
 * key lead to the register, find-password or personal-center screens.
 */
package cn.com.solroro.landing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.solroro.MyClass.AES256Cipher;
import cn.com.solroro.MyClass.MD5Util;
import cn.com.solroro.MyClass.Params_HttpUtils;
import cn.com.solroro.MyClass.Screen_Scale;
import cn.com.solroro.MyClass.UpDateApk;
import cn.com.solroro.MyClass.Utiles_Info;
import cn.com.solroro.R;
import cn.com.solroro.attribute.Attribute_Vipinfo;
import cn.com.solroro.doorlock.Door_Lock;
import cn.com.solroro.mainfunction.Personal_CenterActivity;
import cn.com.solroro.self_adaption_button.Return_Button;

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
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Description:用户登录界面
 */
@SuppressWarnings("deprecation")
public class LandingInterface extends Activity{
	/**
	 * Created in onCreate with room for 10 streams. It is shared by all four click handlers and
	 * released in onDestroy.
	 */
	private SoundPool sp;    //声音池 
	/**
	 * Sample id returned by load. SoundPool loads in the background, so a tap before loading
	 * finishes may play nothing.
	 */
	private int music;              //声音Id
	private Button langingButton;     //用户登录  
	private TextView registerButton;  //用户注册  
	private View userlayout;         //用户名输入框布局
	private View passwordlayout;    //密码输入框布局
	private TextView tixingText;       //提醒文本框
	private EditText lindingUserEdit;   //用户名输入框
	private EditText lindingPasswordEdit; //密码输入框
	private Screen_Scale scale; //根据分辨率缩放
	private TextView selecttext; 
	private String  lindingUserStr; //用户名输入框
	private String  lindingPasswordStr; //密码输入框
	/**
	 * The same string is sent as the timestamp parameter and built into the encrypted verify text,
	 * so both come from one clock read.
	 */
	private String timestamp;//当前毫秒数
	private String passwordmd5;//密码MD5
	String[] strings;
	private SharedPreferences vipSp; //存储用户信息
	private Editor vipEditor;   //存储用户信息
	private Attribute_Vipinfo Attribute_vipinfo; //用户信息返回实体类
	//小标题
	private ImageView daohang_l;
	
	/**
	 * User name, password MD5 and timestamp joined with no separators, for example "u1" + hash +
	 * "1712345678901".
	 */
	private String  decode = null;    //拼接的字符串
	/**
	 * Holds whatever encodefunction returns, which is null if encryption threw.
	 */
	private String  encode = null;    //加密后的字符串
	//体验按钮
	private Button landingbutton;
	private Return_Button return_Button;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			//透明状态栏 
	        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	        sp = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
	        music = sp.load(this, R.raw.button, 1);
			// Must run before init, because findViewById finds nothing until the layout is set.
			setContentView(R.layout.landinginterface);
			//初始化
			init();
			//调整图片大小
			AlterImage();
			//监听 Intent 跳转
			ListenerIntent();
		} catch (Exception e) {
			// Setup errors are only printed. The update check below still runs because it has its
			// own try block.
			e.printStackTrace();
		}
		//升级模块
		try{
			// Runs the Runnable from getVersionCheck on a new background thread, so the check does
			// not block the screen.
			UpDateApk upDateApk = new UpDateApk(LandingInterface.this);
			new Thread(upDateApk.getVersionCheck()).start();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * 功能描述:监听 Intent 跳转
	 */
	public void ListenerIntent(){
		//注册监听器
		langingButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					//播放声音
					sp.play(music, 1, 1, 0, 0, 1);
					
					// Returns at once. The login result arrives later in the request callback.
					requestData();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		 
		registerButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					//播放声音
					sp.play(music, 1, 1, 0, 0, 1);
					registerButton.setTextColor(Color.parseColor("#B2E2C1"));
					Intent intent = new Intent(LandingInterface.this,Register_Account.class);
					startActivity(intent);
					// Closing the login screen means back from registration does not return here.
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		selecttext.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					//播放声音
					sp.play(music, 1, 1, 0, 0, 1);
					selecttext.setTextColor(Color.parseColor("#B2E2C1"));
					// Passes the title through the "name" extra. Login is not finished, so back
					// returns to this screen.
					Intent intent = new Intent(LandingInterface.this,Find_Password.class);
					intent.putExtra("name", "找回密码");
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		//体验按钮
		landingbutton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//播放声音
				sp.play(music, 1, 1, 0, 0, 1);
				// Opens the personal center with no login and closes this screen.
				Intent intent = new Intent(LandingInterface.this,Personal_CenterActivity.class);
				startActivity(intent);
				finish();
			}
		});
		    
	}
	/**
	 * 功能描述: 初始化
	 */

	public void init(){
		vipSp = getSharedPreferences("vipinfo",Activity.MODE_PRIVATE); //存储用户个人信息
		// One editor is kept and reused by editorsp for every write.
		vipEditor = vipSp.edit(); //用户信息编辑器
		lindingUserEdit = (EditText) findViewById(R.id.lindinguser); //用户名输入框
		lindingPasswordEdit = (EditText) findViewById(R.id.lindingpassword); //密码输入框
		userlayout  = findViewById(R.id.userlayout);   //用户输入框布局
		passwordlayout = findViewById(R.id.passwordlayout);   //密码输入框布局
		langingButton = (Button) findViewById(R.id.langingbutton); //用户登录  
		registerButton = (TextView) findViewById(R.id.registerbutton); //用户注册  
		tixingText = (TextView) findViewById(R.id.tixing); //提醒文本框
		selecttext = (TextView) this.findViewById(R.id.selecttext); //找回密码
		//小标题
		daohang_l = (ImageView)findViewById(R.id.daohang_l);
		//体验按钮
		landingbutton = (Button) this.findViewById(R.id.landingbutton); //体验
		 
		// Supplies the window width and height that AlterImage scales from.
		scale = new Screen_Scale(LandingInterface.this); //根据分辨率缩放
	}
	
	/**
	 * 功能描述:调整图片大小
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private void AlterImage() {
		ViewGroup.LayoutParams userlayoutparams = userlayout.getLayoutParams(); //用户名输入框布局
		// The cast applies to the window size before the integer math. A 1080-wide screen gives
		// 1080*850/1000 = 918 px, and a 1920-high one gives 1920*75/1000 = 144 px.
		userlayoutparams.width = (int) scale.getWindowwidth()*850/1000;
		userlayoutparams.height = (int) scale.getWindowheight()*75/1000;
		userlayout.setLayoutParams(userlayoutparams);
		
		// Reuses the same LayoutParams object, so the user and password rows always share one
		// size.
		passwordlayout.setLayoutParams(userlayoutparams);
		ViewGroup.LayoutParams langingButtonparams= langingButton.getLayoutParams(); //用户登录  
		langingButtonparams.width = (int)scale.getWindowwidth()*850/1000;
		langingButtonparams.height =(int)scale.getWindowheight()*75/1000;
		langingButton.setLayoutParams(langingButtonparams);
		
		ViewGroup.LayoutParams daohang_lparams= daohang_l.getLayoutParams(); //小标题
		// Both sides scale from width, which keeps a 0.6 : 0.045 ratio. A width of 1080 gives 648
		// x 48 (48.6 truncated).
		daohang_lparams.width = (int)(scale.getWindowwidth()*0.6);
		daohang_lparams.height =(int)(scale.getWindowwidth()*0.045);
		daohang_l.setLayoutParams(daohang_lparams);
		
		//体验按钮
		return_Button = new Return_Button(this);
		ViewGroup.LayoutParams experbuttonlayoutparams = landingbutton.getLayoutParams(); //体验按钮
		// The experience button takes the size Return_Button computes, not the screen ratios used
		// above.
		experbuttonlayoutparams.width = (int)return_Button.getWidth();
		experbuttonlayoutparams.height =(int)return_Button.getHeight();
		landingbutton.setLayoutParams(experbuttonlayoutparams);
	}
	@Override
	protected void onDestroy() {
		langingButton = null;
		selecttext = null;
		scale = null;
		registerButton = null;
		userlayout = null;
		passwordlayout = null;
		lindingUserEdit = null;
		lindingPasswordEdit = null;
		// After release, sp cannot play again. onDestroy is the last call, so no handler reaches
		// it afterward.
		sp.release();
		
		// Swaps in an empty layout before the parent teardown.
		setContentView(R.layout.nullview);
		System.gc();
		super.onDestroy();
	}
	/**
	 * 功能描述: 请求网络数据
	 */
	private void requestData()
	{
		// Read at click time, so each tap sends what is currently typed.
		lindingPasswordStr = lindingPasswordEdit.getText().toString(); //获取用户输入的密码
		lindingUserStr = lindingUserEdit.getText().toString(); //获取用户输入的用户名
		// Only this hash, inside the encrypted verify text, leaves with the request. The plain
		// password is never added as a parameter.
		passwordmd5= MD5Util.getMD5Str(lindingPasswordStr);
		timestamp = String.valueOf(System.currentTimeMillis());
		decode = lindingUserStr+passwordmd5+timestamp;
		
		//xutils请求开始
		RequestParams xutilsParams = new RequestParams();
		//加入post请求的参数
		xutilsParams.addBodyParameter("username", lindingUserStr);
		xutilsParams.addBodyParameter("timestamp",timestamp );
		encode = encodefunction(decode);
		// Added even when encode is null.
		xutilsParams.addBodyParameter("verify",encode );
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, Utiles_Info.landingparams, xutilsParams,new RequestCallBack<String>() 
		{
			/**
			 * 连接服务器失败
			 */
			@Override
			public void onFailure(HttpException error, String msg) 
			{
				// Only a toast appears. The reminder text is left as it was.
				Toast.makeText(LandingInterface.this, "网络中断，登录失败，请重试", Toast.LENGTH_SHORT).show();
			}
			/**
			 * 连接服务器成功，解析登录结果
			 */
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.i("lrf","登录responseInfo.result  is  "+responseInfo.result);
				try {
					// Four checks in turn: not null, not empty, valid per isGoodJson, and
					// containing "code". If any fails, the reply is ignored with no message.
					if(responseInfo.result != null)
					{
						if(responseInfo.result.length() > 0)
						{
							if(Params_HttpUtils.isGoodJson(responseInfo.result))
							{
								
								if(responseInfo.result.indexOf("code") != -1)
								{
									gsonLanding(responseInfo.result);
								}
							}
						}
					}
	        	} catch (Exception e) {
	        		// Any parse error in gsonLanding ends here, for example a reply with no code
	        		// key, which leaves CODE null. The raw reply is logged and shown as a toast.
	        		BuglyLog.i("lrf",responseInfo.result);
	        		Toast.makeText(LandingInterface.this, responseInfo.result, Toast.LENGTH_SHORT).show();
	        		e.printStackTrace();
	        	}
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) 
			{
				super.onLoading(total, current, isUploading);
			}
			@Override
			public void onStart() 
			{
				super.onStart();
			}
		});
	}
	private void gsonLanding(String responString)
	{
		String CODE = null;
		String Message = null;
		Gson gson = new GsonBuilder().create();
		//解析上层json数据
	  	ArrayList<Map<String, String>> array = Params_HttpUtils.getListMapByJson(responString);
	  	// Only the first map is read. An empty list throws, and the caller's catch handles it.
	  	Map<String, String> map = array.get(0);
		CODE = map.get("code"); //获取最外层内容
		Message = map.get("message"); //获取最外层内容
		
		// "1" means success, and "-1" or "0" mean failure. Any other code changes nothing on
		// screen.
		if(CODE.equals("1") )
		{
			
			tixingText.setVisibility(View.INVISIBLE);
			//********************JSON字符串********************
				try {
					// The message field is itself JSON text, parsed a second time into the member
					// object.
					Attribute_vipinfo = gson.fromJson(Message, Attribute_Vipinfo.class);
					//********************储存用户信息********************						
					editorsp("memberid",Attribute_vipinfo.getMemberid());
					editorsp("password",Attribute_vipinfo.getPassword());
					editorsp("username",Attribute_vipinfo.getUsername());
					editorsp("mobilephone",Attribute_vipinfo.getMobilephone());
					editorsp("email",Attribute_vipinfo.getEmail());
					editorsp("loginName",Attribute_vipinfo.getLoginName());
					editorsp("openid",Attribute_vipinfo.getOpenid());
					//登录成功后将其设置为Y
					editorsp("landing","Y");
					
					Intent intent = new Intent(LandingInterface.this,Door_Lock.class);
					// The member id is also passed to Door_Lock as the "userid" extra.
					intent.putExtra("userid",Attribute_vipinfo.getMemberid()); //传递用户信息
					startActivity(intent);
					finish();
				} catch (Exception e) {
					Toast.makeText(LandingInterface.this,responString, Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}   
			 
			}
			 
		else if(CODE.equals("-1") || CODE.equals("0"))
		{
			// Shows the reminder text and the server's message together.
			tixingText.setVisibility(View.VISIBLE);
			Toast.makeText(getApplicationContext(), Message, Toast.LENGTH_SHORT).show();
		}
	  	 
	}
	/**
	 * 功能描述:保存用户信息
	 */
	private void editorsp(String key,String value)
	{
		vipEditor.putString(key, value);
		// commit writes to disk at once on every call, so one login makes eight separate writes.
		vipEditor.commit();
	}
	/**
	 * 功能描述:AES 加密拼接的字符串
	 */
	private String encodefunction(String decode){
		String edcodeString = null;
		try {
			// Removes any line breaks from the encrypted text so it fits in a single form field.
			edcodeString = AES256Cipher.AES_Encode(decode, AES256Cipher.key).replaceAll("\n","");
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
		// Null when any listed exception was caught.
		return edcodeString;
	}
	/**
	 * 功能描述:监听物理按键 返回
	 */
	@Override
	public boolean onKeyDown(final int keyCode, KeyEvent event) {
		// Only the back key returns true. Every other key returns false without calling super.
		boolean flag = false;
		switch (keyCode) {
		// 监听返回键
		case KeyEvent.KEYCODE_BACK:
		
			// Back opens the personal center and closes login, instead of just leaving this
			// screen.
			Intent intent = new Intent(LandingInterface.this,Personal_CenterActivity.class);
			startActivity(intent);
			finish();
			flag = true;

			break;
		}
		return flag;
	}
}
