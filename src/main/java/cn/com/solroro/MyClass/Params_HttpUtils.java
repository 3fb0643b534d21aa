/*
 * Sends POST requests through xUtils to endpoints held in Utiles_Info, and parses JSON text into
 * lists of string maps. Replies come back in one of two ways. The list, order and detail requests
 * wrap the raw reply text in a Message with what 0 and post it to the caller's Handler. The
 * door-lock request instead decodes its reply with Gson into a static field. All reply holders are
 * static, so each new reply overwrites the last one of its kind for every caller, and setEncode
 * must run before the letter-sort body is built because that body carries the text it produces.
 */
package cn.com.solroro.MyClass;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.com.solroro.attribute.Attribute_Details;
import cn.com.solroro.attribute.Attribute_HomeCard;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Params_HttpUtils {
	private Context context= null;
	/**
	 * Holds the latest door-lock reply decoded by doorlock_RequestDatas; it keeps its previous
	 * value when a reply is null or empty.
	 */
	private static Attribute_HomeCard attributes = null;
	private static String doorlock_responString = null;
	/**
	 * Fixed query text that setEncode encrypts into encode; the same input and key are used on
	 * every call.
	 */
	private static String decode = "roomNum=8888&MID=888888888&cardID=8888888888";
	private static String encode = null;
	private static String letterSort_responString = null;
	private static String orderList_responString = null;
	private static String urlindate = "&indate=";
	private static String urloutdate = "&outdate=";
	private static String details_responString = null;
	private static ArrayList<Attribute_Details> attribute_Details = null;


	public Params_HttpUtils(Context context) {
		this.context = context;
	}
	
	/**
	 * Encrypts decode with AES256Cipher under AES256Cipher.key and stores the result in encode.
	 * Each listed cipher or encoding exception is only printed, so encode keeps whatever it held
	 * before, which is null if no call has ever succeeded.
	 */
	private static void setEncode(){//ohInfo  加密
		try {
			encode = AES256Cipher.AES_Encode(decode, AES256Cipher.key);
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
	
	}  
	
	
	/**
	 * Posts to the door-lock endpoint with no body parameters. A failure shows a short toast on
	 * the given context. A non-empty reply is decoded into attributes, while a null or empty one
	 * leaves attributes unchanged. Nothing is returned to the caller, so the static field is only
	 * current after the callback has run.
	 */
	public static void doorlock_RequestDatas(final Context context){
		
		RequestParams xutilsParams = new RequestParams();
		HttpUtils httpUtils = new HttpUtils();
		
		httpUtils.send(HttpMethod.POST, Utiles_Info.doorlock_selectparamss, xutilsParams, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(context, "连接服务器失败......", Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				doorlock_responString = responseInfo.result;
				if(doorlock_responString != null && doorlock_responString.length() > 0){
					Gson gson = new GsonBuilder().create();
					attributes = gson.fromJson(doorlock_responString, Attribute_HomeCard.class);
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
	 * Encrypts the fixed query first, then posts it as the ohInfo body parameter. On success the
	 * raw reply is stored, logged and sent to handler with what 0. A connection failure only shows
	 * a toast, so the handler gets no message.
	 */
	public static void letterSort_RequestDatas(final Context contexts,final Handler handler){
		setEncode();
		RequestParams xutilsParams = new RequestParams();
		
		xutilsParams.addBodyParameter("ohInfo", encode);
		HttpUtils httpUtils = new HttpUtils();
		
		httpUtils.send(HttpMethod.POST, Utiles_Info.letterSort_selectparams, xutilsParams, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(contexts, "连接服务器失败......", Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				letterSort_responString = responseInfo.result;
				Log.i("lrf","城市列表  is   "+letterSort_responString);
				Message msg= new Message();
				msg.obj=letterSort_responString;
				msg.what=0;
				handler.sendMessage(msg);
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
	 * Posts the city id as CityID and forwards the raw reply to handler with what 0; a failure
	 * only shows a toast. setEncode runs here too, but its result is not put into this request's
	 * body.
	 */
	public static void orderList_RequestDatas(final Context contexts,String cityid,final Handler handler){
		setEncode();
		RequestParams xutilsParams = new RequestParams();
		
		xutilsParams.addBodyParameter("CityID", cityid);
		HttpUtils httpUtils = new HttpUtils();
		
		httpUtils.send(HttpMethod.POST, Utiles_Info.orderList_selectparams, xutilsParams, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(contexts, "连接服务器失败......", Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				orderList_responString = responseInfo.result;
				Log.i("lrf","酒店信息   is   "+responseInfo.result);
				Message msg= new Message();
				msg.obj=orderList_responString;
				msg.what=0;
				handler.sendMessage(msg);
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
	 * Follows the same pattern with HotelID as the only body parameter. The raw reply goes to
	 * details_responString, to the log and to the handler as what 0.
	 */
	public static void details_RequestDatas(final Context contexts,String HotelID,final Handler handler){
		setEncode();
		RequestParams xutilsParams = new RequestParams();
		
		xutilsParams.addBodyParameter("HotelID", HotelID);
		HttpUtils httpUtils = new HttpUtils();
		
		httpUtils.send(HttpMethod.POST, Utiles_Info.details_selecturl, xutilsParams, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(contexts, "连接服务器失败......", Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				details_responString = responseInfo.result;
				Log.i("lrf","酒店详情   is    "+details_responString);
				Message msg= new Message();
				msg.obj=details_responString;
				msg.what=0;
				handler.sendMessage(msg);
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
	
	//将Json 解析为 对应的List Map 
	public static ArrayList<Map<String, String>> getListMapByJson(Object json){
		// Turns a JSONArray or JSON text into one map per element, with every value in its string
		// form. A null argument or an empty string gives an empty list. Text that is not an array
		// is retried as a single object, so {"a":1} becomes [{a=1}]. If both parses fail, the
		// array stays empty and so does the result.
		ArrayList<Map<String,String>> objs = new ArrayList<Map<String,String>>();
		JSONArray array =new JSONArray();
		if(json!=null){
			try{
				// A JSONArray is used as it is; any other argument is cast to String in the
				// branches below.
				if(json.getClass()==JSONArray.class)array=(JSONArray)json;
				else if(((String)json).length()==0) return objs;
				else
					array=new JSONArray((String)json);
			}catch(JSONException e){
				try {
					array.put(new JSONObject((String)json));
				} catch (JSONException e1) {}
			}
			//遍历array,每一个jsonobject转为一个map，添加到list中
			for(int i=0;i<array.length();i++){
				HashMap<String,String> map = new HashMap<String,String>();
				try{
					//遍历所有key
					Iterator<?> it = array.getJSONObject(i).keys();
					while(it.hasNext()){
						String key=(String)it.next();
						Object value = array.getJSONObject(i).get(key);
						map.put(key, value.toString());
					}
				}catch(Exception e){
					try {
						map.put("", array.get(i).toString());
					} catch (JSONException e1) {}
				}
				objs.add(map);
			}
		}
		return objs;
	}
	
	//判断string是否是json
	public static boolean isGoodJson(String json) { 
	    try { 
	        new JsonParser().parse(json); 
	        return true; 
	    } catch(JsonParseException e) { 
	        return false; 
	    } 
	}  
	
}
