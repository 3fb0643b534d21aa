/*
 * Asks a server for a hotel room's state by POSTing hotel id, room number, request type, a
 * millisecond timestamp and an AES-encoded "verify" value to Utiles_Info.homestateparams. The
 * replies fill static arrays and flags that other code reads: requestData and requestDatasysinfo
 * split the message into homestate and set homestatebool, while requestDatas passes it to
 * gsonAircondition to fill homestates and set homestatebools. All state is static and shared by
 * every caller, including the Context that the constructor stores for the failure Toast. Requests
 * are asynchronous, so the arrays change only when a callback runs; only requestDatasysinfo
 * signals its Handler when new data is stored.
 */
package cn.com.solroro.homecontent;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import cn.com.solroro.MyClass.AES256Cipher;
import cn.com.solroro.MyClass.Params_HttpUtils;
import cn.com.solroro.MyClass.Utiles_Info;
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
 * 首页获取数据
 */
public class HomeParms {

	/**
	 * Set only by the constructor and used only by the failure Toast, so an instance must be
	 * created before any request can fail.
	 */
	private static Context context;
	/**
	 * Holds the last parsed code/message reply from either room-state request and is overwritten
	 * each time; decodefunction reads its message.
	 */
	private static Attribute_Code_Message attribute_Code_Message;// 返回结果解析

	/**
	 * timestamp, decode and encode are shared static values, reassigned by each request before its
	 * parameters are built.
	 */
	private static String timestamp;
	/**
	 * Appended last to the signed string, so the server must join the same key in the same order
	 * to check "verify".
	 */
	private static String keyid = "YOUR_VERIFY_KEY"; // 用于验证的密钥
	private static String decode = null; // 需要加密的字符串
	private static String encode = null;// 加密后的字符串

	 /**
	  * One character of the reply message per slot. For example, message "101100000000" gives
	  * homestate[0]="1", homestate[1]="0" and homestate[2]="1".
	  */
	 public static String homestate[] = new String[12];//灯等盒子状态
   /**
    * Filled in the fixed order SP, SM, ST, SS, RT from the air-conditioner reply.
    */
   public static String homestates[] = new String [5];//空调状态


	/**
	 * Writes to a static field, so the most recently constructed instance decides which Context
	 * every later Toast uses.
	 */
	public HomeParms(Context context) {
		super();
		HomeParms.context = context;
	}

/********************平台灯等解析**************************/
	public static void requestData(String type, String hotelid,
			String roomnum) {
		Log.i("lrf", "这是  ****   "+type+"   "+hotelid+"   "+roomnum);
		// The same string is sent as "timestamp" and signed inside "verify", so the server can
		// rebuild the signed text.
		timestamp = String.valueOf(System.currentTimeMillis());
		// Fields are joined with no separators, e.g. hotelid "12" and roomnum "305" give "12305",
		// then the timestamp digits, then keyid.
		decode = hotelid + roomnum + timestamp + keyid;
	// encode is null if the cipher throws, and that null is then passed as the "verify" parameter.
	encode=encodefunction(decode);

		RequestParams params = new RequestParams();

		// 添加post提交参数
		params.addBodyParameter("hotelid", hotelid);
		params.addBodyParameter("roomnum", roomnum);
		params.addBodyParameter("type", type);
		params.addBodyParameter("timestamp", timestamp);
		params.addBodyParameter("verify", encode);
		HttpUtils http = new HttpUtils();
		// send returns at once; the reply is handled later in onSuccess or onFailure.
		http.send(HttpRequest.HttpMethod.POST, Utiles_Info.homestateparams, params,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						super.onLoading(total, current, isUploading);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Log.i("lrf", "智能客房按键状态  is  "+ responseInfo.result);
					// A null or empty body is ignored, leaving homestate and homestatebool as they
					// were.
					if (responseInfo.result != null && responseInfo.result.length() > 0) {
							// 判断传过来的数据是否为合法JSON
							if (Params_HttpUtils.isGoodJson(responseInfo.result)) {
								// Only checks that the text "code" appears anywhere in the body
								// before Gson maps it to Attribute_Code_Message.
								if (responseInfo.result.indexOf("code") != -1) {

									Gson gson = new GsonBuilder().create();
									attribute_Code_Message = gson.fromJson(
											responseInfo.result,
											Attribute_Code_Message.class);
									// Only code "1" refreshes the array; any other code clears
									// homestatebool but leaves the old characters in homestate.
									if (attribute_Code_Message.getCode().equals(
											"1")) {
									// Loops over the whole message but stores only indexes 0–11,
									// so a shorter message leaves the later slots with values from
									// an earlier reply.
									for (int i = 0; i < attribute_Code_Message
												.getMessage().length(); i++) {
												// 将得到的字符串拆分成一个个字符保存在前12个数组中
											if (i < 12) {
												homestate[i] = attribute_Code_Message
													.getMessage().substring(i,
															i + 1);

											}
										}
										// Set only after the array has been written, so the flag
										// marks that the current contents came from a successful
										// reply.
										homestatebool=true;
									} else {
										homestatebool = false;
									}

								} else {
									// Reached when the valid JSON has no "code" text; nothing else
									// changes.
									Log.i("lrf","返回值为空");
							
								}
							}
					 }
			 }

				@Override
				public void onFailure(HttpException error, String msg) {
					// Failure only shows a Toast; no flag is cleared and no Handler message is
					// sent.
					Toast.makeText(context, "连接服务器失败......", Toast.LENGTH_SHORT)
							.show();
				}
			});
	}
	
	
	
	/********************平台客房状态解析**************************/
	public static void requestDatasysinfo(String type, String hotelid,
			String roomnum,final Handler handler) {
		
		// Signs the request exactly like requestData; only the type value sent tells the server
		// which state is wanted.
		timestamp = String.valueOf(System.currentTimeMillis());
		decode = hotelid + roomnum + timestamp + keyid;
	   encode=encodefunction(decode);

		RequestParams params = new RequestParams();

		// 添加post提交参数
		params.addBodyParameter("hotelid", hotelid);
		params.addBodyParameter("roomnum", roomnum);
		params.addBodyParameter("type", type);
		params.addBodyParameter("timestamp", timestamp);
		params.addBodyParameter("verify", encode);
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, Utiles_Info.homestateparams, params,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						super.onLoading(total, current, isUploading);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
					Log.i("lrf", "智能客房状态  is  "+ responseInfo.result);
					if (responseInfo.result != null && responseInfo.result.length() > 0) {
							// 判断传过来的数据是否为合法JSON
							if (Params_HttpUtils.isGoodJson(responseInfo.result)) {
								
								if (responseInfo.result.indexOf("code") != -1) {

									Gson gson = new GsonBuilder().create();
									attribute_Code_Message = gson.fromJson(
											responseInfo.result,
											Attribute_Code_Message.class);
									// Same parsing as requestData, but success also notifies the
									// caller.
									if (attribute_Code_Message.getCode().equals(
											"1")) {
								for (int i = 0; i < attribute_Code_Message
												.getMessage().length(); i++) {
												// 将得到的字符串拆分成一个个字符保存在前12个数组中
											if (i < 12) {
												homestate[i] = attribute_Code_Message
													.getMessage().substring(i,
															i + 1);

											}
										}
										homestatebool=true;
										// Message what=0 is sent only after homestate is updated,
										// so the handler can read fresh values; failures and
										// non-"1" codes send nothing.
										handler.sendEmptyMessage(0);
									} else {
										homestatebool = false;
									}

								} else {
									Log.i("lrf","返回值为空");
							
								}
							}
					 }
			 }

				@Override
				public void onFailure(HttpException error, String msg) {
					Toast.makeText(context, "连接服务器失败......", Toast.LENGTH_SHORT)
							.show();
				}
			});
	}
	
	
	
	
	/********************简易空调状态解析**************************/
	public static void requestDatas(String type, String hotelid,
			String roomnum) {
		Log.i("lrf", "这是     "+type+"   "+hotelid+"   "+roomnum);
		timestamp = String.valueOf(System.currentTimeMillis());
		decode = hotelid + roomnum + timestamp + keyid;
	encode=encodefunction(decode);
		RequestParams params = new RequestParams();

		// 添加post提交参数
		params.addBodyParameter("hotelid", hotelid);
		params.addBodyParameter("roomnum", roomnum);
		params.addBodyParameter("type", type);
		params.addBodyParameter("timestamp", timestamp);
		params.addBodyParameter("verify", encode);
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, Utiles_Info.homestateparams, params,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						super.onLoading(total, current, isUploading);
					}
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						
					// Unlike the other two requests, the body is not mapped to
					// Attribute_Code_Message here.
					Log.i("lrf", "空调状态  is  "+ responseInfo.result);
					if (responseInfo.result != null && responseInfo.result.length() > 0) {
							// 判断传过来的数据是否为合法JSON
							if (Params_HttpUtils.isGoodJson(responseInfo.result)) {
							if (responseInfo.result.indexOf("code") != -1) {
								// Runs only when the body is non-empty, valid JSON and contains
								// "code".
								gsonAircondition(responseInfo.result);
								
							}
						 }
					}
			 }

				@Override
				public void onFailure(HttpException error, String msg) {
					Toast.makeText(context, "连接服务器失败......", Toast.LENGTH_SHORT)
							.show();
				}
			});
	}
	static Attribute_Aircondition  attribute_Aircondition;
	public static boolean state=false;
	/**
	 * True after the last room-state reply had code "1", false after another code; unchanged by
	 * network failures.
	 */
	public static boolean homestatebool=false;
	/**
	 * Air-conditioner counterpart of homestatebool, set by gsonAircondition.
	 */
	public static boolean homestatebools=false;
	private static void gsonAircondition(String responString) {

		Gson gson = new GsonBuilder().create();

		// Only the first map of the parsed list is used; an empty list changes nothing.
		ArrayList<Map<String, String>> listmap = Params_HttpUtils
				.getListMapByJson(responString);

		if (listmap.size() > 0) {
			Map<String, String> map = listmap.get(0);
			String codeJson = map.get("code");
			// The message value is itself JSON text, parsed a second time into
			// Attribute_Aircondition.
			String messageJson = map.get("message");

			// Code "1" overwrites all five homestates slots before setting the flag.
			if (codeJson.equals("1")) {
				attribute_Aircondition = gson.fromJson(messageJson, Attribute_Aircondition.class);
				
				homestates[0]=attribute_Aircondition.getSP();
				homestates[1]=attribute_Aircondition.getSM();
				homestates[2] = attribute_Aircondition.getST();
				homestates[3] = attribute_Aircondition.getSS();
				homestates[4] = attribute_Aircondition.getRT();
					
				homestatebools = true;
			} else if (codeJson.equals("-1")) {
				homestatebools = false;
			} else if (codeJson.equals("0")) {
				homestatebools = false;
			}

		}
	}
	
	
	
	/********************加密**************************/
	private static String encodefunction(String decode) {
		String edcodeString = null;
		try {
			// On any cipher exception the result stays null and is sent as "verify".
			edcodeString = AES256Cipher.AES_Encode(decode,
					AES256Cipher.key).replaceAll("\n", "");
		} catch (InvalidKeyException e1) {
			e1.printStackTrace();
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		} catch (NoSuchPaddingException e1) {
			e1.printStackTrace();
		} catch (InvalidAlgorithmParameterException e1) {
			e1.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		}
		return edcodeString;
	}

	/********************解密**************************/
	private String decodefunction(String encodes) {

		String decodeString = null;
		try {
			// Decrypts the message of the last parsed reply with the same key used for signing,
			// and returns null if any cipher exception is caught.
			decodeString = AES256Cipher.AES_Decode(
					attribute_Code_Message.getMessage(), AES256Cipher.key);

		} catch (InvalidKeyException e1) {
			e1.printStackTrace();
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		} catch (NoSuchPaddingException e1) {
			e1.printStackTrace();
		} catch (InvalidAlgorithmParameterException e1) {
			e1.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		}
		return decodeString;
	}

}
