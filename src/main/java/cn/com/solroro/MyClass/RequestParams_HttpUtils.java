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
	/**
	 * Shared by every request method. Each one replaces it with a fresh RequestParams before
	 * sending, so parameters from an earlier command never carry over.
	 */
	private RequestParams xutilsParams;
	/**
	 * Request URLs built from the looked-up host; each stays null until its lookup callback fills
	 * it, and the senders below skip a null URL.
	 */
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
	private String tvlist_responString = null;
	private String clockmusiclist_responString = null;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private AttributeClockMusic attributeClockMusic = null;
	
	/**
	 * Starts only the lookup that builds the control URLs. sp and editor stay null, so instances
	 * made this way should not run the list fetches, whose callbacks write through editor.
	 */
	public RequestParams_HttpUtils() {
		requestControlUrls();
	}
	
	/**
	 * Opens the private "list" preferences and starts both list fetches. This constructor never
	 * builds the control URLs, so command methods called on such an instance are dropped by
	 * sendCommand.
	 */
	public RequestParams_HttpUtils(Context context) {
		sp = context.getSharedPreferences("list",Context.MODE_PRIVATE);
		editor = sp.edit();
		requestClockMusicListUrl();
		requestTvListUrl();
	}
	
	//获取ip地址，拼出各操作共用的地址
	private void requestControlUrls(){
		xutilsParams = new RequestParams();
		// The lookup always sends the same fixed cardID; its reply carries the host used for every
		// URL built below.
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
					Gson gson = new GsonBuilder().create();
					Ipattribute = gson.fromJson(responString, IpAttribute.class);
				}
				// A null or empty reply skips decoding, so an IpAttribute from an earlier lookup
				// on this instance is reused. If there is none, the URLs stay null.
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
	
	/**
	 * Repeats the host lookup, builds only the TV-list URL and then requests the list at once, so
	 * the list fetch always runs after its URL exists.
	 */
	public void requestTvListUrl(){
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
					Gson gson = new GsonBuilder().create();
					Ipattribute = gson.fromJson(responString, IpAttribute.class);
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
		
	/**
	 * Runs the same chain for the alarm music list: lookup, then URL, then
	 * clockmusiclist_requestParams.
	 */
	public void requestClockMusicListUrl(){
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
					Gson gson = new GsonBuilder().create();
					Ipattribute = gson.fromJson(responString, IpAttribute.class);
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

	/**
	 * Sends the light command with roomnumber and code. Like the other command methods, it is
	 * silently ignored while lighturl has not been built.
	 */
	public  void light_requestParams(String code,String roomnumber){
		xutilsParams = new RequestParams();
		xutilsParams.addBodyParameter("roomnumber", roomnumber);
		xutilsParams.addBodyParameter("code", code);
		sendCommand(lighturl);
	}
	
	public void aircondition_requestParams(String roomnumber,String uid,String status,String code,String number,String fan){
		xutilsParams = new RequestParams();
		xutilsParams.addBodyParameter("roomnumber", roomnumber);
		xutilsParams.addBodyParameter("uid", uid);
		xutilsParams.addBodyParameter("status", status);
		xutilsParams.addBodyParameter("code", code);
		xutilsParams.addBodyParameter("number", number);
		xutilsParams.addBodyParameter("fan", fan);
		sendCommand(airconditionurl);
	}
	
	public void curtain_requestParams(String roomnumber,String uid,String code){
		xutilsParams = new RequestParams();
		xutilsParams.addBodyParameter("roomnumber", roomnumber);
		xutilsParams.addBodyParameter("uid", uid);
		xutilsParams.addBodyParameter("code",  code);
		sendCommand(curtainurl);
	}

	public void roomservice_requestParams(String roomnumber,String code){
		xutilsParams = new RequestParams();
		xutilsParams.addBodyParameter("roomnumber",roomnumber);
		xutilsParams.addBodyParameter("code",code);
		sendCommand(roomserviceurl);
	}
	
	public void tv_requestParams(String roomnumber,String mode){
		xutilsParams = new RequestParams();
		xutilsParams.addBodyParameter("roomnumber", roomnumber);
		xutilsParams.addBodyParameter("mode", mode);
		sendCommand(tv);
	}
	
	/**
	 * Resets the shared parameters so the TV-list request goes out with an empty body.
	 */
	public void tvlist_requestParams(){
		xutilsParams = new RequestParams();
		requestTvList(tvlist);
	}

	public void clockmusiclist_requestParams(){
		xutilsParams = new RequestParams();
		requestClockMusicList(clockmusiclist);
	}
	
	public void music_requestParams(String roomnumber,String mode){
		xutilsParams = new RequestParams();
		xutilsParams.addBodyParameter("roomnumber", roomnumber);
		xutilsParams.addBodyParameter("mode", mode);
		sendCommand(music);
	}

	/**
	 * Posts the current xutilsParams to url and only logs the reply; failures are ignored, and a
	 * null url means no request is made. String.valueOf turns a null result into the text null for
	 * the log.
	 */
	private void sendCommand(String url){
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
	
	/**
	 * Stores the TV-list reply under "tvlists" in the "list" preferences. commit writes
	 * synchronously, and a failed request leaves the stored value untouched.
	 */
	private void requestTvList(String url){
		HttpUtils httpUtils = new HttpUtils();
		if(url != null){
			httpUtils.send(HttpMethod.POST, url, xutilsParams, new RequestCallBack<String>() {

				@Override
				public void onFailure(HttpException error, String msg) {
				}
				
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					tvlist_responString = String.valueOf(responseInfo.result);
					if(tvlist_responString != null){
						editor.putString("tvlists", tvlist_responString);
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
	/**
	 * Stores the raw music-list reply under "musiclist". It writes through editor, so it only
	 * works on instances built with a Context.
	 */
	private void requestClockMusicList(String url){
		HttpUtils httpUtils = new HttpUtils();
		if(url != null){
			httpUtils.send(HttpMethod.POST, url, xutilsParams, new RequestCallBack<String>() {

				@Override
				public void onFailure(HttpException error, String msg) {
				}
				
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					clockmusiclist_responString = responseInfo.result;
					if(clockmusiclist_responString != null){
						editor.putString("musiclist", clockmusiclist_responString);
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
