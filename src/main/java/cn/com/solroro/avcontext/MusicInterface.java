/*
 * Runs the music and volume panel for a room speaker: it wires the panel's image buttons and, on
 * each click, sends signed POST requests to change the track, adjust the volume or switch the
 * speaker on or off. The constructor reads the hotel ID, room number and member ID from
 * preferences. When the check-in state is "Y", it fires three requests whose callbacks fill the
 * member's track list (attribute_MyMusic), set the on/off icon from the speaker state, and fill
 * the system track list (attribute_MusicLIst). The current track index lives in the static musicid
 * and is mirrored in the "vipinfo" preferences as "position", next to "playflag" ("my" or "sys",
 * which picks the list the index refers to), "playurl", "playid", "musicname" and "musictime".
 * Every request builds a "verify" value by encrypting a concatenation that ends in a millisecond
 * timestamp and Utiles_Info.keyid. A successful play response posts message 4 to the handler,
 * which marks the speaker as playing and starts MusicService.
 */
package cn.com.solroro.avcontext;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.solroro.MyClass.AES256Cipher;
import cn.com.solroro.MyClass.MusicService;
import cn.com.solroro.MyClass.MusicYXReceiver;
import cn.com.solroro.MyClass.MySharedPreferences;
import cn.com.solroro.MyClass.Params_HttpUtils;
import cn.com.solroro.MyClass.Screen_Scale;
import cn.com.solroro.MyClass.Utiles_Info;
import cn.com.solroro.R;
import cn.com.solroro.attribute.AttributeClockMusicList;
import cn.com.solroro.attribute.Attribute_Code_Message;
import cn.com.solroro.attribute.Attribute_MusicState;
import cn.com.solroro.attribute.Attribute_MyMusic;
import cn.com.solroro.mainfunction.AV_Control;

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
 * 音乐音量界面
 */

public class MusicInterface {
	/**
	 * Used for toasts, preferences, animations and services, and cast to AV_Control for the
	 * receiver, so it must be an AV_Control instance.
	 */
	private Context context;
	/**
	 * Holds the parsed code/message reply of the power-toggle request and of the track-switch
	 * request.
	 */
	private Attribute_Code_Message attribute_on_off;
	private ImageView musicadd, musicsubtract, mvolumeadd, volumesubtract,
			on_off, musicbutton, lanya;
	private Animation fadeOut, fadeIn;
	private Screen_Scale scale;
	/**
	 * Static, so every instance shares one index; it is reloaded from the "position" preference
	 * before each step and points into attribute_MyMusic or attribute_MusicLIst depending on
	 * "playflag".
	 */
	private static int musicid = 0;
	/**
	 * Fixed tag handed out unchanged by getMusicflags.
	 */
	private String musicflags = "music"; // 标识符

	/**
	 * System track list parsed from the music-list response; it stays null until that response
	 * arrives with code "1".
	 */
	ArrayList<AttributeClockMusicList> attribute_MusicLIst; // 音乐列表实体类

	private String timestamp; // 获取的时间戳
	private String memberid; // 获取的vip用户ID
	private String hotelid; // 获取的酒店ID
	private String roomnum; // 获取的房间号
	/**
	 * Body of the most recent response; the callbacks share it, so a later callback overwrites it
	 * before an earlier one logs it in its catch.
	 */
	private String responString = null; // 以String形式接收

	private SharedPreferences userinfoSp; // 取本地的酒店信息，如酒店ID
	private SharedPreferences vipSp; // 取本地的VIP信息，如会员ID
	private SharedPreferences.Editor vipEditor; // 存数据进VIP本地数据

	/**
	 * Plain text that encodefunction encrypts into encode; every request rebuilds it from the
	 * current timestamp.
	 */
	private String decode = null; // 解密前，参数集+Key
	private ImageView daohang_mu; // 音乐的导航栏
	/**
	 * True means the panel shows the speaker as playing; the power toggle reads it to choose
	 * between switching off and switching on, and the state reply and message 4 set it.
	 */
	private boolean on_off_flags = true; // 音乐关闭按钮的标签
	private TextView musicnamestr;

	private String encode = null; // 解密后，加密用，参数集+Key
	/**
	 * Static and shared by every instance; each click plays the sound with ID music through it
	 * before any other work.
	 */
	private static SoundPool spl; // 声音池
	private int music;

	/**
	 * Construction casts context to AV_Control; if the cast fails, the constructor's catch skips
	 * everything that follows.
	 */
	private MusicYXReceiver msgReceiver;
	/**
	 * The constructor builds it and message 4 replaces it with a new Intent; switching off stops
	 * MusicService through whichever Intent was built last.
	 */
	private Intent intentService; // 播放Service

	/**
	 * Filled from the state reply; its fields are copied into the vipinfo preferences.
	 */
	Attribute_MusicState attribute_MusicState;
	/**
	 * Member's uploaded tracks; it stays null until the member list arrives, and also when that
	 * list reports a count of "0".
	 */
	ArrayList<Attribute_MyMusic> attribute_MyMusic;
	Attribute_Code_Message attribute_Code_Message;

	/**
	 * Order matters: preferences are read first because every request signs hotelid, roomnum or
	 * memberid, and initview must run before the listeners and AlterImage, which dereference the
	 * views. The requests are asynchronous, so the lists may still be null when the first click
	 * arrives.
	 */
	public MusicInterface(View view, Context context, int music, SoundPool spl) {
		super();
		this.context = context;
		this.music = music;
		MusicInterface.spl = spl;
		try {
			// A ClassCastException here jumps to the catch, leaving the views unbound and no
			// listeners set.
			msgReceiver = new MusicYXReceiver((AV_Control)context);
			intentService = new Intent(context, MusicService.class);
			vipSp = context.getSharedPreferences("vipinfo", Context.MODE_PRIVATE);
			vipEditor = vipSp.edit();
			memberid = MySharedPreferences.getVipinfoUserID(context);
			userinfoSp = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
			// Missing keys give empty strings, which are then signed and sent as they are.
			hotelid = userinfoSp.getString("HotelID", "");
			roomnum = userinfoSp.getString("RoomNumber", "");
			this.initview(view);
			// With any other check-in value no list is requested, so later next/previous clicks
			// find null lists.
			if (MySharedPreferences.getUserInfoHotelCheckState(context).equals(
					"Y")) {
				// The three requests are sent back to back without waiting; their replies can
				// arrive in any order.
				requestMyMusic();
				requestMusicBoxState(); // 音乐初始化状态和当前播放音乐
				requestMusiclist();
			}
			fade_in_bitmap(); // 渐隐渐显动画
			this.touch_listener(); // 各种按钮触摸监听
			this.AlterImage();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 切换到下一首，并通知音响播放
	 */
	public void nextMusic() {
		// Steps forward one track only while "timeflag" is "yx", which message 4 and the power-on
		// path set. With a list of 3 and position "1", the index becomes 2; with position "2", the
		// test 2 < 2 fails and it wraps to 0. A non-numeric position or a null list throws, and
		// the catch leaves everything unchanged.
		try {
			Log.i("lrf",
					"timeflag  yx     "
							+ vipSp.getString("timeflag", ""));
			// Switching off clears "timeflag", so this method does nothing while the speaker is
			// off.
			if (vipSp.getString("timeflag", "").equals("yx")) {
				if (!vipSp.getString("position", "").equals("")) {
					Log.i("lrf", "vipSp.getString(position, )    " + vipSp.getString("position", ""));
					// An empty position means no track has been picked yet, so the index starts at
					// the first track.
					musicid = Integer.valueOf(vipSp.getString("position",""));
				} else {
					musicid = 0;
				}
				Log.i("lrf",
						"playflag  my     "
								+ vipSp.getString("playflag", ""));
				Log.i("lrf", "musicid  my     " + musicid);
				// The "my" branch also stores "musictime", which message 4 passes to MusicService
				// as the track length.
				if (vipSp.getString("playflag", "").equals("my")) { // 队列发送换歌命令
					// Stopping one short of size keeps the increment in range; a negative stored
					// index also fails the test and wraps to 0.
					if (musicid >= 0
							&& musicid < attribute_MyMusic.size() - 1) {
						musicid++;
						editorsps("position", String.valueOf(musicid));
						musicnamestr.setText(attribute_MyMusic.get(musicid)
								.getFilename());
						editorsps("musicname",attribute_MyMusic.get(musicid).getFilename());
						editorsps("musictime", attribute_MyMusic.get(musicid).getTimes());
						// The stored playurl and playflag are reused, so the request goes to
						// whichever endpoint the last selection saved.
						requestMyMusicPlay(vipSp.getString("playurl", ""),
								vipSp.getString("playflag", ""),
								attribute_MyMusic.get(musicid).getId());
					} else {
						musicid = 0;
						editorsps("position", String.valueOf(musicid));
						musicnamestr.setText(attribute_MyMusic.get(musicid)
								.getFilename());
						editorsps("musicname",attribute_MyMusic.get(musicid).getFilename());
						editorsps("musictime", attribute_MyMusic.get(musicid).getTimes());
						requestMyMusicPlay(vipSp.getString("playurl", ""),
								vipSp.getString("playflag", ""),
								attribute_MyMusic.get(musicid).getId());
					}
				} else if (vipSp.getString("playflag", "")
						.equals("sys")) { // 队列发送换歌命令
					// System tracks use getMname and getMid instead of getFilename and getId, and
					// no "musictime" is stored for them.
					if (musicid >= 0
							&& musicid < attribute_MusicLIst.size() - 1) {
						musicid++;
						editorsps("position", String.valueOf(musicid));
						musicnamestr.setText(attribute_MusicLIst.get(musicid)
								.getMname());
						editorsps("musicname", attribute_MusicLIst.get(musicid).getMname());
						requestMyMusicPlay(vipSp.getString("playurl", ""),
								vipSp.getString("playflag", ""),
								attribute_MusicLIst.get(musicid).getMid());
					} else {
						musicid = 0;
						editorsps("position", String.valueOf(musicid));
						musicnamestr.setText(attribute_MusicLIst.get(musicid)
								.getMname());
						editorsps("musicname", attribute_MusicLIst.get(musicid).getMname());
						requestMyMusicPlay(vipSp.getString("playurl", ""),
								vipSp.getString("playflag", ""),
								attribute_MusicLIst.get(musicid).getMid());
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 工程内所有按钮触摸监听函数 */
	private void touch_listener() {
		// Only the track and volume buttons get listeners; the bluetooth hook has an empty body.
		this.musicvolume_touch(); // 加减音乐音量的按钮
		this.bluetoothbutton_touch(); // 蓝牙图片
	}

	/** 所有图片初始化 */
	private void initview(View view) {
		// Binds the panel's views from the inflated layout; every later method dereferences these
		// fields.
		musicadd = (ImageView) view.findViewById(R.id.musicadd);
		daohang_mu = (ImageView) view.findViewById(R.id.daohang_mu);
		musicsubtract = (ImageView) view.findViewById(R.id.musicsubtract);
		mvolumeadd = (ImageView) view.findViewById(R.id.volumeadd);
		volumesubtract = (ImageView) view.findViewById(R.id.volumesubtract);
		on_off = (ImageView) view.findViewById(R.id.on_off);
		lanya = (ImageView) view.findViewById(R.id.lanya);
		musicnamestr = (TextView) view.findViewById(R.id.musicnamestr);
	}

	/** 渐显渐隐动画 */
	public void fade_in_bitmap() {
		// Loads the two alpha animations from resources into fadeIn and fadeOut.
		this.fadeIn = AnimationUtils.loadAnimation(context,
				R.anim.fade_in_set_alpha);
		this.fadeOut = AnimationUtils.loadAnimation(context,
				R.anim.fade_out_set_alpha);
	}

	/** 加减音量按钮图片 */
	private void musicvolume_touch() {
		// Next track. Each of the five button handlers checks the same gates: an empty login
		// preference shows a login toast, a check-in state "N" shows the hotel's prompt, and only
		// "Y" then "Y" goes on; any other values do nothing after the click sound. Unlike
		// nextMusic, this does not check "timeflag".
		musicadd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// Plays the click sound once at full left and right volume, priority 0, no
					// loop, normal rate.
					spl.play(music, 1, 1, 0, 0, 1);
					if (MySharedPreferences.getVipinfolanding(context).equals(
							"")) {
						Log.i("lrf", "没登录");
						Toast.makeText(context, "请先到个人中心登录，谢谢!", Toast.LENGTH_LONG)
								.show();
					} else if (MySharedPreferences.getVipinfolanding(context)
							.equals("Y")) {
						if (MySharedPreferences.getUserInfoHotelCheckState(
								context).equals("N")) {
							Toast.makeText(
									context,
									MySharedPreferences
											.getUserInfoHotelPrompt(context),
									Toast.LENGTH_LONG).show();
						} else if (MySharedPreferences
								.getUserInfoHotelCheckState(context).equals("Y")) {
							// If "playflag" is empty, no list has been chosen and the click only
							// plays the sound.
							if (vipSp.getString("playflag", "").equals("my")) {
								if (!vipSp.getString("position", "").equals("")) {
									musicid = Integer.valueOf(vipSp.getString(
											"position", ""));
								} else {
									musicid = 0;
								}
								/** 防空指针 */
								if (attribute_MyMusic != null) {
									Log.i("lrf", "-----");
									if (attribute_MyMusic.size() > 0) {
										Log.i("lrf", "++++");
										// With 3 tracks and position "0", the index becomes 1;
										// with position "2", it wraps to 0 and plays the first
										// track again.
										if (musicid >= 0
												&& musicid < attribute_MyMusic.size() - 1) {
											musicid++;
											editorsps("position",
													String.valueOf(musicid));
											editorsps("musicname",attribute_MyMusic.get(musicid).getFilename());
											editorsps("musictime", attribute_MyMusic.get(musicid).getTimes());
											musicnamestr
													.setText(attribute_MyMusic
															.get(musicid)
															.getFilename());
											// The preferences are written before the request, so
											// the panel and the stored position change even if the
											// server call then fails.
											requestMyMusicPlay(
													vipSp.getString("playurl",
															""),
													vipSp.getString("playflag",
															""),
													attribute_MyMusic.get(
															musicid).getId());
										} else {
											musicid = 0;
											musicnamestr
													.setText(attribute_MyMusic
															.get(musicid)
															.getFilename());
											editorsps("position","" + musicid);
											editorsps("musicname",attribute_MyMusic.get(musicid).getFilename());
											editorsps("musictime", attribute_MyMusic.get(musicid).getTimes());
											requestMyMusicPlay(
													vipSp.getString("playurl",
															""),
													vipSp.getString("playflag",
															""),
													attribute_MyMusic.get(
															musicid).getId());
										}
									} else {
										Toast.makeText(
												context,
												"您需要到“个人中心”的“我的音乐”中上传音乐",
												Toast.LENGTH_SHORT).show();
									}
								} else {
									Toast.makeText(context,
											"您需要到“个人中心”的“我的音乐”中上传音乐",
											Toast.LENGTH_SHORT).show();
								}
							} else if (vipSp.getString("playflag", "").equals(
									"sys")) {
								// For system tracks, a null or empty list is ignored with no
								// toast, unlike the member list above.
								if (!vipSp.getString("position", "").equals("")) {
									musicid = Integer.valueOf(vipSp.getString(
											"position", ""));
								} else {
									musicid = 0;
								}
								if (attribute_MusicLIst != null) {
									if (attribute_MusicLIst.size() > 0) {
										if (musicid >= 0
												&& musicid < attribute_MusicLIst
														.size() - 1) {
											musicid++;
											musicnamestr
													.setText(attribute_MusicLIst
															.get(musicid)
															.getMname());
											editorsps("position",
													String.valueOf(musicid));
											editorsps("musicname",attribute_MusicLIst.get(musicid).getMname());
											requestMyMusicPlay(
													vipSp.getString("playurl",
															""),
													vipSp.getString("playflag",
															""),
													attribute_MusicLIst
															.get(musicid)
															.getMid());
										} else {
											musicid = 0;
											musicnamestr
													.setText(attribute_MusicLIst
															.get(musicid)
															.getMname());
											editorsps("position", "" + musicid);
											editorsps("musicname",attribute_MusicLIst.get(musicid).getMname());
											requestMyMusicPlay(
													vipSp.getString("playurl",
															""),
													vipSp.getString("playflag",
															""),
													attribute_MusicLIst
															.get(musicid)
															.getMid());
										}
									}
								}
							}
						}
					}
				} catch (Exception e) {
					// Logs the system list size for crash reports before printing the trace.
					BuglyLog.i("lrf", String.valueOf(attribute_MusicLIst.size()));
					e.printStackTrace();
				}
				
			}
		});
		// 音乐减
		musicsubtract.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Previous track, behind the same gates. An index between 1 and size-1 steps down
				// by one; 0, or a stored index past the end, jumps to the last track. With 3
				// tracks, position "0" becomes 2 and position "5" also becomes 2.
				try {
					spl.play(music, 1, 1, 0, 0, 1);
					if (MySharedPreferences.getVipinfolanding(context).equals(
							"")) {
						Log.i("lrf", "没登录");
						Toast.makeText(context, "请先到个人中心登录，谢谢!", Toast.LENGTH_LONG)
								.show();
					} else if (MySharedPreferences.getVipinfolanding(context)
							.equals("Y")) {
						if (MySharedPreferences.getUserInfoHotelCheckState(
								context).equals("N")) {
							Toast.makeText(
									context,
									MySharedPreferences
											.getUserInfoHotelPrompt(context),
									Toast.LENGTH_LONG).show();
						} else if (MySharedPreferences
								.getUserInfoHotelCheckState(context).equals("Y")) {
							if (vipSp.getString("playflag", "").equals("my")) {
								if (!vipSp.getString("position", "").equals("")) {
									musicid = Integer.valueOf(vipSp.getString(
											"position", ""));
								} else {
									musicid = 0;
								}
								if (attribute_MyMusic != null) {
									if (attribute_MyMusic.size() > 0) {
										if (musicid > 0
												&& musicid < attribute_MyMusic
														.size()) {
											musicid--;
											musicnamestr
													.setText(attribute_MyMusic
															.get(musicid)
															.getFilename());
											editorsps("position",
													String.valueOf(musicid));
											editorsps("musicname", attribute_MyMusic.get(musicid).getFilename());
											editorsps("musictime", attribute_MyMusic.get(musicid).getTimes());
											requestMyMusicPlay(
													vipSp.getString("playurl",
															""),
													vipSp.getString("playflag",
															""),
													attribute_MyMusic.get(
															musicid).getId());
										} else {
											// Wraps backwards to the last entry, mirroring the
											// wrap to 0 in the next-track handler.
											musicid = attribute_MyMusic.size() - 1;
											musicnamestr
													.setText(attribute_MyMusic
															.get(musicid)
															.getFilename());
											editorsps("musictime", attribute_MyMusic.get(musicid).getTimes());
											editorsps("position",
													String.valueOf(musicid));
											editorsps("musicname",attribute_MyMusic.get(musicid).getFilename());
											requestMyMusicPlay(
													vipSp.getString("playurl",
															""),
													vipSp.getString("playflag",
															""),
													attribute_MyMusic.get(
															musicid).getId());
										}
									} else {
										Toast.makeText(
												context,
												"您需要到“个人中心”的“我的音乐”中上传音乐",
												Toast.LENGTH_SHORT).show();
									}
								} else {
									Toast.makeText(context,
											"您需要到“个人中心”的“我的音乐”中上传音乐",
											Toast.LENGTH_SHORT).show();
								}
							} else if (vipSp.getString("playflag", "").equals(
									"sys")) {
								// Same empty-position default as the member branch; without it,
								// Integer.valueOf("") would throw into the catch.
								if (!vipSp.getString("position", "").equals("")) {
									musicid = Integer.valueOf(vipSp.getString(
											"position", ""));
								} else {
									musicid = 0;
								}
								if (attribute_MusicLIst != null) {
									if (attribute_MusicLIst.size() > 0) {
										if (musicid > 0
												&& musicid < attribute_MusicLIst
														.size()) {
											musicid--;
											musicnamestr
													.setText(attribute_MusicLIst
															.get(musicid)
															.getMname());
											editorsps("position",
													String.valueOf(musicid));
											editorsps("musicname",attribute_MusicLIst.get(musicid).getMname());
											requestMyMusicPlay(
													vipSp.getString("playurl",
															""),
													vipSp.getString("playflag",
															""),
													attribute_MusicLIst
															.get(musicid)
															.getMid());
										} else {
											// Backward wrap for the system list; no "musictime" is
											// written here.
											musicid = attribute_MusicLIst.size() - 1;
											musicnamestr
													.setText(attribute_MusicLIst
															.get(musicid)
															.getMname());
											editorsps("position",
													String.valueOf(musicid));
											editorsps("musicname",attribute_MusicLIst.get(musicid).getMname());
											requestMyMusicPlay(
													vipSp.getString("playurl",
															""),
													vipSp.getString("playflag",
															""),
													attribute_MusicLIst
															.get(musicid)
															.getMid());
										}
									}
								}
							}
						}
					}
				} catch (Exception e) {
					BuglyLog.i("lrf", String.valueOf(attribute_MusicLIst.size()));
					e.printStackTrace();
				}

			}
		});
		// Volume up: after the gates, sends adjust "1"; the panel itself shows no local volume
		// value.
		mvolumeadd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					spl.play(music, 1, 1, 0, 0, 1);
					if (MySharedPreferences.getVipinfolanding(context).equals(
							"")) {
						Log.i("lrf", "没登录");
						Toast.makeText(context, "请先到个人中心登录，谢谢!", Toast.LENGTH_LONG)
								.show();
					} else if (MySharedPreferences.getVipinfolanding(context)
							.equals("Y")) {
						if (MySharedPreferences.getUserInfoHotelCheckState(
								context).equals("N")) {
							Toast.makeText(
									context,
									MySharedPreferences
											.getUserInfoHotelPrompt(context),
									Toast.LENGTH_LONG).show();
						} else if (MySharedPreferences
								.getUserInfoHotelCheckState(context).equals("Y")) {
							requestMusicAddSub("1"); // Adjust=1：音量增加
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		});
		// Volume down: same gates, sends adjust "0".
		volumesubtract.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					spl.play(music, 1, 1, 0, 0, 1);
					if (MySharedPreferences.getVipinfolanding(context).equals(
							"")) {
						Log.i("lrf", "没登录");
						Toast.makeText(context, "请先到个人中心登录，谢谢!", Toast.LENGTH_LONG)
								.show();
					} else if (MySharedPreferences.getVipinfolanding(context)
							.equals("Y")) {
						if (MySharedPreferences.getUserInfoHotelCheckState(
								context).equals("N")) {
							Toast.makeText(
									context,
									MySharedPreferences
											.getUserInfoHotelPrompt(context),
									Toast.LENGTH_LONG).show();
						} else if (MySharedPreferences
								.getUserInfoHotelCheckState(context).equals("Y")) {
							requestMusicAddSub("0"); // Adjust=0：音量减少
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		});

		// The speaker toggle. The click only sends the request; icon, flag and service change only
		// when requestOn_Off gets code "1".
		on_off.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					spl.play(music, 1, 1, 0, 0, 1);
					if (MySharedPreferences.getVipinfolanding(context).equals(
							"")) {
						Log.i("lrf", "没登录");
						Toast.makeText(context, "请先到个人中心登录，谢谢!", Toast.LENGTH_LONG)
								.show();
					} else if (MySharedPreferences.getVipinfolanding(context)
							.equals("Y")) {
						if (MySharedPreferences.getUserInfoHotelCheckState(
								context).equals("N")) {
							Toast.makeText(
									context,
									MySharedPreferences
											.getUserInfoHotelPrompt(context),
									Toast.LENGTH_LONG).show();
						} else if (MySharedPreferences
								.getUserInfoHotelCheckState(context).equals("Y")) {
							Log.i("lrf", "++++");
							requestOn_Off();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		});
	}

	/** 蓝牙按钮图片触摸监听事件 */
	private void bluetoothbutton_touch() {

	}

	/** 各种控件大小调整 */
	private void AlterImage() {

		// Sizes the buttons relative to window width so the panel scales across screens.
		scale = new Screen_Scale(context);
		/** 按钮尺寸：开关、加减音量、换歌、蓝牙 */
		ViewGroup.LayoutParams on_offlayoutParams = on_off.getLayoutParams();
		// Buttons are square with a side of 10% of the window width, so 1080 px gives 108 px.
		on_offlayoutParams.width = (int) (scale.getWindowwidth() * 10.0 / 100.0);
		on_offlayoutParams.height = (int) (scale.getWindowwidth() * 10.0 / 100.0);
		on_off.setLayoutParams(on_offlayoutParams);
		// 将XML中的musicadd也设置如上的大小
		musicadd.setLayoutParams(on_offlayoutParams);
		musicsubtract.setLayoutParams(on_offlayoutParams);
		mvolumeadd.setLayoutParams(on_offlayoutParams);
		volumesubtract.setLayoutParams(on_offlayoutParams);
		lanya.setLayoutParams(on_offlayoutParams);

		/** 导航栏 */
		ViewGroup.LayoutParams daohang_dparams = daohang_mu.getLayoutParams();
		// The nav bar takes 60% of the width and 4.5% of it as height: 1080 px gives 648 by 48
		// after truncation.
		daohang_dparams.width = (int) (scale.getWindowwidth() * 0.6);
		daohang_dparams.height = (int) (scale.getWindowwidth() * 0.045);
		daohang_mu.setLayoutParams(daohang_dparams);

	}

	public String getMusicflags() {
		return musicflags;
	}


	public ImageView getLanya() {
		return lanya;
	}

	public ImageView getMusicadd() {
		return musicadd;
	}

	public ImageView getMusicsubtract() {
		return musicsubtract;
	}

	public ImageView getMvolumeadd() {
		return mvolumeadd;
	}

	public ImageView getVolumesubtract() {
		return volumesubtract;
	}

	public ImageView getOn_off() {
		return on_off;
	}

	public ImageView getMusicbutton() {
		return musicbutton;
	}

	/**
	 * 音量加减
	 */

	// 音量 Adjust=1：音量增加;Adjust=0：音量减少
	private void requestMusicAddSub(String Adjust) {
		// Builds decode as hotelid, roomnum, timestamp and keyid joined with no separators, for
		// example "12" + "305" + T + key. The same T is sent as "timestamp", so the verify value
		// covers it.
		timestamp = String.valueOf(System.currentTimeMillis());
		decode = new StringBuilder().append(hotelid).append(roomnum)
				.append(timestamp).append(Utiles_Info.keyid).toString();
		encode = encodefunction(decode);

		RequestParams xutilsParams = new RequestParams();
		xutilsParams.addBodyParameter("hotelid", hotelid);
		xutilsParams.addBodyParameter("roomnum", roomnum);
		xutilsParams.addBodyParameter("adjust", Adjust);
		xutilsParams.addBodyParameter("timestamp", timestamp);
		xutilsParams.addBodyParameter("verify", encode);

		HttpUtils httpUtils = new HttpUtils();
		// A reply is parsed only if it is non-null, non-empty, valid JSON and contains "code"; a
		// network failure only shows a toast.
		httpUtils.send(HttpRequest.HttpMethod.POST, Utiles_Info.soundparam,
				xutilsParams, new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(context, "连接服务器失败......",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						responString = responseInfo.result;
						try {
							Log.i("lrf", "responString 音量加减 is   " + responString);
							if (responseInfo.result != null
									&& responseInfo.result.length() > 0
									&& Params_HttpUtils
											.isGoodJson(responseInfo.result)) {
								if (responseInfo.result.indexOf("code") != -1) {
									Gson gson = new GsonBuilder().create();
									attribute_Code_Message = gson.fromJson(
											responString,
											Attribute_Code_Message.class);

									attribute_Code_Message.getCode()
											.equals("1");
								}
							}
						} catch (Exception e) {
							BuglyLog.i("lrf", responString);
							e.printStackTrace();
						}
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						super.onLoading(total, current, isUploading);
					}

					@Override
					public void onStart() {
						super.onStart();
					}
				});
	}
	
	/**
	 * Message 4 marks the speaker as playing (on image, track name shown, "timeflag" = "yx") and
	 * starts MusicService with the track length. System tracks always pass "180". An exception
	 * skips starting the service.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Only what 4 is handled; other message codes are ignored.
			switch(msg.what){
				case 4:
				try {
					on_off.setBackgroundResource(R.drawable.music_on_selector);
					musicnamestr.setVisibility(View.VISIBLE);
					on_off_flags = true;
					editorsps("timeflag", "yx");
					intentService = new Intent(context,MusicService.class);
					if(vipSp.getString("playflag", "").equals("my")){
						// The times come from the static musicid at handling time, so a click that
						// moved the index before this reply arrived passes the newer track's
						// length.
						Log.i("lrf", "time 音响  is   " + attribute_MyMusic.get(musicid).getTimes());
						Log.i("lrf", "name  盒子 is   " + attribute_MyMusic.get(musicid).getFilename());
						intentService.putExtra("musicflag","yx");
						intentService.putExtra("times",attribute_MyMusic.get(musicid).getTimes());
						context.startService(intentService);
					}else if(vipSp.getString("playflag", "").equals("sys")){
						intentService.putExtra("musicflag","yx");
						intentService.putExtra("times","180");
						context.startService(intentService);
					}
					break;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};

	/** 音乐开关 */
	private void requestOn_Off() {
		// Power toggle: signed like the other room requests, posted to soundoffparam, and applied
		// locally according to on_off_flags only when the reply code is "1".
		timestamp = String.valueOf(System.currentTimeMillis());
		decode = new StringBuilder().append(hotelid).append(roomnum)
				.append(timestamp).append(Utiles_Info.keyid).toString();
		encode = encodefunction(decode);

		RequestParams xutilsParams = new RequestParams();
		xutilsParams.addBodyParameter("hotelid", hotelid);
		xutilsParams.addBodyParameter("roomnum", roomnum);
		xutilsParams.addBodyParameter("timestamp", timestamp);
		xutilsParams.addBodyParameter("verify", encode);

		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, Utiles_Info.soundoffparam,
				xutilsParams, new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(context, "连接服务器失败......",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						responString = responseInfo.result;
						try {
							if (responseInfo.result != null
									&& responseInfo.result.length() > 0
									&& Params_HttpUtils
											.isGoodJson(responseInfo.result)) {
								if (responseInfo.result.indexOf("code") != -1) {
									Gson gson = new GsonBuilder().create();
									attribute_on_off = gson.fromJson(
											responString,
											Attribute_Code_Message.class);
									// Any other code, or a reply without "code", leaves the icon,
									// the flag and the service unchanged.
									if (attribute_on_off.getCode().equals("1")) {
										// Switching off: shows the off icon, clears "timeflag" so
										// nextMusic stops advancing, stops MusicService and flips
										// the flag.
										if (on_off_flags) {
											on_off.setBackgroundResource(R.drawable.music_off_selector);
											editorsps("timeflag", "");
											context.stopService(intentService);
											on_off_flags = !on_off_flags;
										} else {
											// When a playurl was saved earlier, switching on only
											// restores the "yx" flag and the stored track name; no
											// play request is sent from this branch.
											if (!vipSp.getString("playurl", "")
													.equals("")) {
												editorsps("timeflag", "yx"); 
												musicnamestr
														.setText(vipSp.getString("musicname",""));
												musicnamestr
														.setVisibility(View.VISIBLE);
											} else if (vipSp.getString(
													"playurl", "").equals("")) {
												// This path needs attribute_MyMusic to be loaded. If
												// it is null, the catch below leaves the icon and
												// flag unchanged. It plays the first track.
												musicid = 0;
												requestMyMusicPlay(
														Utiles_Info.musicCustomerPlay,
														"my",
														attribute_MyMusic.get(
																musicid).getId());
												musicnamestr
														.setVisibility(View.VISIBLE);
												musicnamestr
														.setText(attribute_MyMusic
																.get(0)
																.getFilename());
												editorsps("timeflag", "yx"); 
												editorsps("playurl",
														Utiles_Info.musicCustomerPlay);
												editorsps("playflag", "my");
												editorsps("playid",
														attribute_MyMusic.get(0)
																.getId());
												editorsps("position", "0");
												editorsps("musicname", attribute_MyMusic.get(0).getFilename());
											}
											// Runs after either switch-on branch; an exception
											// inside a branch skips it, so the icon and flag stay
											// in the off state.
											on_off.setBackgroundResource(R.drawable.music_on_selector);
											on_off_flags = !on_off_flags;
										}
									}
								}
							}
						} catch (Exception e) {
							BuglyLog.i("lrf", responString);
							e.printStackTrace(); 
						}
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						super.onLoading(total, current, isUploading);
					}

					@Override
					public void onStart() {
						super.onStart();
					}
				});
	}

	/** 音响播放音乐 */
	private void requestMyMusicPlay(String url, String flag, String id) {
		editorsps("playid", id); // 开关再打开时播放这一首
		// The signature is built from hotelid, roomnum and timestamp even for "my" tracks, whose
		// request also carries memberid. A flag other than "sys" or "my" sends a request with no
		// body parameters.
		timestamp = String.valueOf(System.currentTimeMillis());
		decode = new StringBuilder().append(hotelid).append(roomnum)
				.append(timestamp).append(Utiles_Info.keyid).toString();
		encode = encodefunction(decode);

		RequestParams xutilsParams = new RequestParams();
		if (flag.equals("sys")) {
			xutilsParams.addBodyParameter("hotelid", hotelid);
			xutilsParams.addBodyParameter("roomnum", roomnum);
			xutilsParams.addBodyParameter("id", id);
			xutilsParams.addBodyParameter("timestamp", timestamp);
			xutilsParams.addBodyParameter("verify", encode);
		} else if (flag.equals("my")) {
			xutilsParams.addBodyParameter("hotelid", hotelid);
			xutilsParams.addBodyParameter("roomnum", roomnum);
			xutilsParams.addBodyParameter("memberid", memberid);
			xutilsParams.addBodyParameter("id", id);
			xutilsParams.addBodyParameter("timestamp", timestamp);
			xutilsParams.addBodyParameter("verify", encode);
		}

		HttpUtils httpUtils = new HttpUtils();
		// The url is whatever the caller passes: the stored playurl for next/previous, or
		// musicCustomerPlay when switching on with no saved url.
		httpUtils.send(HttpRequest.HttpMethod.POST, url, xutilsParams,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(context, "连接服务器失败......",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							if (responseInfo.result != null
									&& responseInfo.result.length() > 0
									&& Params_HttpUtils
											.isGoodJson(responseInfo.result)) {
								if (responseInfo.result.indexOf("code") != -1) {
									// A reply with code "1" reaches the handler as message 4,
									// which updates the UI and starts the service.
									gsonMusicPlay(responseInfo.result);
								}
							}
						} catch (Exception e) {
							BuglyLog.i("lrf", responseInfo.result);
							e.printStackTrace();
						}
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						super.onLoading(total, current, isUploading);
					}

					@Override
					public void onStart() {
						super.onStart();
					}
				});
	}

	/** 音响播放状态 */
	private void requestMusicBoxState() {
		// Queries the speaker's current state at startup; the reply drives the on/off icon through
		// gsonMusicState.
		timestamp = String.valueOf(System.currentTimeMillis());
		decode = new StringBuilder().append(hotelid).append(roomnum)
				.append(timestamp).append(Utiles_Info.keyid).toString();
		encode = encodefunction(decode);

		RequestParams xutilsParams = new RequestParams();
		xutilsParams.addBodyParameter("hotelid", hotelid);
		xutilsParams.addBodyParameter("roomnum", roomnum);
		xutilsParams.addBodyParameter("timestamp", timestamp);
		xutilsParams.addBodyParameter("verify", encode);

		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST,
				Utiles_Info.offstateparam, xutilsParams,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(context, "连接服务器失败......",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						responString = responseInfo.result;
						try {
							Log.i("lrf", "音乐状态  is   " + responString);
							if (responseInfo.result != null
									&& responseInfo.result.length() > 0
									&& Params_HttpUtils
											.isGoodJson(responseInfo.result)) {
								if (responseInfo.result.indexOf("code") != -1) {
									gsonMusicState(responString);
								}
							}
						} catch (Exception e) {
							BuglyLog.i("lrf", responString);
							e.printStackTrace(); 
						}
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						super.onLoading(total, current, isUploading);
					}

					@Override
					public void onStart() {
						super.onStart();
					}
				});
	}

	/**
	 * 请求音响歌曲列表
	 */
	private void requestMusiclist() {
		// Fetches the system track list; gsonMusicLists stores it in attribute_MusicLIst for the
		// "sys" play mode.
		timestamp = String.valueOf(System.currentTimeMillis());
		decode = new StringBuilder().append(hotelid).append(roomnum)
				.append(timestamp).append(Utiles_Info.keyid).toString();
		encode = encodefunction(decode);

		RequestParams xutilsParams = new RequestParams();
		xutilsParams.addBodyParameter("hotelid", hotelid);
		xutilsParams.addBodyParameter("roomnum", roomnum);
		xutilsParams.addBodyParameter("timestamp", timestamp);
		xutilsParams.addBodyParameter("verify", encode);

		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST,
				Utiles_Info.musiclistparam, xutilsParams,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(context, "连接服务器失败......",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						responString = responseInfo.result;
						try {
							if (responseInfo.result != null
									&& responseInfo.result.length() > 0
									&& Params_HttpUtils
											.isGoodJson(responseInfo.result)) {
								if (responseInfo.result.indexOf("code") != -1) {
									gsonMusicLists(responString);
								}
							}
						} catch (Exception e) {
							BuglyLog.i("lrf", responString);
							e.printStackTrace();
						}
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						super.onLoading(total, current, isUploading);
					}

					@Override
					public void onStart() {
						super.onStart();
					}
				});
	}

	/**
	 * 音乐切换
	 */
	private void requestDataQieHuan(String id) {
		// Posts a track id to qiehuanparams; on a reply containing "code", it shows the system
		// track name at the current musicid, whatever the code value is.
		timestamp = String.valueOf(System.currentTimeMillis());
		decode = new StringBuilder().append(hotelid).append(roomnum)
				.append(timestamp).append(Utiles_Info.keyid).toString();
		encode = encodefunction(decode);
		RequestParams xutilsParams = new RequestParams();
		xutilsParams.addBodyParameter("hotelid", hotelid);
		xutilsParams.addBodyParameter("roomnum", roomnum);
		xutilsParams.addBodyParameter("id", id);
		xutilsParams.addBodyParameter("timestamp", timestamp);
		xutilsParams.addBodyParameter("verify", encode);

		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, Utiles_Info.qiehuanparams,
				xutilsParams, new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(context, "连接服务器失败......",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						responString = responseInfo.result;
						try {
							if (responseInfo.result != null
									&& responseInfo.result.length() > 0
									&& Params_HttpUtils
											.isGoodJson(responseInfo.result)) {
								if (responseInfo.result.indexOf("code") != -1) {
									Gson gson = new GsonBuilder().create();
									attribute_on_off = gson.fromJson(
											responString,
											Attribute_Code_Message.class);
									musicnamestr
											.setText(attribute_MusicLIst
													.get(musicid)
													.getMname());
								}
							}
						} catch (Exception e) {
							BuglyLog.i("lrf", responString);
							e.printStackTrace();
						}
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						super.onLoading(total, current, isUploading);
					}

					@Override
					public void onStart() {
						super.onStart();
					}
				});
	}

	private void requestMyMusic() {
		// Unlike the room requests, this signs and sends only memberid and the timestamp, with no
		// hotel or room.
		timestamp = String.valueOf(System.currentTimeMillis());
		decode = new StringBuilder().append(memberid).append(timestamp)
				.append(Utiles_Info.keyid).toString();
		encode = encodefunction(decode);

		RequestParams xutilsParams = new RequestParams();
		xutilsParams.addBodyParameter("memberid", memberid);
		xutilsParams.addBodyParameter("timestamp", timestamp);
		xutilsParams.addBodyParameter("verify", encode);

		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, Utiles_Info.mymusic,
				xutilsParams, new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(context, "连接服务器失败......",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							if (responseInfo.result != null
									&& responseInfo.result.length() > 0
									&& Params_HttpUtils
											.isGoodJson(responseInfo.result)) {
								if (responseInfo.result.indexOf("code") != -1) {
									// Fills attribute_MyMusic and, on first use, sets the default
									// play selection.
									gsonMyMusicLists(responseInfo.result);
								}
							}
						} catch (Exception e) {
							BuglyLog.i("lrf", responseInfo.result);
							e.printStackTrace();
						}
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						super.onLoading(total, current, isUploading);
					}

					@Override
					public void onStart() {
						super.onStart();
					}
				});
	}

	/**
	 * 播放音乐返回Json解析
	 * 
	 * @param responString
	 */
	private void gsonMusicPlay(String responString) {
		// Takes the first map from Params_HttpUtils and checks its "code"; only "1" posts message
		// 4. A missing code throws inside the try and is only logged.
		Gson gson = new GsonBuilder().create();
		ArrayList<Map<String, String>> array = Params_HttpUtils
				.getListMapByJson(responString);
		if (array.size() > 0) {
			Map<String, String> map = array.get(0);
			String code = map.get("code");
			String message = map.get("message");

			try {
				if (code.equals("1")) {
					handler.sendEmptyMessage(4);
				}
			} catch (Exception e) {
				BuglyLog.i("lrf", String.valueOf(attribute_MusicLIst.size()));
				e.printStackTrace();
			}
		}
	}

	/**
	 * 我的音乐列表返回Json解析
	 * 
	 * @param responString
	 */
	private void gsonMyMusicLists(String responString) {
		// Parses in two layers: the outer reply's "message" is JSON again, and its first map holds
		// "count", "maxCount" and "musicList". A count of "0" only shows the upload toast and
		// leaves attribute_MyMusic as it was.
		Gson gson = new GsonBuilder().create();
		ArrayList<Map<String, String>> array = Params_HttpUtils
				.getListMapByJson(responString);
		if (array.size() > 0) {
			Map<String, String> map = array.get(0);
			String code = map.get("code");
			String message = map.get("message");
			try {
				if (code.equals("1")) {
					ArrayList<Map<String, String>> messagearray = Params_HttpUtils
							.getListMapByJson(message);
					if (messagearray.size() > 0) {
						Map<String, String> messagemap = messagearray.get(0);
						String count = messagemap.get("count");
						String maxCount = messagemap.get("maxCount");
						String musicList = messagemap.get("musicList");
						if (count.equals("0")) {
							Toast.makeText(context, "您需要到“个人中心”的“我的音乐”中上传音乐",
									Toast.LENGTH_LONG).show();
						} else {
							// Gson turns the musicList text into the member's track list through a
							// TypeToken, because the element type is lost to erasure otherwise.
							attribute_MyMusic = gson
									.fromJson(
											musicList,
											new TypeToken<ArrayList<Attribute_MyMusic>>() {
											}.getType());
							if (attribute_MyMusic != null) {
								// Defaults to the member's list at its first track only when the
								// vipinfo preferences hold none of playurl, playflag or playid.
								if (vipSp.getString("playurl", "")
										.equals("")
										&& vipSp.getString("playflag", "")
												.equals("")
										&& vipSp.getString("playid", "")
												.equals("")) {
									editorsps("playurl",
											Utiles_Info.musicCustomerPlay);
									editorsps("playflag", "my");
									editorsps("playid", attribute_MyMusic
											.get(0).getId());
									musicnamestr.setText(attribute_MyMusic.get(
											0).getFilename());
								}
							}
						}
					}
				} else {
					// Any code other than "1" shows the server's message text as a toast.
					Toast.makeText(context, message, Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				BuglyLog.i("lrf", String.valueOf(attribute_MusicLIst.size()));
				e.printStackTrace();
			}
		}
	}

	/**
	 * 音乐列表返回Json解析
	 * 
	 * @param responString
	 */
	private void gsonMusicLists(String responString) {
		// Code "1" replaces the system list with the parsed message array; "-1" or "0" shows the
		// no-check-in toast; any other code is ignored.
		Gson gson = new GsonBuilder().create();
		ArrayList<Map<String, String>> array = Params_HttpUtils
				.getListMapByJson(responString);
		if (array.size() > 0) {
			Map<String, String> map = array.get(0);
			String code = map.get("code");
			String message = map.get("message");
			try {
				if (code.equals("1")) {
					attribute_MusicLIst = gson
							.fromJson(
									message,
									new TypeToken<ArrayList<AttributeClockMusicList>>() {
									}.getType());
				} else if (code.equals("-1") || code.equals("0")) {
					Toast.makeText(context, "没有入住信息", Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				BuglyLog.i("lrf", String.valueOf(attribute_MusicLIst.size()));
				e.printStackTrace();
			}
		}
	}

	/**
	 * 音响播放状态返回Json解析
	 * 
	 * @param responString
	 */
	private void gsonMusicState(String responString) {
		// No try block here, so a missing code or state throws into the onSuccess catch of
		// requestMusicBoxState.
		Gson gson = new GsonBuilder().create();
		ArrayList<Map<String, String>> array = Params_HttpUtils
				.getListMapByJson(responString);
		if (array.size() > 0) {
			Map<String, String> map = array.get(0);
			String code = map.get("code");
			String message = map.get("message");

			if (code.equals("1") && message != null) {
				attribute_MusicState = gson.fromJson(message,
						Attribute_MusicState.class);
				// Only the exact state "playing" counts as on; any other state shows the off icon
				// and hides the track name.
				if (attribute_MusicState.getState().equals("playing")) { // 播放中
					on_off.setBackgroundResource(R.drawable.music_on_selector);
					musicnamestr.setText(vipSp.getString("musicname", ""));
					musicnamestr.setVisibility(View.VISIBLE);
					on_off_flags = true;
				} else { // 未播放
					musicnamestr.setVisibility(View.INVISIBLE);
					on_off_flags = false;
					on_off.setBackgroundResource(R.drawable.music_off_selector);
				}
				// The speaker's model, version, IDs, hardware, state, uptime and MAC are copied
				// into vipinfo as strings for use elsewhere.
				editorsps("model", attribute_MusicState.getModel());
				editorsps("version", attribute_MusicState.getVersion());
				editorsps("stbid", attribute_MusicState.getStbid());
				editorsps("hw", attribute_MusicState.getHw());
				editorsps("state", attribute_MusicState.getState());
				editorsps("uptime", attribute_MusicState.getUptime());
				editorsps("dev_mac", attribute_MusicState.getDev_mac());
			}
		}
	}

	/** 获取存本地存储对象 */
	private void editorsps(String key, String value) {
		// commit writes synchronously, one key per call, so a track change that stores four keys
		// makes four separate disk writes.
		vipEditor.putString(key, value);
		vipEditor.commit();

	}

	/**
	 * 普通加密
	 */
	private String encodefunction(String decode) {
		// Returns null if any of the listed encryption exceptions occurs, since the result stays
		// at its initial value.
		String edcodeString = null;

		try {
			// Removes every newline from the encrypted text so it goes out as a single-line form
			// value.
			edcodeString = AES256Cipher.AES_Encode(decode, AES256Cipher.key)
					.replaceAll("\n", "");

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
}
