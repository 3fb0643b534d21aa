/*
 * Runs a two-step password reset. The user enters an 11-digit phone number. The app asks the
 * server whether that number is registered and, if it is, requests an SMS code. The user then
 * types the code and a new password twice, and these are posted together with the member ID
 * returned by the first reply. The layoutFlag string records which step is active and decides what
 * pwdenterbutton does. The Handler applies the panel switch, the resend countdown, the
 * not-registered warning and the final success. Each request carries a verify field built from the
 * values it sends, a millisecond timestamp and Utiles_Info.keyid, passed through encodefunction.
 */
package cn.com.solroro.landing;

import android.app.Activity;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
import cn.com.solroro.MyClass.Utiles_Info;
import cn.com.solroro.R;
import cn.com.solroro.attribute.Attribute_Code_Message;
import cn.com.solroro.self_adaption_button.Return_Button;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class Find_Password extends Activity {
	private Button pwdenterbutton;
	private TextView smsnavigation;//验证码输入标题
	private TextView pwdnavigation;
	private EditText inphonenumber;
	private EditText inputsmsnumber;//验证码输入框
	private EditText passwords;//设置密码的输入框一
	private EditText passwordss;//设置密码的输入框二
	private View phonelayout;
	/**
	 * outverification is the clickable "get code" control and also shows the countdown text.
	 * findphoneremind shows phone-number errors, and findphonereminds shows verification-code
	 * errors.
	 */
	private TextView outverification,findphoneremind,findphonereminds;
	private View registerlayout;
	private LayoutInflater inflater;
	private TextView pawtitel;
	private TextView passwordremind;
	private TextView passwordsremind;
	private String timestamp;
	/**
	 * Filled from the message field of a successful phone-check reply and later sent as memberID
	 * in the reset request. It stays "" if that reply never arrives.
	 */
	private String memberID="";
	private String passwordmd5;
	Screen_Scale scale;
	private Return_Button return_Button;
	private Button returnButton;
	private Attribute_Code_Message attribute_Code_Message;//json解析类
	private SoundPool sp;//声音池
	private int music;//声音变量
	private ImageView arrow,daohang_f;
	/**
	 * Countdown seconds for the resend control. It is reset to 59 on every send click and
	 * decremented once per second by Handler message 2.
	 */
	private int timeint=59;//计时变量
	private String timestr="";
	/**
	 * pwdone and pwdtwo are shared by the submit click and the focus listeners, each of which
	 * refreshes them from the fields before checking.
	 */
	String pwdone;
	String pwdtwo;
	/**
	 * All UI changes that follow a network reply or a timer go through these message codes. 0
	 * shows the password panel, 1 reports success and closes, 2 is one countdown tick, and 3 shows
	 * the unregistered-number warning.
	 */
	Handler	handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0://切换到设置密码版面
				// Setting the flag here makes the next pwdenterbutton press run the
				// password-validation branch instead of the code branch.
				layoutFlag = "two";
				phonelayout.setVisibility(View.GONE);
				registerlayout.setVisibility(View.VISIBLE);
				smsnavigation.setTextColor(Color.parseColor("#ffffff"));
				pwdnavigation.setTextColor(Color.parseColor("#53a2c9"));
				// Only the button background changes here; its click listener stays the same and
				// branches on layoutFlag.
				pwdenterbutton.setBackgroundResource(R.drawable.loginnow);
				
				break;
			case 1://修改密码
				try {
					Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_LONG).show();
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 2://计时
				try {
					// Trace: the first tick shows 59 and schedules the next one after 1000 ms.
					// After 59 ticks timeint is 0, so that tick shows 0 and then immediately
					// replaces it with the resend text and re-enables the control.
					timestr=String.valueOf(timeint);
					if(outverification!=null){
						outverification.setText(timestr + "秒可重发");
						if (timeint>0) {
							timeint--;
							handler.sendEmptyMessageDelayed(2, 1000);
						}else{
							outverification.setEnabled(true);
							outverification.setText("重新发送");
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 3://此手机号并没有注册过
				// Sent when the phone check returns a code other than "1". The control is
				// re-enabled so another number can be tried.
				findphoneremind.setVisibility(View.VISIBLE);
				findphoneremind.setText("此手机号没有注册过");
				outverification.setEnabled(true);
				break;
			}

		};
	};
	
	/** 空 获取验证码版面，one 获取验证码成功等待输入验证码，two 设置登录密码版面 */
	private String layoutFlag = "";
	/**
	 * The entered code is never checked locally. It only travels to the server inside the reset
	 * request.
	 */
	private String InVerification_Code = "";//输入的验证码
	private String cell_phone = "";  //手机号
	private String Password = ""; //密码；
	/** 以下是加密用到的 */
	private String decode=null;
	private String encode=null;

	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		setContentView(R.layout.find_password);	
		// The pool allows up to 10 simultaneous streams. Every button press plays the loaded
		// sound, and SoundPool loads asynchronously, so a press made before loading finishes may
		// be silent.
		sp = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		music = sp.load(this, R.raw.button, 1);
		scale = new Screen_Scale(this);
		// The order matters. init must find returnButton, arrow and daohang_f before AlterImage
		// sizes them. ViewLayout must find outverification before click_button attaches listeners
		// to it.
		init();
		ViewLayout();//设置布局
		AlterImage();	
		click_button();
		
	}
	
	private void ViewLayout() {
		phonelayout = findViewById(R.id.inputphonelayouts);
		outverification = (TextView) phonelayout.findViewById(R.id.outverification);
		outverification.setEnabled(true);
		findphoneremind = (TextView) phonelayout.findViewById(R.id.findphoneremind);
		findphonereminds = (TextView) phonelayout.findViewById(R.id.findphonereminds);
		inphonenumber = (EditText) phonelayout.findViewById(R.id.inphonenum);
		inphonenumber.setInputType(InputType.TYPE_CLASS_PHONE);
		inputsmsnumber=(EditText) phonelayout.findViewById(R.id.findinputsmsnumber);
		inputsmsnumber.setInputType(InputType.TYPE_CLASS_PHONE);
		registerlayout = findViewById(R.id.setpasswordlayout);
		passwords = (EditText) registerlayout.findViewById(R.id.passwords);
		passwordss = (EditText) registerlayout.findViewById(R.id.passwordss);
		passwordremind = (TextView) registerlayout.findViewById(R.id.passwordremind);
		passwordsremind = (TextView) registerlayout.findViewById(R.id.passwordsremind);
		editClicks(passwords);
		editClick(passwordss);
	}
	
	private void click_button(){
		returnButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sp.play(music, 1.0f, 1.0f, 0, 0, 1.0f);
				finish();
			}
		});
		outverification.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sp.play(music, 1.0f, 1.0f, 0, 0, 1.0f);
				// Resetting before the request makes the countdown begin at 59 even after an
				// earlier countdown ran down to 0.
				timeint=59;
				cell_phone=inphonenumber.getText().toString();
				Log.i("lrf", "cell_phone   is   " + cell_phone);
				if(cell_phone ==null||cell_phone.equals("")){
					findphoneremind.setVisibility(View.VISIBLE);
					findphoneremind.setText("手机号不能为空");
				}else {
					findphoneremind.setVisibility(View.INVISIBLE);
					// Only the length is enforced here. The field's input type was set to phone in
					// ViewLayout.
					if(cell_phone.length()==11){
						findphoneremind.setVisibility(View.INVISIBLE);
						// Disabled so no second phone check can start. It is re-enabled on
						// connection failure, on an unregistered number, or when the countdown
						// reaches 0.
						outverification.setEnabled(false);
						requestPhoneparams();
					}else {
						findphoneremind.setVisibility(View.VISIBLE);
						findphoneremind.setText("手机号必须为11位");
					}
				}
			}
		});
		pwdenterbutton.setOnClickListener(new View.OnClickListener() {   
			public void onClick(View v) {
				sp.play(music, 1.0f, 1.0f, 0, 0, 1.0f);
				// While layoutFlag is still "", because the SMS request has not succeeded, neither
				// branch matches and the press only plays the sound.
				if (layoutFlag.equals("one")) {
					InVerification_Code = inputsmsnumber.getText().toString();
					if (InVerification_Code ==null||InVerification_Code.equals("")) {
						findphonereminds.setVisibility(View.VISIBLE);
						findphonereminds.setText("验证码不能为空");
					}else{
						findphonereminds.setVisibility(View.INVISIBLE);
						// Only the panel switches here. The code is validated by the server when
						// requestRenewPW sends it.
						handler.sendEmptyMessage(0);//验证码随修改密码请求交服务器核对
					}					
				}else if (layoutFlag.equals("two")) {
					pwdone = passwords.getText().toString();
					// Checks run in a fixed order: first field length, first field characters,
					// second field length, second field characters, then equality. The first
					// failure shows its message and stops. Example: "Abcdefg1" and "Abcdefg2" pass
					// all four checks, so the mismatch text appears under the second field.
					if(8<=pwdone.length()&&pwdone.length()<=30){
						passwordremind.setVisibility(View.INVISIBLE);
							if(isContainAll(pwdone)){
								passwordremind.setVisibility(View.INVISIBLE);
								pwdtwo = passwordss.getText().toString();
								if(8<=pwdtwo.length()&&pwdtwo.length()<=30){
									passwordsremind.setVisibility(View.INVISIBLE);
									if(isContainAll(pwdtwo)){
										passwordsremind.setVisibility(View.INVISIBLE);
										if(pwdone.equals(pwdtwo)){
											passwordsremind.setVisibility(View.INVISIBLE);
											// requestRenewPW hashes pwdtwo, which equals pwdone at
											// this point.
											Password=pwdone;
											requestRenewPW();
										}else {
											passwordsremind.setVisibility(View.VISIBLE);
											passwordsremind.setText("您需要输入密码不匹配");
										}
									}else{
										passwordsremind.setVisibility(View.VISIBLE);
										passwordsremind.setText("您需要输入包含大小写字母和数字的密码");
									}
								}else{
									passwordsremind.setVisibility(View.VISIBLE);
									passwordsremind.setText("您需要输入8~30位之间的密码");
								}
							}else{
								passwordremind.setVisibility(View.VISIBLE);
								passwordremind.setText("您需要输入包含大小写字母和数字的密码");
							}
						
					}else {
						passwordremind.setVisibility(View.VISIBLE);
						passwordremind.setText("您需要输入8~30位之间的密码");
					}	
				}
			}
		});
	}
	/**
	 * Attached to the second password field in ViewLayout. Gaining focus re-checks the first
	 * field, and losing focus checks the second field against the first.
	 */
	private void editClick(final EditText view) {  
        Log.i("lrf", "editClick");  
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {  
            // 第一个参数为输入组件本身，第二个参数说明输入组件是否获得焦点  
            public void onFocusChange(View v, boolean hasFocus) {  
                if (hasFocus) {  
                    try {  
                    	passwordsremind.setVisibility(View.INVISIBLE);
						// Refreshes pwdone on focus gain, so the later comparison on focus loss
						// uses the first field's current text.
						if(passwords !=null){
							if(passwords.getText().toString()!=null){
								pwdone = passwords.getText().toString();
								if(8<=pwdone.length()&&pwdone.length()<=30){
									passwordremind.setVisibility(View.INVISIBLE);
									if(!isContainAll(pwdone)){
										passwordremind.setVisibility(View.VISIBLE);
										passwordremind.setText("您需要输入包含大小写字母和数字的密码");
									}else {
										passwordremind.setVisibility(View.INVISIBLE);
									}
								}else {
									passwordremind.setVisibility(View.VISIBLE);
									passwordremind.setText("您需要输入8~30位之间的密码");
								}
									
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
                } else {  
                	try {
                		if(passwordss !=null){
                			if(passwordss.getText().toString()!=null){
                				pwdtwo = passwordss.getText().toString();
                				if(8<=pwdtwo.length()&&pwdtwo.length()<=30){
    								passwordsremind.setVisibility(View.INVISIBLE);
    								if(isContainAll(pwdtwo)){
    									passwordsremind.setVisibility(View.INVISIBLE);
    									// pwdone was last set when this field gained focus, which
    									// always happens before it loses focus.
    									if(pwdone.equals(pwdtwo)){
    										passwordsremind.setVisibility(View.INVISIBLE);
    									}else {
    										passwordsremind.setVisibility(View.VISIBLE);
    										passwordsremind.setText("您需要输入密码不匹配");
    									}
    								}else{
    									passwordsremind.setVisibility(View.VISIBLE);
    									passwordsremind.setText("您需要输入包含大小写字母和数字的密码");
    								}
    							}else {
    								passwordsremind.setVisibility(View.VISIBLE);
    								passwordsremind.setText("您需要输入8~30位之间的密码");
    							}
                			}
                		}
                	} catch (Exception e) {
        				e.printStackTrace();
        			} 
                }  
            }  
        });  
    } 
	/**
	 * Attached to the first password field. It only hides messages: the second field's message on
	 * focus gain and the first field's message on focus loss.
	 */
	private void editClicks(final EditText view) {  
        Log.i("lrf", "editClick");  
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {  
            // 第一个参数为输入组件本身，第二个参数说明输入组件是否获得焦点  
            public void onFocusChange(View v, boolean hasFocus) {  
                if (hasFocus) {  
                    try {  
						if(passwordsremind !=null){
							passwordsremind.setVisibility(View.INVISIBLE);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
                } else {  
                	try {
                		if(passwordremind !=null){
                			passwordremind.setVisibility(View.INVISIBLE);
                		}
                	} catch (Exception e) {
        				e.printStackTrace();
        			} 
                }  
            }  
        });  
	} 
	
	/**
	 * Returns true only when the string has at least one digit, one lowercase letter and one
	 * uppercase letter, and contains nothing but ASCII letters and digits. An empty string returns
	 * false. Examples: "Abc12345" gives true, "abc12345" gives false because it has no uppercase
	 * letter, and "Abc_1234" gives false because the regex rejects the underscore.
	 */
	public static boolean isContainAll(String str) {
		boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字
		boolean isLowerCase = false;//定义一个boolean值，用来表示是否包含小写字母
		boolean isUpperCase = false;//定义一个boolean值，用来表示是否包含大写字母
		for (int i = 0; i < str.length(); i++) {
			if (Character.isDigit(str.charAt(i))) {
				isDigit = true;
			} else if (Character.isLowerCase(str.charAt(i))) {
				isLowerCase = true;
			} else if (Character.isUpperCase(str.charAt(i))) {
				isUpperCase = true;
			}
		}
		// Character.isDigit and isLowerCase also accept non-ASCII characters, so this regex is
		// what limits the password to ASCII letters and digits.
		String regex = "^[a-zA-Z0-9]+$";
		return isDigit && isLowerCase &&isUpperCase  && str.matches(regex);
	}
	
	private void AlterImage()//调整返回按钮、导航图和箭头的尺寸
	{
		ViewGroup.LayoutParams returebuttonlayoutparams=returnButton.getLayoutParams();
		// The return button takes its size from Return_Button, while the other two images are
		// scaled from the window width.
		returebuttonlayoutparams.width=(int) return_Button.getWidth();//设置当前控件布局的宽度
		returebuttonlayoutparams.height=(int) return_Button.getHeight();//设置当前控件布局的高度    
		returnButton.setLayoutParams(returebuttonlayoutparams);//将设置好的布局参数应用到控件中   
        
		ViewGroup.LayoutParams daohang_fparams=daohang_f.getLayoutParams();
        // Example: if getWindowwidth returns 1080, daohang_f becomes 648 by 48, since 1080 × 0.045
        // = 48.6 is truncated to 48, and arrow becomes 54 by 54.
        daohang_fparams.width=(int) (scale.getWindowwidth()*0.60);//设置当前控件布局的宽度
        daohang_fparams.height=(int) (scale.getWindowwidth()*0.045);//设置当前控件布局的高度    
        daohang_f.setLayoutParams(daohang_fparams);//将设置好的布局参数应用到控件中   
                
		ViewGroup.LayoutParams arrowparams=arrow.getLayoutParams();
		arrowparams.width=(int) (scale.getWindowwidth()/20.00);//设置当前控件布局的宽度
		arrowparams.height=(int) (scale.getWindowwidth()/20.00);//设置当前控件布局的高度    
		arrow.setLayoutParams(arrowparams);//将设置好的布局参数应用到控件中         
        
	}
	
	/**
	 * Besides looking up views, this sets the title from the launching Intent's "name" extra.
	 */
	private void init() {
		return_Button = new Return_Button(this);
		returnButton = (Button) findViewById(R.id.returebutton);
		pwdenterbutton=(Button) findViewById(R.id.pwdenterbutton);
		smsnavigation=(TextView) findViewById(R.id.smsnavigation);//验证码输入标题
		pwdnavigation=(TextView) findViewById(R.id.pwdnavigation);//密码输入标题
		pawtitel=(TextView) findViewById(R.id.pawtitel);//标题
		arrow=(ImageView) findViewById(R.id.arrow);
		daohang_f=(ImageView) findViewById(R.id.daohang_f);
		pawtitel.setText(getIntent().getStringExtra("name"));
	}
	/**
	 * Posts the phone number to Utiles_Info.phoneparams. On code "1" it stores the member ID,
	 * starts the countdown and chains into requestSmsparams; any other code triggers the
	 * unregistered warning.
	 */
	private void requestPhoneparams() {//数据请求
		timestamp = String.valueOf(System.currentTimeMillis());
		// The verify input is the phone number, the timestamp and the key id concatenated without
		// separators, in that order. The timestamp sent as a separate field is the same one used
		// here.
		decode=cell_phone+timestamp+Utiles_Info.keyid;
		encode=encodefunction(decode);
		RequestParams xutilsParams = new RequestParams();
		xutilsParams.addBodyParameter("mp", cell_phone); 
		xutilsParams.addBodyParameter("timestamp", timestamp); 
		xutilsParams.addBodyParameter("verify", encode);
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, Utiles_Info.phoneparams,
				xutilsParams, new RequestCallBack<String>() {
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						super.onLoading(total, current, isUploading);
					}

					public void onSuccess(ResponseInfo<String> responseInfo) {//数据请求成功
						Log.i("lrf", "手机验证responseInfo.result   is   " + responseInfo.result);
						// A reply is acted on only if it is non-empty, passes
						// Params_HttpUtils.isGoodJson and contains the substring "code" somewhere.
						// Otherwise nothing happens, and outverification stays disabled.
						if(responseInfo.result!=null&&responseInfo.result.length()>0){
							if (Params_HttpUtils.isGoodJson(responseInfo.result)) {
								if(responseInfo.result.indexOf("code")!=-1){
									Gson gson = new GsonBuilder().create();
									attribute_Code_Message = gson.fromJson(responseInfo.result, Attribute_Code_Message.class);
									if (attribute_Code_Message.getCode().equals("1")) {
										memberID=attribute_Code_Message.getMessage();
										Toast.makeText(getApplicationContext(), "正在发送，请稍后。。。", Toast.LENGTH_SHORT).show();
										// The countdown starts as soon as the number is confirmed,
										// before the SMS request's result is known.
										handler.sendEmptyMessage(2);
										requestSmsparams();	
									}else {
										Log.i("lrf", "handler.sendEmptyMessage(3);");
										handler.sendEmptyMessage(3);
									}
								}
							}
						}										
						
					}
					@Override
					public void onFailure(HttpException error, String msg) {
						// Re-enabled so the user can retry after a connection failure. No
						// countdown was started in this case.
						outverification.setEnabled(true);
						Toast.makeText(Find_Password.this, "连接服务器失败......", Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * Uses the same signing scheme as the phone check but posts to Utiles_Info.smsparams. Only
	 * code "1" sets layoutFlag to "one", which enables the code-entry branch of pwdenterbutton.
	 */
	private void requestSmsparams() {//数据请求
		timestamp = String.valueOf(System.currentTimeMillis());
		decode=cell_phone+timestamp+Utiles_Info.keyid;
		encode=encodefunction(decode);
		RequestParams xutilsParams = new RequestParams();
		xutilsParams.addBodyParameter("mp", cell_phone); 
		xutilsParams.addBodyParameter("timestamp", timestamp); 
		xutilsParams.addBodyParameter("verify", encode);
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, Utiles_Info.smsparams,
				xutilsParams, new RequestCallBack<String>() {
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						super.onLoading(total, current, isUploading);
					}

					public void onSuccess(ResponseInfo<String> responseInfo) {//数据请求成功
						Log.i("lrf", "验证码responseInfo.result   is   " + responseInfo.result);
						if(responseInfo.result!=null&&responseInfo.result.length()>0){
							if (Params_HttpUtils.isGoodJson(responseInfo.result)) {
								if(responseInfo.result.indexOf("code")!=-1){
									Gson gson = new GsonBuilder().create();
									attribute_Code_Message = gson.fromJson(responseInfo.result, Attribute_Code_Message.class);
									if (attribute_Code_Message.getCode().equals("1")) {
										layoutFlag = "one";
									}else {
										Log.i("lrf", "验证码获取失败");
									}
								}
							}
						}										
						
					}
					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(Find_Password.this, "连接服务器失败......", Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * The password is sent only as the MD5Util.getMD5Str value of pwdtwo. The verify input
	 * concatenates memberID, that value, the timestamp and the key id. The SMS code is sent but is
	 * not part of the verify input.
	 */
	private void requestRenewPW() {//数据请求
		passwordmd5=MD5Util.getMD5Str(pwdtwo);
		timestamp = String.valueOf(System.currentTimeMillis());
		decode=memberID + passwordmd5 + timestamp+ Utiles_Info.keyid;
		encode=encodefunction(decode);
		RequestParams xutilsParams = new RequestParams();
		xutilsParams.addBodyParameter("memberID", memberID); 
		xutilsParams.addBodyParameter("pw", passwordmd5); 
		xutilsParams.addBodyParameter("smscode", InVerification_Code); 
		xutilsParams.addBodyParameter("timestamp", timestamp); 
		xutilsParams.addBodyParameter("verify", encode); 
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, Utiles_Info.renewPW,
				xutilsParams, new RequestCallBack<String>() {
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						super.onLoading(total, current, isUploading);
					}

					public void onSuccess(ResponseInfo<String> responseInfo) {//数据请求成功
						Log.i("lrf", "修改密码responseInfo.result   is   " + responseInfo.result);
						if(responseInfo.result!=null&&responseInfo.result.length()>0){
							if (Params_HttpUtils.isGoodJson(responseInfo.result)) {
								if(responseInfo.result.indexOf("code")!=-1){
									Gson gson = new GsonBuilder().create();
									attribute_Code_Message = gson.fromJson(responseInfo.result, Attribute_Code_Message.class);
									// On code "1", Handler message 1 shows the success toast and
									// closes the screen. Otherwise the server's message text is
									// shown as a toast, and the user stays on the password panel.
									if (attribute_Code_Message.getCode().equals("1")) {
										handler.sendEmptyMessage(1);
									}else {
										Toast.makeText(Find_Password.this, attribute_Code_Message.getMessage(), Toast.LENGTH_SHORT).show();
									}
								}
							}
						}
					}
					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(Find_Password.this, "连接服务器失败......", Toast.LENGTH_SHORT).show();
					}
				});
	}

	
	/**
	 * Returns null if AES256Cipher.AES_Encode throws any of the listed exceptions, and the request
	 * then carries a null verify value. Every "\n" is removed from a successful result before it
	 * is sent.
	 */
	private String encodefunction(String decode) {//加密
		String edcodeString = null;
		try {
			edcodeString=AES256Cipher.AES_Encode(decode,AES256Cipher.key).replaceAll("\n", "");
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
	private String decodefunction(String encodes) {
		
		String decodeString = null;
		try {
			decodeString=AES256Cipher.AES_Decode(attribute_Code_Message.getMessage(),AES256Cipher.key);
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
		return decodeString;
	}
	
	
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	@Override
	protected void onDestroy() {
		// Drops the button's background drawable and the Return_Button reference before the
		// activity goes away.
		nullbutton(returnButton);
		return_Button=null;
		// Releasing the pool frees its loaded sounds. No button sound can play after this.
		sp.release();
		// Removes every pending message, which stops a running countdown chain so it cannot touch
		// views after destruction.
		handler.removeCallbacksAndMessages(null);
		setContentView(R.layout.nullview);
		System.gc();
		super.onDestroy();
	}
	
	private void nullbutton(Button button) {
		button.setBackgroundResource(0);
	}
	/**
	 * Back always finishes the activity and reports the key as handled. Every other key returns
	 * false without calling the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			flag = true;
			break;
		default:
			flag = false;
			break;
	}		
		return flag;
	}
	private abstract class MyTextWatcher implements TextWatcher {
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		public void afterTextChanged(Editable s) {
		}
	}
}
