/*
 * Runs a three-step phone registration screen: the user enters an 11-character phone number, then
 * an SMS code, then a password twice, and one button moves through the steps. The field
 * registerbutname holds the current step label and picks what a press of registerButton does. The
 * Handler switches the visible step layout and updates that label after server replies or local
 * checks succeed. Each request posts the phone number, a millisecond timestamp and an AES-encoded
 * "verify" value built from phone, timestamp and Utiles_Info.keyid; the phone check chains into
 * the SMS request, and the SMS reply starts a resend countdown. A WebView shows the terms page
 * over the form, and the back key closes it before leaving for LandingInterface.
 */
package cn.com.solroro.landing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.solroro.MyClass.AES256Cipher;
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

/**
 * All state lives in instance fields shared by the click listeners, the Handler and the HTTP
 * callbacks, so later steps read values captured earlier; for example cell_phone, set at the first
 * step, is read again by the SMS and add-user requests.
 */
public class Register_Account extends Activity{
	/**
	 * 注册账号：验证手机号、输入短信验证码、设置密码
	 */
	private Button returnButton, registerButton;
	
	private Return_Button return_Button;
	
	private TextView photonum,sms,password,time;
	private View phonelayout;
	private TextView phoneremind;
	private View smsprovinglayout;
	private TextView smsremind;
	private View registerlayout;
	private TextView passwordremind;
	private TextView passwordsremind;
	private EditText inphonenumber;
	private EditText insmsnumber;
	private EditText passwords;
	private EditText passwordss;
	private ImageView arrow,arrows,daohang_e;
	private View xieyilayout;
	private WebView webview;
	private TextView xieyi;
	private ProgressBar progressBar;
	
	
	/**
	 * Plays the click sound on every button press; music is the sample id returned by load and
	 * passed to each play call.
	 */
	private SoundPool sp;
	private int music;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			
			// Created before the views so the listeners wired later can play it; onDestroy
			// releases it.
			sp = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);// 第一个参数为同时播放数据流的最大个数，第二数据流类型，第三为声音质量
	        music = sp.load(this, R.raw.button, 1); // 把你的声音素材放到res/raw里
			
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			setContentView(R.layout.register_account);
			// Order matters: init finds the top-level views and builds scale and return_Button,
			// which AlterImage reads; ViewLayout finds the step views, including time, which
			// click_button gives a listener, so click_button must run last.
			init();
			ViewLayout();
			AlterImage();
			click_button();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	private String regex="^[a-z0-9A-Z\u4e00-\u9fa5]+$";
	/**
	 * Countdown seconds for the resend link; message 3 lowers it once per second and only the time
	 * click sets it back to 59.
	 */
	private int timeint = 59;
	private String timestr = "";
	/**
	 * Step label acting as a state machine: "获取验证码" (get code), then "完成" set by message 0, then
	 * "立即登录" set by message 1; registerButton's listener compares against these exact strings.
	 */
	private String registerbutname= "获取验证码";
	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs there
	 * and may touch views; what values 0, 1, 2, 3 and 5 are handled and any other value does
	 * nothing.
	 */
	Handler handler = new Handler()
	{

		/*
		    Handler类中处理消息的方法
		    @param msg
		 */
		@Override
		public void handleMessage(Message msg) {
		    switch (msg.what)
		    {
		        case 0:
		        	try {
		        		// time stays disabled until the countdown reaches 0, so the resend link
		        		// cannot be pressed while a code is still fresh.
		        		time.setEnabled(false);
		        		handler.sendEmptyMessage(3);
		    		    phonelayout.setVisibility(View.GONE);
		    		    smsprovinglayout.setVisibility(View.VISIBLE);
		    		    registerlayout.setVisibility(View.GONE);
		    		    xieyilayout.setVisibility(View.INVISIBLE);
		    		    // The active step's header is drawn in #53a2c9 and the other two in
		    		    // #ccffffff, so the headers show how far the user has got.
		    		    registerButton.setBackgroundResource(R.drawable.enter);
		    		    password.setTextColor(Color.parseColor("#ccffffff"));
		    		    photonum.setTextColor(Color.parseColor("#ccffffff"));
		    		    sms.setTextColor(Color.parseColor("#53a2c9"));
		    		    // The next registerButton press now takes the code-entry branch instead of
		    		    // requesting another code.
		    		    registerbutname= "完成";
					} catch (Exception e) {
						e.printStackTrace();
					}
		            break;
		        case 1:
		        	try {
		        		// No server check of the code happens here; the code stays in
		        		// InVerification_Code and is sent later with the add-user request.
		        		phonelayout.setVisibility(View.GONE);
		        		smsprovinglayout.setVisibility(View.GONE);
		        		registerlayout.setVisibility(View.VISIBLE);
		        		xieyilayout.setVisibility(View.INVISIBLE);
		        		photonum.setTextColor(Color.parseColor("#ccffffff"));
		    		    sms.setTextColor(Color.parseColor("#ccffffff"));
		    		    password.setTextColor(Color.parseColor("#53a2c9"));
		        		registerButton.setBackgroundResource(R.drawable.loginnow);
		    		    registerbutname= "立即登录";
					} catch (Exception e) {
						e.printStackTrace();
					}
		        	
		            break;
		        case 2:
		        	
		        	try {
		        		Toast.makeText(getApplicationContext(), "注册成功", Toast.LENGTH_LONG).show();
		        		
		        		// Registration is done, so the screen returns to the login activity and
		        		// finish removes it from the back stack.
		        		Intent intent = new Intent(Register_Account.this, LandingInterface.class);
				        startActivity(intent);
				        finish();
					} catch (Exception e) {
						e.printStackTrace();
					}
		        	
		            break;
		        case 3:
		        	try {
		        		// Trace from 59: the text reads "59秒可重发" at once, each second one lower,
		        		// and when timeint is 0 the text is replaced by "重新发送" and time is
		        		// enabled, about 59 seconds after start.
		        		timestr =String.valueOf(timeint);
		                // onDestroy nulls time, so a tick still queued after destruction changes
		                // nothing.
		                if (time != null) {
		                	time.setText(timestr + "秒可重发");
		                    if (timeint > 0) {
		                        timeint--;
		                        handler.sendEmptyMessageDelayed(3, 1000);
		                    } else {
		                        time.setEnabled(true);
		                        time.setText("重新发送");
		                    }
		                }
					} catch (Exception e) {
						e.printStackTrace();
					}
		        break;
		        
		        case 5:
		        	// Sent by the WebChromeClient when the page reaches 100 percent; it resets and
		        	// hides the spinner that urlWeb showed.
		        	progressBar.setProgress(0);
		        	progressBar.setVisibility(View.GONE);
		        	break;
		    }
		}
	};
	
	/**
	 * Each step's children are looked up inside that step's container, so setContentView must
	 * already have run.
	 */
	private void ViewLayout() {
		phonelayout = findViewById(R.id.phone_namber_layout);
		inphonenumber = (EditText)phonelayout.findViewById(R.id.inphonenumber);
		inphonenumber.setInputType(InputType.TYPE_CLASS_PHONE);//弹出数字键盘
		phoneremind = (TextView)phonelayout.findViewById(R.id.phoneremind);
		smsprovinglayout = findViewById(R.id.sms_proving_layout);
		insmsnumber = (EditText)smsprovinglayout.findViewById(R.id.insmsnumber);
		insmsnumber.setInputType(InputType.TYPE_CLASS_PHONE);//弹出数字键盘
		time = (TextView)smsprovinglayout.findViewById(R.id.time);
		time.setEnabled(false);
		smsremind = (TextView)smsprovinglayout.findViewById(R.id.smsremind);
		registerlayout = findViewById(R.id.setpassword_layout);
		passwords = (EditText)registerlayout.findViewById(R.id.passwords);
		passwordss = (EditText)registerlayout.findViewById(R.id.passwordss);
		passwordremind = (TextView)registerlayout.findViewById(R.id.passwordremind);
		passwordsremind = (TextView)registerlayout.findViewById(R.id.passwordsremind);
		
		
		// The first password field gets the handler that only hides messages; the confirm field
		// gets the one that runs the full checks.
		editClicks(passwords);
		editClick(passwordss);
	}
	
	/**
	 * Overwritten by the reply of whichever of the three requests answered last.
	 */
	private Attribute_Code_Message attribute_Register = null;//注册的返回值
	private String respon = null;
	private String responString = null;
	private String InVerification_Code = "";//输入的验证码
	private String cell_phone = "";//输入的手机号
	@SuppressLint("ClickableViewAccessibility")
	private void click_button() {
		returnButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sp.play(music,1,1,0,0,1);
				Intent intent = new Intent(Register_Account.this, LandingInterface.class);
		        startActivity(intent);
		        finish();
			}
		});
		
		registerButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					sp.play(music,1,1,0,0,1);
					if (registerbutname.equals("获取验证码")) 
					{
						cell_phone = inphonenumber.getText().toString();
						// getText().toString() gives an empty string, not null, for an empty
						// field, so the empty check is what reports a missing number.
						if (cell_phone != null && !cell_phone.equals("")) 
						{
							// Only the length is checked; a 10-character entry shows the 11-digit
							// prompt and sends nothing.
							if (cell_phone.length() == 11) 
							{
								// Starts the chain: the phone check reply decides whether the SMS
								// request is sent.
								requestPhoneparams();
							}
							else {
								phoneremind.setText("手机号必须为11位");
							}
						}else {
							phoneremind.setText("手机号不能为空");
						}
					}else if (registerbutname.equals("完成")) 
					{
						InVerification_Code = insmsnumber.getText().toString();
						if (InVerification_Code != null && !InVerification_Code.equals("")) 
						{
							// Only emptiness is checked here, because the server checks the code
							// as part of the add-user request.
							handler.sendEmptyMessage(1);//验证码随注册请求交服务器核对
						}else {
							smsremind.setText("验证码不能为空");
						}
					}else if (registerbutname.equals("立即登录")) {
						String pwdone = passwords.getText().toString();
						// Rules run in order: length 8 to 30, then isContainAll, for the first
						// field and then the second, then equality; the first rule that fails
						// shows its message and stops. For example "abcdefg1" fails the mixed-case
						// rule on passwordremind.
						if (8 <= pwdone.length() && pwdone.length() <= 30 ) 
						{
							passwordremind.setVisibility(View.INVISIBLE);
							if (isContainAll(pwdone)) 
							{
								passwordremind.setVisibility(View.INVISIBLE);
								String pwdtwo = passwordss.getText().toString();
								if (8 <= pwdtwo.length() && pwdtwo.length() <= 30 ) 
								{
									passwordsremind.setVisibility(View.INVISIBLE);
									if (isContainAll(pwdtwo)) 
									{
										passwordsremind.setVisibility(View.INVISIBLE);
										if (pwdone.equals(pwdtwo)) 
										{
											passwordsremind.setVisibility(View.INVISIBLE);
											// Stored in a field because requestAddUser reads it
											// instead of taking a parameter.
											Password = pwdtwo;
											/**
											 * 联网，注册成功后返回登陆界面
											 */
											requestAddUser();
										}else {
											passwordsremind.setVisibility(View.VISIBLE);
											passwordsremind.setText("您需要输入密码不匹配");
										}
									}else {
										passwordsremind.setVisibility(View.VISIBLE);
										passwordsremind.setText("您需要输入包含大小写字母和数字的密码");
									}
								}else {
									passwordsremind.setVisibility(View.VISIBLE);
									passwordsremind.setText("您需要输入8~30位之间的密码");
								}
							}else {
								passwordremind.setVisibility(View.VISIBLE);
								passwordremind.setText("您需要输入包含大小写字母和数字的密码");
							}
						}else {
							passwordremind.setVisibility(View.VISIBLE);
							passwordremind.setText("您需要输入8~30位之间的密码");
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		});
		
		// Resend link: it resets timeint first so that, when the SMS reply returns code "1",
		// message 0 restarts the countdown from 59.
		time.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sp.play(music,1,1,0,0,1);
				/**
				 * 重新发送验证码
				 */
				timeint = 59;
				requestSmsparams();
			}
		});
		
		xieyi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sp.play(music,1,1,0,0,1);
				// backflag tells onKeyDown that a back press with no page history should hide the
				// WebView rather than leave the screen.
				backflag = true;
				webview.setVisibility(View.VISIBLE);
				urlWeb(Utiles_Info.statement);
			}
		});
	}
	@SuppressWarnings("deprecation")
	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	private void urlWeb(String url) {
		// The spinner stays visible until the page reports 100 percent progress, which sends
		// message 5.
		progressBar.setVisibility(View.VISIBLE);
		webview.loadUrl(url);
		WebSettings webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("GBK");
		webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);	//设置滚动条样式
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//优先使用缓存
		webSettings.setUseWideViewPort(true);		//将图片调整到适合webview的大小
		webSettings.setLoadWithOverviewMode(true);	//自适应屏幕
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setSaveFormData(false);//是否保存表格数据
        // Returning true after view.loadUrl keeps every link inside this WebView, which builds the
        // history that onKeyDown walks back through.
        webview.setWebViewClient(new WebViewClient(){
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);
			    return true;
			}
			
			@Override
            public void onUnhandledKeyEvent(WebView view,KeyEvent event) {
            }
            
			@Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                // Returning true leaves every key event to the activity instead of the page, so
                // the back key reaches onKeyDown.
                return true;
            }
		});
        webview.setWebChromeClient(new WebChromeClient(){
			
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
					// Intermediate progress values are ignored; only completion hides the spinner.
					if (newProgress == 100) {
						handler.sendEmptyMessage(5);
					}
			}
		});
	}

	/**
	 * 点击输入框事件
	 */
	private void editClick(EditText view){
		// Used on the confirm field: gaining focus clears its message and rechecks the first
		// password, saving it in pwdone; losing focus checks the confirm text and compares it with
		// that saved pwdone.
		view.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					try {
						passwordsremind.setVisibility(View.INVISIBLE);
						if (passwords != null) {
							if (passwords.getText().toString() != null) {
								pwdone = passwords.getText().toString();
								if (8 <= pwdone.length() && pwdone.length() <= 30) 
								{
									passwordremind.setVisibility(View.INVISIBLE);
									if (isContainAll(pwdone)) 
									{
										passwordremind.setVisibility(View.INVISIBLE);
									}else {
										passwordremind.setVisibility(View.VISIBLE);
										passwordremind.setText("您需要输入包含大小写字母和数字的密码");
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
						if (passwordss != null) {
							if (passwordss.getText().toString() != null) {
								
								pwdtwo = passwordss.getText().toString();
								if (8 <= pwdtwo.length() && pwdtwo.length() <= 30) 
								{
									passwordsremind.setVisibility(View.INVISIBLE);
									if (isContainAll(pwdtwo)) 
									{
										passwordsremind.setVisibility(View.INVISIBLE);
										// The match check uses pwdone as it was when this field
										// gained focus, not the first field's current text.
										if (pwdone.equals(pwdtwo)) 
										{
											passwordsremind.setVisibility(View.INVISIBLE);
										}else {
											passwordsremind.setVisibility(View.VISIBLE);
											passwordsremind.setText("您需要输入密码不匹配");
										}
									}else {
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
	 * 点击输入框事件
	 */
	private void editClicks(EditText view){
		// Used on the first password field; it only hides a message: gaining focus hides the
		// confirm field's message, losing focus hides the first field's.
		Log.i("lrf", "editClick");
		view.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					try {
						if (passwordsremind != null) {
							passwordsremind.setVisibility(View.INVISIBLE);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				} else {
					try {
						if (passwordremind != null) {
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
	   * 判断字符串是否同时包含数字、小写字母和大写字母，且只由字母和数字组成
	   * @param str，要判断的字符串
	   * @return ，判断结果，符合返回true，否则返回false。
	   */
	public static boolean isContainAll(String str) {
	  boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字
	  boolean isLowerCase = false;//定义一个boolean值，用来表示是否包含小写
	  boolean isUpperCase = false;//定义一个boolean值，用来表示是否包含大写
	  for (int i = 0; i < str.length(); i++) {
	   if (Character.isDigit(str.charAt(i))) {
	    isDigit = true;
	   } else {
	    // Character.isLowerCase and isUpperCase also accept non-ASCII letters, but the pattern
	    // check at the end then rejects them.
	    if (Character.isLowerCase(str.charAt(i))){
	     isLowerCase = true;
	    }else if(Character.isUpperCase(str.charAt(i))){
	     isUpperCase = true;
	    } 
	    
	   }
	  }
	  String regex = "^[a-zA-Z0-9]+$";
	  return isDigit && isLowerCase && isUpperCase && str.matches(regex);
	}
	
	private Screen_Scale scale;
	/**
	 * Besides finding views, this builds return_Button and scale, which AlterImage reads for its
	 * sizes.
	 */
	private void init() {
		return_Button = new Return_Button(this);
		scale = new Screen_Scale(this);
		returnButton = (Button)findViewById(R.id.returebutton);
		registerButton = (Button)findViewById(R.id.regsteracountbutton);
		photonum = (TextView)findViewById(R.id.photonum);
		sms = (TextView)findViewById(R.id.sms);
		password = (TextView)findViewById(R.id.password);
		xieyi = (TextView)findViewById(R.id.xieyi);
		xieyi.setText("《晨星旅舍服务条款》");
		arrow = (ImageView)findViewById(R.id.arrow);
		arrows = (ImageView)findViewById(R.id.arrows);
		daohang_e = (ImageView)findViewById(R.id.daohang_e);
		xieyilayout = (LinearLayout)findViewById(R.id.xieyilayout);
		webview = (WebView)findViewById(R.id.xieyiwebView);
		progressBar = (ProgressBar)findViewById(R.id.progressBar2);
	}
	
	/**
	 * Sizes follow window width; for a width of 1080, arrow becomes 10 by 32, daohang_e 648 by 48
	 * and the progress bar 180 by 180, after the int casts cut off the fractions.
	 */
	private void AlterImage() 
	{
		LayoutParams returebuttonlayoutparams = returnButton.getLayoutParams();
		returebuttonlayoutparams.width = (int)return_Button.getWidth();
		returebuttonlayoutparams.height = (int)return_Button.getHeight();
		returnButton.setLayoutParams(returebuttonlayoutparams);
		
		LayoutParams arrowparams = arrow.getLayoutParams();
		arrowparams.width = (int) (scale.getWindowwidth() * 0.01);
		arrowparams.height = (int) (scale.getWindowwidth() * 0.03);
		arrow.setLayoutParams(arrowparams);
		// arrows receives the very same LayoutParams object as arrow, so both always share one
		// size.
		arrows.setLayoutParams(arrowparams);
		
		LayoutParams daohang_eparams = daohang_e.getLayoutParams();
		daohang_eparams.width = (int) (scale.getWindowwidth() * 0.6);
		daohang_eparams.height = (int) (scale.getWindowwidth() * 0.045);
		daohang_e.setLayoutParams(daohang_eparams);
		
		LayoutParams progressBarpatams = progressBar.getLayoutParams();
		progressBarpatams.width = (int)scale.getWindowwidth()/6;
		progressBarpatams.height = (int)scale.getWindowwidth()/6;
		progressBar.setLayoutParams(progressBarpatams);
	}

	@Override
	protected void onDestroy() {
		nullbutton(returnButton);
		nullbutton(registerButton);
		return_Button = null;
		arrow = null;
		arrows = null;
		scale = null;
		xieyi = null;
		time = null;
		inphonenumber = null;
		insmsnumber = null;
		passwords = null;
		passwordss = null;
		sp.release();
		// Drops every pending Handler message, including queued countdown ticks, so none runs
		// after the views are gone.
		handler.removeCallbacksAndMessages(null);
		setContentView(R.layout.nullview);
		System.gc();
		super.onDestroy();
	}
	
	private void nullbutton(Button button) {
	}

	
	/**
	 * 联网验证手机号
	 */
	private String timestamp;
	private String decode = null;
	private String encode = null;
	/**
	 * The reply code "1" means the number is already registered and stops here; any other code
	 * sends the SMS request. A reply that is empty, not JSON or has no "code" text is ignored with
	 * no message.
	 */
	private void requestPhoneparams() {
		// The timestamp goes both into the body and into the encoded value, so the two must come
		// from the same call.
		timestamp = String.valueOf(System.currentTimeMillis());
		decode = cell_phone + timestamp + Utiles_Info.keyid;
		encode = encodefunction(decode);
		RequestParams params = new RequestParams();
		params.addBodyParameter("mp", cell_phone);
		params.addBodyParameter("timestamp", timestamp);
		params.addBodyParameter("verify", encode);
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(
		        HttpRequest.HttpMethod.POST,
		        Utiles_Info.phoneparams,
		        params,
		        new RequestCallBack<String>() {

		            @Override
		            public void onStart() {
		                super.onStart();
		            }

		            @SuppressWarnings("deprecation")
					@Override
		            public void onLoading(long total, long current, boolean isUploading) {
		                super.onLoading(total, current, isUploading);
		            }

		            @Override
		            public void onSuccess(ResponseInfo<String> responseInfo) {
		            	Log.i("lrf", "手机验证responseInfo.result   is   "+responseInfo.result);
		            	if (responseInfo.result != null && responseInfo.result.length() > 0 
								&& Params_HttpUtils.isGoodJson(responseInfo.result) && responseInfo.result.indexOf("code") != -1) 
						{
		    				Gson gSon = new GsonBuilder().create();
		    				attribute_Register = gSon.fromJson(responseInfo.result,
		    						Attribute_Code_Message.class);
		    				if (attribute_Register.getCode().equals("1")) {
		    					Toast.makeText(getApplicationContext(), "您的手机号已注册", Toast.LENGTH_SHORT).show();
		    				}else {
		    					Toast.makeText(getApplicationContext(), "正在发送，请稍后。。。", Toast.LENGTH_SHORT).show();
		    					requestSmsparams();
		    				}
		    			}
		            }


		            @Override
		            public void onFailure(HttpException error, String msg) {
		            	Toast.makeText(Register_Account.this, "连接服务器失败......", Toast.LENGTH_SHORT).show();
		            }
		});
	}
	
	
	/**
	 * 联网获取验证码传到服务器端
	 */
	private void requestSmsparams() {
		// Same body as the phone check but sent to Utiles_Info.smsparams; code "1" sends message
		// 0, which shows the code step and starts the countdown.
		timestamp = String.valueOf(System.currentTimeMillis());
		decode = cell_phone + timestamp + Utiles_Info.keyid;
		encode = encodefunction(decode);
		RequestParams params = new RequestParams();
		params.addBodyParameter("mp", cell_phone);
		params.addBodyParameter("timestamp", timestamp);
		params.addBodyParameter("verify", encode);
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(
		        HttpRequest.HttpMethod.POST,
		        Utiles_Info.smsparams,
		        params,
		        new RequestCallBack<String>() {

		            @Override
		            public void onStart() {
		                super.onStart();
		            }

		            @SuppressWarnings("deprecation")
					@Override
		            public void onLoading(long total, long current, boolean isUploading) {
		                super.onLoading(total, current, isUploading);
		            }

		            @Override
		            public void onSuccess(ResponseInfo<String> responseInfo) {
		            	Log.i("lrf", "验证码responseInfo.result   is   "+responseInfo.result);
		            	if (responseInfo.result != null && responseInfo.result.length() > 0 
								&& Params_HttpUtils.isGoodJson(responseInfo.result) && responseInfo.result.indexOf("code") != -1) 
						{
		    				Gson gSon = new GsonBuilder().create();
		    				attribute_Register = gSon.fromJson(responseInfo.result,
		    						Attribute_Code_Message.class);
		    				if (attribute_Register.getCode().equals("1")) {
		    					handler.sendEmptyMessage(0);
		    				}else {
		    					Log.i("lrf", "验证码获取失败");
		    				}
		    			}
		            }


		            @Override
		            public void onFailure(HttpException error, String msg) {
		            	Toast.makeText(Register_Account.this, "连接服务器失败......", Toast.LENGTH_SHORT).show();
		            }
		});
	}
	
	
	/**
	 * 联网+AES加密
	 * 密码输入正确后首次把密码传到服务器端
	 */
	String pwdone;
	String pwdtwo;
	private String Password = "";
	/**
	 * Adds the password and SMS code to the body, but verify is still built only from phone,
	 * timestamp and keyid. Code "1" sends message 2; any other code shows the server's message
	 * text in a toast.
	 */
	private void requestAddUser() {
		timestamp = String.valueOf(System.currentTimeMillis());
		decode = cell_phone + timestamp + Utiles_Info.keyid;
		encode = encodefunction(decode);
		RequestParams params = new RequestParams();
		params.addBodyParameter("mp", cell_phone);
		params.addBodyParameter("pw", Password);
		params.addBodyParameter("smscode", InVerification_Code);
		params.addBodyParameter("timestamp", timestamp);
		params.addBodyParameter("verify", encode);
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(
		        HttpRequest.HttpMethod.POST,
		        Utiles_Info.addUser,
		        params,
		        new RequestCallBack<String>() {

		            @Override
		            public void onStart() {
		                super.onStart();
		            }

		            @SuppressWarnings("deprecation")
					@Override
		            public void onLoading(long total, long current, boolean isUploading) {
		                super.onLoading(total, current, isUploading);
		            }

		            @Override
		            public void onSuccess(ResponseInfo<String> responseInfo) {
		            	Log.i("lrf", "注册账户responseInfo.result   is   "+responseInfo.result);
		            	if (responseInfo.result != null && responseInfo.result.length() > 0 
								&& Params_HttpUtils.isGoodJson(responseInfo.result) && responseInfo.result.indexOf("code") != -1) 
						{
		    				Gson gSon = new GsonBuilder().create();
		    				attribute_Register = gSon.fromJson(responseInfo.result,
		    						Attribute_Code_Message.class);
		    				if (attribute_Register.getCode().equals("1")) {
		    					handler.sendEmptyMessage(2);
		    				}else {
		    					Log.i("lrf", "注册失败");
		    					Toast.makeText(Register_Account.this, attribute_Register.getMessage(), Toast.LENGTH_SHORT).show();
		    				}
		    			}
		            }


		            @Override
		            public void onFailure(HttpException error, String msg) {
		            	Toast.makeText(Register_Account.this, "连接服务器失败......", Toast.LENGTH_SHORT).show();
		            }
		});
	}
	/**
	 * 加密函数
	 * params 需要加密的信息
	 */
	private String encodefunction(String decode) 
	{
		String edcodeString = null;
		try {
			edcodeString = AES256Cipher.AES_Encode(decode,AES256Cipher.key);
			// Removes every newline so the encoded value stays on one line in the form body.
			edcodeString = edcodeString.replaceAll("\n","");//去掉换行符
		} catch (InvalidKeyException e) 
		{
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) 
		{
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) 
		{
			e.printStackTrace();
		} catch (NoSuchPaddingException e) 
		{
			e.printStackTrace();
		} catch (InvalidAlgorithmParameterException e) 
		{
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) 
		{
			e.printStackTrace();
		} catch (BadPaddingException e) 
		{
			e.printStackTrace();
		}
		return edcodeString;
	}
	
	
	/**
	 * 解密函数
	 * params 需要解密的信息
	 */
	private String decodefunction(String encodes) 
	{
		String decodeString = null;
		try {
			decodeString = AES256Cipher.AES_Decode(attribute_Register.getMessage(), AES256Cipher.key);
		} catch (InvalidKeyException e) 
		{
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) 
		{
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) 
		{
			e.printStackTrace();
		} catch (NoSuchPaddingException e) 
		{
			e.printStackTrace();
		} catch (InvalidAlgorithmParameterException e) 
		{
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) 
		{
			e.printStackTrace();
		} catch (BadPaddingException e) 
		{
			e.printStackTrace();
		}
		return decodeString;
	}
	
	
	/**
	 * Set by the terms link and cleared by the back key; it marks that the WebView is showing over
	 * the form.
	 */
	boolean backflag = false;
	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {//按键后  
		switch (keyCode) {  
		case KeyEvent.KEYCODE_BACK:
			if (webview!=null) 
			{
				// Back steps through page history first; with no history it hides the terms view
				// if it was opened, otherwise it goes to LandingInterface and finishes.
				if(webview.canGoBack())
					{  
						webview.goBack();  
					}
				else
					{
						if(backflag)
							{
								backflag = false;
								webview.setVisibility(View.GONE);
							}
						else
							{
								Intent intent = new Intent(Register_Account.this,LandingInterface.class);
								startActivity(intent);
								finish();
							}
				    }
				return true;
			}
		}
		// Keys other than back, and back when webview is null, return false without calling the
		// superclass.
		return false;  
    } 
	
	private abstract class MyTextWatcher implements TextWatcher {
        public MyTextWatcher() {}
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}
        @Override
        public void afterTextChanged(Editable s) {}
    }
}
