package cn.com.solroro.MyClass;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cn.com.solroro.attribute.AttributeClockMusic;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

public class RequestParams_HttpUtils {
	private static String uids = "1";
	private static String statuss = "0";
	private static String codes = "1";
	private static String numbers = "24";
	private static String fans = "0";
	private RequestParams xutilsParams;
	private String lighturl = null;
	private String airconditionurl = null;
	private String curtainurl = null;
	private String alarmclockurl = null;
	private String roomserviceurl = null;
	private String clockmusiclist = null;
	private String tv = null;
	private String tvlist = null;
	private String music = null;
	private String urlhead = "http://";
	private String urlaircoffal = ":82/index.php?m=MCU&a=KT";
	private String urllightcoffal = ":82/index.php?m=MCU&a=DG";
	private String urlcurtainoffal = ":82/index.php?m=MCU&a=CHL";
	private String urlroomserviceoffal = ":82/index.php?m=MCU&a=FW";
	private String urltv = ":82/index.php?m=MCU&a=DSH";
	private String urlmusic = ":82/index.php?m=MCU&a=YY";
	private String urltvlist = ":82/index.php?m=Tv&a=channel";
	private String urlclockmusiclist = ":82/index.php?m=Orange&a=musiccall";
	private String IPparams = "http://app.roomctl.example:82/index.php?m=Orange&a=checkinServer";
	private IpAttribute Ipattribute = null;
	private String responString = null;
	private String responStr = null;
	private String responStrs = null;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private AttributeClockMusic attributeClockMusic = null;
	
	public RequestParams_HttpUtils() {
		ipparems();
	}
	
	public RequestParams_HttpUtils(Context context) {
		sp = context.getSharedPreferences("list",Context.MODE_PRIVATE);
		editor = sp.edit();
		ipparemsss();
		ipparemss();
	}
	
	//获取ip地址，拼出各操作共用的地址
	private void ipparems(){
		xutilsParams = new RequestParams();
		xutilsParams.addBodyParameter("cardID", "000000000000000000");
		HttpUtils httpUtils = new HttpUtils();
		
		httpUtils.send(HttpMethod.POST, IPparams, xutilsParams, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				responString = responseInfo.result;
				if(responString != null && responString.length() > 0){
					Gson json = new GsonBuilder().create();
					Ipattribute = json.fromJson(responString, IpAttribute.class);
				}
				if(Ipattribute == null){
					return;
				}
				lighturl = urlhead+Ipattribute.getGlobalIP()+urllightcoffal;
				airconditionurl = urlhead+Ipattribute.getGlobalIP()+urlaircoffal;
				curtainurl = urlhead+Ipattribute.getGlobalIP()+urlcurtainoffal;
				roomserviceurl = urlhead+Ipattribute.getGlobalIP()+urlroomserviceoffal;
				tv = urlhead+Ipattribute.getGlobalIP()+urltv;
				music = urlhead+Ipattribute.getGlobalIP()+urlmusic;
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
	
	public void ipparemss(){
		xutilsParams = new RequestParams();
		xutilsParams.addBodyParameter("cardID", "000000000000000000");
		HttpUtils httpUtils = new HttpUtils();
		
		httpUtils.send(HttpMethod.POST, IPparams, xutilsParams, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				responString = responseInfo.result;
				if(responString != null && responString.length() > 0){
					Gson json = new GsonBuilder().create();
					Ipattribute = json.fromJson(responString, IpAttribute.class);
				}
				if(Ipattribute == null){
					return;
				}
				tvlist = urlhead+Ipattribute.getGlobalIP()+urltvlist;
				
				tvlist_requestParams();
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
		
	public void ipparemsss(){
		xutilsParams = new RequestParams();
		xutilsParams.addBodyParameter("cardID", "000000000000000000");
		HttpUtils httpUtils = new HttpUtils();
		
		httpUtils.send(HttpMethod.POST, IPparams, xutilsParams, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				responString = responseInfo.result;
				if(responString != null && responString.length() > 0){
					Gson json = new GsonBuilder().create();
					Ipattribute = json.fromJson(responString, IpAttribute.class);
				}
				if(Ipattribute == null){
					return;
				}
				clockmusiclist = urlhead+Ipattribute.getGlobalIP()+urlclockmusiclist;
				clockmusiclist_requestParams();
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

	public  void light_requestParams(String code,String roomnumber){
		xutilsParams = new RequestParams();
		xutilsParams.addBodyParameter("roomnumber", roomnumber);
		xutilsParams.addBodyParameter("code", code);
		httpUtils(lighturl);
	}
	
	public void aircondition_requestParams(String roomnumber,String uid,String status,String code,String number,String fan){
		uids = uid;
		statuss = status;
		codes = code;
		numbers = number;
		fans = fan;
		
		xutilsParams = new RequestParams();
		xutilsParams.addBodyParameter("roomnumber", roomnumber);
		xutilsParams.addBodyParameter("uid", uids);
		xutilsParams.addBodyParameter("status", statuss);
		xutilsParams.addBodyParameter("code", codes);
		xutilsParams.addBodyParameter("number", numbers);
		xutilsParams.addBodyParameter("fan", fans);
		httpUtils(airconditionurl);
	}
	
	public void curtain_requestParams(String roomnumber,String uid,String code){
		xutilsParams = new RequestParams();
		xutilsParams.addBodyParameter("roomnumber", roomnumber);
		xutilsParams.addBodyParameter("uid", uid);
		xutilsParams.addBodyParameter("code",  code);
		httpUtils(curtainurl);
	}

	public void roomservice_requestParams(String roomnumber,String code){
		xutilsParams = new RequestParams();
		xutilsParams.addBodyParameter("roomnumber",roomnumber);
		xutilsParams.addBodyParameter("code",code);
		httpUtils(roomserviceurl);
	}
	
	public void tv_requestParams(String roomnumber,String mode){
		xutilsParams = new RequestParams();
		xutilsParams.addBodyParameter("roomnumber", roomnumber);
		xutilsParams.addBodyParameter("mode", mode);
		httpUtils(tv);
	}
	
	public void tvlist_requestParams(){
		xutilsParams = new RequestParams();
		httpUtilss(tvlist);
	}

	public void clockmusiclist_requestParams(){
		xutilsParams = new RequestParams();
		httpUtilsss(clockmusiclist);
	}
	
	public void music_requestParams(String roomnumber,String mode){
		xutilsParams = new RequestParams();
		xutilsParams.addBodyParameter("roomnumber", roomnumber);
		xutilsParams.addBodyParameter("mode", mode);
		httpUtils(music);
	}

	private void httpUtils(String url){
		HttpUtils httpUtils = new HttpUtils();
		if(url != null){
			httpUtils.send(HttpMethod.POST, url, xutilsParams, new RequestCallBack<String>() {

				@Override
				public void onFailure(HttpException error, String msg) {
				}
				
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					responString = String.valueOf(responseInfo.result);
					Log.i("lrf","data responString  is   "+responString);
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
	}
	
	private void httpUtilss(String url){
		HttpUtils httpUtils = new HttpUtils();
		if(url != null){
			httpUtils.send(HttpMethod.POST, url, xutilsParams, new RequestCallBack<String>() {

				@Override
				public void onFailure(HttpException error, String msg) {
				}
				
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					responStr = String.valueOf(responseInfo.result);
					if(responStr != null){
						editor.putString("tvlists", responStr);
						editor.commit();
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
		
	}
	private void httpUtilsss(String url){
		HttpUtils httpUtils = new HttpUtils();
		if(url != null){
			httpUtils.send(HttpMethod.POST, url, xutilsParams, new RequestCallBack<String>() {

				@Override
				public void onFailure(HttpException error, String msg) {
				}
				
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					responStrs = responseInfo.result;
					if(responStrs != null){
						editor.putString("musiclist", responStrs);
						editor.commit();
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
		
	}
}
