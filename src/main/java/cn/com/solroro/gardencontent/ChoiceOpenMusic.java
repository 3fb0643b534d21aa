package cn.com.solroro.gardencontent;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.com.solroro.MyClass.AES256Cipher;
import cn.com.solroro.MyClass.MySharedPreferences;
import cn.com.solroro.MyClass.Params_HttpUtils;
import cn.com.solroro.MyClass.Utiles_Info;
import cn.com.solroro.R;
import cn.com.solroro.attribute.Attribute_MyMusic;
import cn.com.solroro.orderdetailss.MusicSelectList;
import cn.com.solroro.self_adaption_button.Return_Button;
import cn.com.solroro.self_adaption_dialog.Custom_Music;
import cn.com.solroro.user_defined_adapter.OpendoormusicAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tencent.bugly.crashreport.BuglyLog;

import java.util.ArrayList;
import java.util.Map;


/**
 * 选择开门音乐：列出会员自己的音乐，点击一首设为或取消开门音乐
 */
public class ChoiceOpenMusic extends Activity {
	private Button chuoiceopenreturn;// 返回按钮
	private Button newmusics;// 上传新音乐
	private View listlayout;// 音乐列表布局
	private View notlayout;// 没有音乐的布局
	private ListView musicListView;
	private ProgressBar choice_Bar;
	private SoundPool sp;
	private int music;
	private Return_Button return_Button;
	private String decode = null, encode = null;// 加密字段
	private String timestamp, memberid;// 请求接口所需要的参数
	private String musicid = "";// 音乐id字段
	private String openflag = "";// 是否为开门音乐的字段
	private ArrayList<Attribute_MyMusic> attribute_MyMusic;// 我的音乐列表
	private OpendoormusicAdapter adapter;
	private Custom_Music custom_MusicDialog;
	private static final int SHOW_MUSIC_LIST = 0;// 显示音乐列表
	private static final int SWITCH_MUSIC = 1;// 对话框确定后设置/取消开门音乐
	private static final int LOAD_MUSIC_LIST = 2;// 重新加载数据
	private static final int SHOW_NO_MUSIC = 3;// 显示没有音乐

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		sp = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		music = sp.load(this, R.raw.button, 1);
		setContentView(R.layout.choiceopenmusic);
		memberid = MySharedPreferences.getVipinfoUserID(this);
		initView();
		AlterImage();
		click_listener();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 从上传页面回来时也刷新列表
		handler.sendEmptyMessage(LOAD_MUSIC_LIST);
	}

	private void initView() {
		chuoiceopenreturn = (Button) findViewById(R.id.chuoiceopenreturn);
		newmusics = (Button) findViewById(R.id.newmusics);
		listlayout = findViewById(R.id.listlayout);
		notlayout = findViewById(R.id.notlayout);
		musicListView = (ListView) findViewById(R.id.musiclist);
		musicListView.setDividerHeight(0);
		choice_Bar = (ProgressBar) findViewById(R.id.choice_Bar);
	}

	private void click_listener() {
		chuoiceopenreturn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sp.play(music, 1, 1, 0, 0, 1);
				finish();
			}
		});
		newmusics.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sp.play(music, 1, 1, 0, 0, 1);
				startActivity(new Intent(ChoiceOpenMusic.this, MusicSelectList.class));
			}
		});
		musicListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					sp.play(music, 1, 1, 0, 0, 1);
					openflag = attribute_MyMusic.get(position).getOpen();
					musicid = attribute_MyMusic.get(position).getId();
					// number 0 是开门音乐的提示，确定后对话框发送 SWITCH_MUSIC
					custom_MusicDialog = new Custom_Music(ChoiceOpenMusic.this, R.layout.doorprompt_dialog,
							0, openflag, handler, attribute_MyMusic.get(position).getFilename());
					custom_MusicDialog.show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void AlterImage() {
		return_Button = new Return_Button(this);
		ViewGroup.LayoutParams params = chuoiceopenreturn.getLayoutParams();
		params.width = (int) return_Button.getWidth();
		params.height = (int) return_Button.getHeight();
		chuoiceopenreturn.setLayoutParams(params);
	}

	/**
	 * 请求网络数据，我的音乐列表
	 */
	private void requestMyMusic() {
		timestamp = String.valueOf(System.currentTimeMillis());
		decode = memberid + timestamp + Utiles_Info.keyid;
		encode = AES256Cipher.verify(decode);
		RequestParams xutilsParams = new RequestParams();
		xutilsParams.addBodyParameter("memberid", memberid);
		xutilsParams.addBodyParameter("timestamp", timestamp);
		xutilsParams.addBodyParameter("verify", encode);
		choice_Bar.setVisibility(View.VISIBLE);
		new HttpUtils().send(HttpRequest.HttpMethod.POST, Utiles_Info.mymusic, xutilsParams, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				choice_Bar.setVisibility(View.GONE);
				Toast.makeText(ChoiceOpenMusic.this, "连接服务器失败......", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				choice_Bar.setVisibility(View.GONE);
				try {
					Log.i("lrf", "开门音乐列表  is   " + responseInfo.result);
					if (responseInfo.result != null && responseInfo.result.length() > 0) {
						if (Params_HttpUtils.isGoodJson(responseInfo.result) && responseInfo.result.indexOf("code") != -1) {
							gsonMyMusicLists(responseInfo.result);
						}
					}
				} catch (Exception e) {
					BuglyLog.i("lrf", responseInfo.result);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 设置或取消开门音乐，type "1" 为开门音乐
	 */
	private void requestUpdataMusic(String id, String used) {
		timestamp = String.valueOf(System.currentTimeMillis());
		decode = memberid + timestamp + Utiles_Info.keyid;
		encode = AES256Cipher.verify(decode);
		RequestParams xutilsParams = new RequestParams();
		xutilsParams.addBodyParameter("memberid", memberid);
		xutilsParams.addBodyParameter("id", id);
		xutilsParams.addBodyParameter("type", "1");
		xutilsParams.addBodyParameter("used", used);
		xutilsParams.addBodyParameter("timestamp", timestamp);
		xutilsParams.addBodyParameter("verify", encode);
		new HttpUtils().send(HttpRequest.HttpMethod.POST, Utiles_Info.setMusic, xutilsParams, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(ChoiceOpenMusic.this, "连接服务器失败......", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					Log.i("lrf", "定制开门音乐  is   " + responseInfo.result);
					if (responseInfo.result != null && responseInfo.result.length() > 0) {
						if (Params_HttpUtils.isGoodJson(responseInfo.result) && responseInfo.result.indexOf("code") != -1) {
							ArrayList<Map<String, String>> array = Params_HttpUtils.getListMapByJson(responseInfo.result);
							if (array.size() > 0 && "1".equals(array.get(0).get("code"))) {
								handler.sendEmptyMessage(LOAD_MUSIC_LIST);
							}
						}
					}
				} catch (Exception e) {
					BuglyLog.i("lrf", responseInfo.result);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 解析我的音乐列表：code, message{count, maxCount, musicList}
	 */
	private void gsonMyMusicLists(String responString) {
		Gson gson = new GsonBuilder().create();
		ArrayList<Map<String, String>> array = Params_HttpUtils.getListMapByJson(responString);
		if (array.size() > 0) {
			Map<String, String> map = array.get(0);
			try {
				if ("1".equals(map.get("code"))) {
					ArrayList<Map<String, String>> messagearray = Params_HttpUtils.getListMapByJson(map.get("message"));
					if (messagearray.size() > 0) {
						attribute_MyMusic = gson.fromJson(messagearray.get(0).get("musicList"),
								new TypeToken<ArrayList<Attribute_MyMusic>>() {
								}.getType());
						if (attribute_MyMusic != null && attribute_MyMusic.size() > 0) {
							handler.sendEmptyMessage(SHOW_MUSIC_LIST);
						} else {
							handler.sendEmptyMessage(SHOW_NO_MUSIC);
						}
					}
				} else {
					handler.sendEmptyMessage(SHOW_NO_MUSIC);
				}
			} catch (Exception e) {
				BuglyLog.i("lrf", responString + "");
				e.printStackTrace();
			}
		}
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_MUSIC_LIST:// 显示音乐列表
				notlayout.setVisibility(View.GONE);
				listlayout.setVisibility(View.VISIBLE);
				adapter = new OpendoormusicAdapter(attribute_MyMusic, ChoiceOpenMusic.this);
				musicListView.setAdapter(adapter);
				break;
			case SWITCH_MUSIC:// 是开门音乐就取消，不是就设为开门音乐
				if (openflag.equals("1")) {
					requestUpdataMusic(musicid, "0");
				} else if (openflag.equals("0")) {
					requestUpdataMusic(musicid, "1");
				}
				break;
			case LOAD_MUSIC_LIST:// 重新加载数据
				requestMyMusic();
				break;
			case SHOW_NO_MUSIC:// 没有音乐
				notlayout.setVisibility(View.VISIBLE);
				listlayout.setVisibility(View.GONE);
				break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		chuoiceopenreturn.setBackgroundResource(0);
		newmusics.setBackgroundResource(0);
		sp.release();
		super.onDestroy();
	}
}
