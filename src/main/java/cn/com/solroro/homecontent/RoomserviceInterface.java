/*
 * Drives the do-not-disturb and room-cleaning toggles of one page. The constructor reads the hotel
 * id and room number from the "userinfo" preferences, finds the two image views, sizes them and
 * attaches click handlers. A click checks the login and hotel check-in state, then posts the
 * opposite of the current flag to the server. The reply's status string overwrites the shared
 * HomeParms.homestate slots, and the icons are redrawn from slots 6 and 7 by the same method used
 * at start-up.
 */
package cn.com.solroro.homecontent;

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



/**
 * 客房服务：请勿打扰、清理房间的开关。状态在服务器状态串的第6位（勿扰）和第7位（清理）。
 */
public class RoomserviceInterface {
	private ImageView disturbImageView;// 请勿打扰
	private ImageView clearImageView;// 清理房间
	/**
	 * 0 代表客服主界面，2 代表打开了子界面；Home_Control 的返回键据此决定关闭子界面还是退出。
	 * 本页没有子界面，所以一直是 0。
	 */
	private static int returnButtontwo = 0;
	private boolean select = false;// 当前打开的子界面是否为选择界面
	private static String decode = null;// 待加密的数据
	private static String encode = null;// 加密后的数据
	/**
	 * Static, so every instance shares these; each constructor call overwrites them with the
	 * latest preference values, or "" when a key is missing.
	 */
	private static String hotelid = null;// 酒店id
	private static String roomnum = null;// 房间号
	private static String timestamp;
	private static Attribute_Code_Message attribute_Code_Message;
	private SharedPreferences userinfoSp;
	private Screen_Scale scale;
	private int music;// 声音id
	private SoundPool sp;
	private Context context;

	public RoomserviceInterface(View view, Context context, int music, SoundPool sp) {
		this.context = context;
		this.music = music;
		this.sp = sp;
		// initview must run first, because the listener and sizing steps use the two image views
		// it looks up. Any exception is printed and the remaining steps are skipped, which leaves
		// the page partly set up.
		try {
			userinfoSp = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
			hotelid = userinfoSp.getString("HotelID", "");// 酒店id
			roomnum = userinfoSp.getString("RoomNumber", "");// 房间号
			initview(view);
			Roomservice_Touch_Listener();
			AlterImage();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initview(View view) {
		disturbImageView = (ImageView) view.findViewById(R.id.disturbone);// 请勿打扰
		clearImageView = (ImageView) view.findViewById(R.id.clear);// 清理房间
		// Icons are set from the stored state only when the hotel check state is "Y" and
		// HomeParms.homestatebool is true; otherwise the layout's default drawables stay.
		if (MySharedPreferences.getUserInfoHotelCheckState(context).equals("Y")
				&& HomeParms.homestatebool) {
			roomservice_State();
		}
	}

	// 根据服务器反馈数据更改勿扰、清理的图标
	private void roomservice_State() {
		// Reads the shared array directly, so the icons show whatever was last written there. A
		// slot holding anything other than "1" or "0" leaves that icon as it is.
		String[] homestate = HomeParms.homestate;
		if ("1".equals(homestate[6])) {// 请勿打扰已开启
			disturbImageView.setBackgroundResource(R.drawable.blackdisturb);
		} else if ("0".equals(homestate[6])) {
			disturbImageView.setBackgroundResource(R.drawable.whitedisturb);
		}
		if ("1".equals(homestate[7])) {// 清理房间已开启
			clearImageView.setBackgroundResource(R.drawable.blackclear);
		} else if ("0".equals(homestate[7])) {
			clearImageView.setBackgroundResource(R.drawable.whiteclear);
		}
	}

	// 各个按钮的监听事件：按当前状态发相反的值
	private void Roomservice_Touch_Listener() {
		// Slots 6 and 7 are the same indices roomservice_State reads for these icons; the label
		// sent to the server is "勿扰" or "清理".
		disturbImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				switchService("勿扰", 6);
			}
		});
		clearImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				switchService("清理", 7);
			}
		});
	}

	/**
	 * The click sound plays before any check, so it sounds even when nothing is sent. Login state
	 * "" prompts the user to log in and "Y" goes on to the hotel check; any other value does
	 * nothing more. Hotel state "N" shows the stored prompt, "Y" sends the request, and other
	 * values do nothing.
	 */
	private void switchService(String buttonnume, int slot) {
		try {
			sp.play(music, 1, 1, 0, 0, 1); // 点击实现声音
			if (MySharedPreferences.getVipinfolanding(context).equals("")) {
				Toast.makeText(context, "请先到个人中心登录，谢谢!", Toast.LENGTH_LONG).show();
			} else if (MySharedPreferences.getVipinfolanding(context).equals("Y")) {
				if (MySharedPreferences.getUserInfoHotelCheckState(context).equals("N")) {
					Toast.makeText(context, MySharedPreferences.getUserInfoHotelPrompt(context), Toast.LENGTH_LONG).show();
				} else if (MySharedPreferences.getUserInfoHotelCheckState(context).equals("Y")) {
					// Sends the opposite flag: if homestate[6] is "1", a do-not-disturb click
					// sends "0"; any other value, including "0", sends "1".
					requestDatas(buttonnume, "1".equals(HomeParms.homestate[slot]) ? "0" : "1");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 根据手机的适配来更改按钮的大小
	private void AlterImage() {
		try {
			scale = new Screen_Scale(context);
			// 两个按钮共用一个LayoutParams，宽高均为屏幕宽度的1/4
			LayoutParams params = disturbImageView.getLayoutParams();
			// Example: a window width of 1080 gives 1080 / 4.0 = 270 for both width and height.
			params.width = (int) (scale.getWindowwidth() / 4.0);
			params.height = (int) (scale.getWindowwidth() / 4.0);
			disturbImageView.setLayoutParams(params);
			clearImageView.setLayoutParams(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 请求服务器数据
	public void requestDatas(final String buttonnume, final String val) {
		Log.i("lrf", "客房服务  ****   " + buttonnume + "   " + val + "   " + hotelid + "   " + roomnum);
		// A new timestamp is made for each request and goes into both the verify input and the
		// timestamp parameter, so both carry the same value.
		timestamp = String.valueOf(System.currentTimeMillis());// 时间戳
		// The verify input is hotel id, room number, timestamp and Utiles_Info.keyid joined with
		// no separators, in that order; the result of AES256Cipher.verify is sent as the verify
		// parameter.
		decode = hotelid + roomnum + timestamp + Utiles_Info.keyid;
		encode = AES256Cipher.verify(decode);

		RequestParams xutilsParams = new RequestParams();
		xutilsParams.addBodyParameter("hotelid", hotelid);
		xutilsParams.addBodyParameter("roomnum", roomnum);
		xutilsParams.addBodyParameter("button", buttonnume);
		xutilsParams.addBodyParameter("val", val);
		xutilsParams.addBodyParameter("timestamp", timestamp);
		xutilsParams.addBodyParameter("verify", encode);
		HttpUtils httpUtils = new HttpUtils();
		// Posts to Utiles_Info.homeparams. The reply arrives later in one of the two callbacks, so
		// requestDatas returns before the state or icons change.
		httpUtils.send(HttpMethod.POST, Utiles_Info.homeparams, xutilsParams, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(context, "连接服务器失败......", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.i("lrf", "客房服务" + "  is  " + responseInfo.result);
				try {
					if (responseInfo.result != null && responseInfo.result.length() > 0) {
						// The reply is parsed only when it is non-empty, passes
						// Params_HttpUtils.isGoodJson and contains the text "code"; anything else
						// is dropped without a message.
						if (Params_HttpUtils.isGoodJson(responseInfo.result) && responseInfo.result.indexOf("code") != -1) {
							Gson gson = new GsonBuilder().create();
							attribute_Code_Message = gson.fromJson(responseInfo.result, Attribute_Code_Message.class);
							// Only code "1" updates the state; any other code is ignored without
							// telling the user.
							if (attribute_Code_Message.getCode().equals("1")) {
								// 服务器返回的状态串，每个字符是一个状态位
								String message = attribute_Code_Message.getMessage();
								// Copies one character per slot, for at most 12 slots (indices 0
								// to 11). Example: the message "000000100000" sets slot 6 to "1"
								// and slot 7 to "0", so the do-not-disturb icon turns black and
								// the cleaning icon white. A shorter message leaves the higher
								// slots unchanged.
								for (int i = 0; i < message.length() && i < 12; i++) {
									HomeParms.homestate[i] = message.substring(i, i + 1);
								}
								roomservice_State();
							}
						}
					}
				} catch (Exception e) {
					// On any parse or update error, the raw reply is written through BuglyLog.
					BuglyLog.i("lrf", responseInfo.result);
					e.printStackTrace();
				}
			}
		});
	}

	public boolean isSelect() {
		return select;
	}

	// 回到上个界面
	public static int getReturnButtontwo() {
		// Static, so a caller can read it without an instance; in this class only
		// setReturnButtontwo changes it.
		return returnButtontwo;
	}

	public static void setReturnButtontwo(int returnButtontwo) {
		RoomserviceInterface.returnButtontwo = returnButtontwo;
	}
}
