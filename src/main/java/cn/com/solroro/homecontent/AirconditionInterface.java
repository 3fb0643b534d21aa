/*
 * Drives a hotel room's air-conditioner panel. It binds the panel's buttons, shows power, heating
 * or cooling mode, target temperature and fan speed from the shared string array homestate, and
 * sends each button press to the server as a signed POST. A press never edits homestate itself; it
 * only sends the wanted value. Only a server reply with code "1" rewrites homestate and posts
 * message 0 to handler, which repaints through airconodition_State. Hotel id, room number,
 * homestate and the request fields are static, so every instance shares them.
 */
package cn.com.solroro.homecontent;

import android.app.Activity;
import android.content.Context;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.solroro.MyClass.AES256Cipher;
import cn.com.solroro.MyClass.MySharedPreferences;
import cn.com.solroro.MyClass.Params_HttpUtils;
import cn.com.solroro.MyClass.Screen_Scale;
import cn.com.solroro.MyClass.Utiles_Info;
import cn.com.solroro.R;
import cn.com.solroro.attribute.Attribute_Aircondition;
import cn.com.solroro.attribute.Attribute_Code_Message;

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

public class AirconditionInterface {
	/**
	 * Plaintext that requestDatas builds and then encrypts; encode holds the result sent as
	 * "verify". Both are static, so each request from any instance overwrites them.
	 */
	private static String decode = null;// 待加密串
	private static String encode = null;// 加密

	/**
	 * Static, yet each constructor reassigns it from preferences, so the most recently built
	 * instance sets the value every instance sends.
	 */
	private static String hotelid = null;
	private static String roomnum = null;

	private static String timestamp;
	static Attribute_Aircondition attribute_Aircondition;
	/**
	 * Static scratch value for the plus and minus listeners; it is parsed again from homestate[2]
	 * on each press.
	 */
	static int temper_int;
	private static Attribute_Code_Message attribute_Code_Message;

	
	private View relaircondition;
	private ImageView airbutton;// 切换房间按钮
	private ImageView onoffImageButton, patternImageView, temperaturaddImageView, temperaturdownImageView,
			wind_speedImageView;// 空调操作
	private TextView temperature, wind, Pattern, temperature_du;
	private ImageView PatternImg;
	private Screen_Scale scale;// 控件缩放

	private SoundPool sp;// 声音池
	private int music;// 按键音
	private Context context;
	/**
	 * Slot 0 is power ("1" on, "0" off), 1 is mode ("2" heat, "3" cool), 2 is target temperature,
	 * 3 is fan speed "0" to "3", and 4 takes RT. It starts empty, so nothing renders until it is
	 * filled. initview may point it at the HomeParms.homestates array itself, and then
	 * gsonAitcondition writes into that same array.
	 */
	public static String[] homestate = {};
	public boolean state = false;
	public boolean homestatebool = false;
	HomeParms homeParms;

	/**
	 * A Handler built without a Looper binds to the thread that constructs this object. Message 0
	 * repaints the panel, but only while the hotel check-in state is "Y".
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (MySharedPreferences.getUserInfoHotelCheckState(context).equals("Y")) {
					airconodition_State();
				}
				break;
			}
		};
	};

	/**
	 * Views are bound before the listeners and scaling run, because both dereference the found
	 * views. Any exception stops the remaining steps, and it is only printed.
	 */
	public AirconditionInterface(View view, Context context, int music, SoundPool sp) {
		this.context = context;
		this.music = music;
		this.sp = sp;
		try {
			homeParms = new HomeParms(context);
			this.hotelid = MySharedPreferences.getUserInfoHotelID(this.context);
			this.roomnum = MySharedPreferences.getUserInfoRoomNumber(this.context);
			initview(view);
			scale = new Screen_Scale(context);
			Aircondition_Touch_Listener();
			AlterImage();
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	/**
	 * 初始化控件
	 */
	private void initview(View view) {
		try {

			wind_speedImageView = (ImageView) view.findViewById(R.id.wind_speed);
			patternImageView = (ImageView) view.findViewById(R.id.pattern);
			temperaturaddImageView = (ImageView) view.findViewById(R.id.temperaturadd);
			temperaturdownImageView = (ImageView) view.findViewById(R.id.temperaturdown);
			onoffImageButton = (ImageView) view.findViewById(R.id.alr_onoff);
			airbutton = (ImageView) view.findViewById(R.id.airbutton);
			temperature = (TextView) view.findViewById(R.id.T);
			temperature_du = (TextView) view.findViewById(R.id.T_du);
			wind = (TextView) view.findViewById(R.id.W);
			Pattern = (TextView) view.findViewById(R.id.F);
			PatternImg = (ImageView) view.findViewById(R.id.F_img);
			
			// HomeParms.homestatebools must be true, meaning HomeParms already holds a state
			// array; otherwise the panel keeps its layout defaults until a server reply arrives.
			if (MySharedPreferences.getUserInfoHotelCheckState(context).equals("Y") && HomeParms.homestatebools) {
				homestate = HomeParms.homestates;
				airconodition_State();
			}
		} catch (Exception e) {
			BuglyLog.i("lrf", homestate.length+"");
			e.printStackTrace();
		}

	}

	// 空调大图初始化状态
	private void airconodition_State() {
		// An empty array logs and returns, so rendering before any state exists is harmless.
		if (homestate.length > 0) {
			if (homestate[0].equals("1")) {
				onoffImageButton.setImageResource(R.drawable.blackaironoff);
				patternImageView.setEnabled(true);
				wind_speedImageView.setEnabled(true);
				temperaturaddImageView.setEnabled(true);
				temperaturdownImageView.setEnabled(true);
				// A mode other than "2" or "3" leaves the previous mode text in place.
				if (homestate[1].equals("2")) {
					wind.setText("制热");
				} else if (homestate[1].equals("3")) {
					wind.setText("制冷");

				}
				PatternImg.setVisibility(View.VISIBLE);
				temperature_du.setVisibility(View.VISIBLE);
				// Fan speeds map as "0" auto, "1" low, "2" medium, "3" high. Any other value keeps
				// the old label and image.
				if (homestate[3].equals("0")) {
					Pattern.setText("自动");
					PatternImg.setImageResource(R.drawable.zero);
				} else if (homestate[3].equals("1")) {
					Pattern.setText("低速");
					PatternImg.setImageResource(R.drawable.one);
				} else if (homestate[3].equals("2")) {
					Pattern.setText("中速");
					PatternImg.setImageResource(R.drawable.two);
				} else if (homestate[3].equals("3")) {
					Pattern.setText("高速");
					PatternImg.setImageResource(R.drawable.three);
				}
				Log.i("lrf", "温度  is  " + homestate[2]);
				// The temperature string is shown exactly as received, with no parsing or range
				// check.
				temperature.setText(homestate[2]);
			} else if (homestate[0].equals("0")) {
				// When power is off, the four control buttons are disabled and every reading is
				// blanked or hidden. The on/off button stays enabled, so power can be switched
				// back on.
				onoffImageButton.setImageResource(R.drawable.whiteaironoff);
				patternImageView.setEnabled(false);
				wind_speedImageView.setEnabled(false);
				temperaturaddImageView.setEnabled(false);
				temperaturdownImageView.setEnabled(false);
				temperature.setText("");
				wind.setText("");
				Pattern.setText("");
				PatternImg.setVisibility(View.INVISIBLE);
				temperature_du.setVisibility(View.INVISIBLE);
			}
		} else {
			Log.i("lrf", "数组为空");
		}
	}

	/**
	 * 空调操作监听
	 */
	private void Aircondition_Touch_Listener() {

		// Plays the key sound and then finishes the hosting Activity. If context is not an
		// Activity, the cast throws and the exception is only printed.
		airbutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					sp.play(music, 1, 1, 0, 0, 1);
					// 回退，切换房间
					((Activity) context).finish();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// All five control listeners use the same gate. An empty login flag shows a login prompt,
		// and "Y" leads on to the check-in check. Check-in "N" shows the hotel's stored prompt,
		// and only "Y" sends a request. Any other flag value does nothing.
		patternImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					sp.play(music, 1, 1, 0, 0, 1);
					
					if(MySharedPreferences.getVipinfolanding(context).equals("")){
						Log.i("lrf", "没登录");
						Toast.makeText(context, "请先到个人中心登录，谢谢!", Toast.LENGTH_LONG).show();
					}else if(MySharedPreferences.getVipinfolanding(context).equals("Y")){
						//登录
						if(MySharedPreferences.getUserInfoHotelCheckState(context).equals("N")){
							Toast.makeText(context, MySharedPreferences.getUserInfoHotelPrompt(context), Toast.LENGTH_LONG).show();
						}else if(MySharedPreferences.getUserInfoHotelCheckState(context).equals("Y")){
							// This toggles the mode: current "2" sends "3" and current "3" sends
							// "2". The display changes only after the server confirms.
							if (homestate[1]!=null) {
								// 制热与制冷切换
								if (homestate[1].equals("2")) {
									requestDatas("SM", "3");
								} else if (homestate[1].equals("3")) {
									requestDatas("SM", "2");
								}
							}
						}
					}

				} catch (Exception e) {
					BuglyLog.i("lrf", homestate.length+"");
					e.printStackTrace();
				}
			}
		});
		wind_speedImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					sp.play(music, 1, 1, 0, 0, 1);
					
					if(MySharedPreferences.getVipinfolanding(context).equals("")){
						Log.i("lrf", "没登录");
						Toast.makeText(context, "请先到个人中心登录，谢谢!", Toast.LENGTH_LONG).show();
					}else if(MySharedPreferences.getVipinfolanding(context).equals("Y")){
						//登录
						if(MySharedPreferences.getUserInfoHotelCheckState(context).equals("N")){
							Toast.makeText(context, MySharedPreferences.getUserInfoHotelPrompt(context), Toast.LENGTH_LONG).show();
						}else if(MySharedPreferences.getUserInfoHotelCheckState(context).equals("Y")){
							// The fan speed cycles 0→1→2→3→0. For example, current "3" sends SS
							// "0".
							if (homestate[3]!=null) {
								if (homestate[3].equals("0")) {
									requestDatas("SS", "1");
								} else if (homestate[3].equals("1")) {
									requestDatas("SS", "2");
								} else if (homestate[3].equals("2")) {
									requestDatas("SS", "3");
								} else if (homestate[3].equals("3")) {
									requestDatas("SS", "0");
								}
							}
						}
					}
					
				} catch (Exception e) {
					BuglyLog.i("lrf", homestate.length+"");
					e.printStackTrace();
				}

			}
		});
		temperaturaddImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					sp.play(music, 1, 1, 0, 0, 1);
						
					if(MySharedPreferences.getVipinfolanding(context).equals("")){
						Log.i("lrf", "没登录");
						Toast.makeText(context, "请先到个人中心登录，谢谢!", Toast.LENGTH_LONG).show();
					}else if(MySharedPreferences.getVipinfolanding(context).equals("Y")){
						//登录
						if(MySharedPreferences.getUserInfoHotelCheckState(context).equals("N")){
							Toast.makeText(context, MySharedPreferences.getUserInfoHotelPrompt(context), Toast.LENGTH_LONG).show();
						}else if(MySharedPreferences.getUserInfoHotelCheckState(context).equals("Y")){
							if (homestate[2]!=null) {
								// Non-numeric text throws NumberFormatException, which the
								// surrounding catch absorbs.
								temper_int = Integer.valueOf(homestate[2]);
								// Values 17 to 29 are raised by one, so 24 sends "25". Any other
								// value is clamped to 30: for example, 30 resends 30 and 16 also
								// sends 30.
								if (temper_int >= 17 && temper_int < 30) {
									requestDatas("ST", String.valueOf(++temper_int));
									Log.i("lrf", "temper_intadd  is  " + String.valueOf(temper_int));
								} else {
									temper_int = 30;
									requestDatas("ST", String.valueOf(temper_int));
								}
							}
						}
					}

				} catch (Exception e) {
					BuglyLog.i("lrf", homestate.length+"");
					e.printStackTrace();
				}
			}
		});

		temperaturdownImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					sp.play(music, 1, 1, 0, 0, 1);
					
					if(MySharedPreferences.getVipinfolanding(context).equals("")){
						Log.i("lrf", "没登录");
						Toast.makeText(context, "请先到个人中心登录，谢谢!", Toast.LENGTH_LONG).show();
					}else if(MySharedPreferences.getVipinfolanding(context).equals("Y")){
						//登录
						if(MySharedPreferences.getUserInfoHotelCheckState(context).equals("N")){
							Toast.makeText(context, MySharedPreferences.getUserInfoHotelPrompt(context), Toast.LENGTH_LONG).show();
						}else if(MySharedPreferences.getUserInfoHotelCheckState(context).equals("Y")){
							if (homestate[2]!=null) {
								temper_int = Integer.valueOf(homestate[2]);
								// Values 18 to 30 are lowered by one, so 18 sends "17". Anything
								// else, such as 17 or 31, sends 17. Together with the plus button,
								// this keeps requests within 17–30.
								if (temper_int > 17 && temper_int <= 30) {
									requestDatas("ST", String.valueOf(--temper_int));
									Log.i("lrf", "temper_int--  is  " + String.valueOf(temper_int));
								} else {
									temper_int = 17;
									requestDatas("ST", String.valueOf(temper_int));
								}
							}
						}
					}

				} catch (Exception e) {
					BuglyLog.i("lrf", homestate.length+"");
					e.printStackTrace();
				}
			}
		});
		onoffImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					sp.play(music, 1, 1, 0, 0, 1);
					if(MySharedPreferences.getVipinfolanding(context).equals("")){
						Log.i("lrf", "没登录");
						Toast.makeText(context, "请先到个人中心登录，谢谢!", Toast.LENGTH_LONG).show();
					}else if(MySharedPreferences.getVipinfolanding(context).equals("Y")){
						//登录
						if(MySharedPreferences.getUserInfoHotelCheckState(context).equals("N")){
							Toast.makeText(context, MySharedPreferences.getUserInfoHotelPrompt(context), Toast.LENGTH_LONG).show();
						}else if(MySharedPreferences.getUserInfoHotelCheckState(context).equals("Y")){
							// Sends the opposite of the current power state. Rapid double presses
							// before a reply both send the same value, because homestate has not
							// changed yet.
							if (homestate[0]!=null) {
								if (homestate[0].equals("1")) {
									requestDatas("SP", "0");
	
								} else if (homestate[0].equals("0")) {
									requestDatas("SP", "1");
								}
							}
						}
					}

				} catch (Exception e) {
					BuglyLog.i("lrf", homestate.length+"");
					e.printStackTrace();
				}
			}

		});
	}

	/**
	 * 控件自适应缩放
	 */
	private void AlterImage() {
		try {
			// 按钮
			ViewGroup.LayoutParams paramsalr_onofflayout = onoffImageButton.getLayoutParams();
			// The cast applies before the division, so this is integer division: a width of 1080
			// gives 120 px and 1000 gives 111.
			paramsalr_onofflayout.width = (int) scale.getWindowwidth() / 9;
			paramsalr_onofflayout.height = (int) scale.getWindowwidth() / 9;
			onoffImageButton.setLayoutParams(paramsalr_onofflayout);
			// The same LayoutParams object goes to all three buttons, so the plus and minus
			// buttons take the on/off button's square size.
			temperaturaddImageView.setLayoutParams(paramsalr_onofflayout);
			temperaturdownImageView.setLayoutParams(paramsalr_onofflayout);
			// 切换房间
			ViewGroup.LayoutParams airbuttonparams = airbutton.getLayoutParams();
			// Floating division, then truncation: 1080 / 14.0 = 77.14, which becomes 77 px.
			airbuttonparams.width = (int) (scale.getWindowwidth() / 14.0);
			airbuttonparams.height = (int) (scale.getWindowwidth() / 14.0);
			airbutton.setLayoutParams(airbuttonparams);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ImageView getTemperaturaddImageView() {
		return temperaturaddImageView;
	}

	public ImageView getTemperaturdownImageView() {
		return temperaturdownImageView;
	}

	public ImageView getOnoffImageButton() {
		return onoffImageButton;
	}

	public View getRelaircondition() {
		return relaircondition;
	}

	/**
	 * Every control press goes through this method. buttonnume is the command ("SP" power, "SM"
	 * mode, "ST" temperature, "SS" fan speed) and val is the wanted value.
	 */
	public void requestDatas(String buttonnume, String val) {
		
		timestamp = String.valueOf(System.currentTimeMillis());// 时间戳
		// String concatenation turns a null hotelid or roomnum into the text "null" instead of
		// failing. The fresh millisecond timestamp makes each signature differ even for identical
		// commands.
		decode = String.valueOf(hotelid) + roomnum + timestamp + Utiles_Info.keyid;
		encode = encodefunction(decode);
		
		// 发送空调控制请求
		RequestParams xutilsParams = new RequestParams();
		xutilsParams.addBodyParameter("hotelid", hotelid);
		xutilsParams.addBodyParameter("roomnum", roomnum);
		xutilsParams.addBodyParameter("button", buttonnume);
		xutilsParams.addBodyParameter("val", val);
		xutilsParams.addBodyParameter("timestamp", timestamp);
		// If encryption failed, encodefunction returned null, and that null is what gets passed
		// here.
		xutilsParams.addBodyParameter("verify", encode);
		
		HttpUtils httpUtils = new HttpUtils();

		// The request is asynchronous, so this method returns at once. homestate is updated later,
		// only from onSuccess.
		httpUtils.send(HttpRequest.HttpMethod.POST, Utiles_Info.airconditionparams, xutilsParams,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(context, "连接服务器失败......", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Log.i("lrf", "空调" + "  is  " + responseInfo.result);
						
						try {
							//解析json
							if (responseInfo.result!=null) {
								if (responseInfo.result.length() > 0) {
									if (Params_HttpUtils.isGoodJson(responseInfo.result)) {
										if (responseInfo.result.indexOf("code")!=-1) {
											gsonAitcondition(responseInfo.result);
										}
									}
								}
								
							}

						} catch (Exception e) {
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

	/**
	 * 解析空调信息
	 */
	private void gsonAitcondition(String responString) {
		Gson gson = new GsonBuilder().create();
		// Only the first map in the parsed list is read. An empty list is ignored.
		ArrayList<Map<String, String>> array = Params_HttpUtils.getListMapByJson(responString);
		if (array.size() > 0) {
			Map<String, String> map = array.get(0);
			String codeJson = map.get("code");
			String messageJson = map.get("message");
			try {
				// A missing "code" key makes codeJson null, and the equals call throws into the
				// catch below. Codes "-1" and "0" are accepted but change nothing.
				if (codeJson.equals("1")) {
					attribute_Aircondition = gson.fromJson(messageJson, Attribute_Aircondition.class);
					// All five slots are written, so homestate must already have at least five
					// entries. With a shorter array, the write throws, is caught, and no repaint
					// message is sent.
					homestate[0] = attribute_Aircondition.getSP();// 状态
					homestate[1] = attribute_Aircondition.getSM();// 模式
					homestate[2] = attribute_Aircondition.getST();// 温度
					homestate[3] = attribute_Aircondition.getSS();// 风速
					homestate[4] = attribute_Aircondition.getRT();
					// 空调大图初始化状态

					handler.sendEmptyMessage(0);
				} else if (codeJson.equals("-1")) {
				} else if (codeJson.equals("0")) {
				}

			} catch (Exception e) {
				BuglyLog.i("lrf", responString);
				e.printStackTrace();
			}
		}
	}

	/**
	 * 加密并去掉换行符
	 */
	private static String encodefunction(String decode) {
		String edcodeString = null;
		try {
			// Returns null if any listed exception occurs. Line breaks are stripped so the
			// ciphertext fits on one line as a form value.
			edcodeString = AES256Cipher.AES_Encode(decode, AES256Cipher.key);
			edcodeString = edcodeString.replaceAll("\n", "");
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
	 * Only when the check-in state is "Y" does this ask HomeParms, keyed by "空调" with this hotel
	 * and room, to fetch fresh state from the server.
	 */
	public void upData() {

			if(MySharedPreferences.getUserInfoHotelCheckState(context).equals("Y")){
				// 请求服务器开始数据
				HomeParms.requestDatas("空调", hotelid, roomnum);
			}

	}
}
