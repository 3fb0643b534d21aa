/*
 * Binds a room lighting panel to its views and keeps those views in step with a shared array of
 * one-character flags. Each button tap first checks two stored states, then posts the hotel, room,
 * a label, a value, a millisecond timestamp and an AES-based verify token to the server. A reply
 * with code "1" has its message copied character by character into homestate, and light_State
 * repaints the icons from it. Releasing the seek bar posts a brightness percentage to a separate
 * address. While the sleep flag is "1", a background loop posts message 1000 to the caller's
 * handler every three seconds until stopthread ends it.
 */
package cn.com.solroro.homecontent;

import android.app.Activity;
import android.content.Context;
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
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.solroro.MyClass.AES256Cipher;
import cn.com.solroro.MyClass.MySharedPreferences;
import cn.com.solroro.MyClass.Params_HttpUtils;
import cn.com.solroro.MyClass.Screen_Scale;
import cn.com.solroro.MyClass.Systematic_Info;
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
import com.lidroid.xutils.http.client.HttpRequest;
import com.tencent.bugly.crashreport.BuglyLog;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class LightInterface {

	private SeekBar seekbar;
	private ImageView lightbutton;
	private ImageView londonImageView;
	private ImageView newyorkeImageView;
	private ImageView parisImageView;
	private ImageView readImageview;
	private ImageView orangesleepImageView;
	private ImageView healthImageview;

	private Screen_Scale scale;

	private Context context;
	private View liangdulayout;
	private SoundPool sp;
	private int music;

	/**
	 * Static, so these request fields are shared by every instance; building a new instance
	 * reloads hotelid, roomnum and dimmer for all of them.
	 */
	private static String decode = null;
	private static String encode = null;
	private static String hotelid = null;
	private static String roomnum = null;
	private static String dimmer = null;

	private SharedPreferences userinfoSp;

	// 用于后台接收返回值
	private static Attribute_Code_Message attribute_Code_Message;

	private static String timestamp;
	/**
	 * Gates the brightness resend in handlerlight's what 1 branch; no shown code sets it to false.
	 */
	private boolean lightflag = true;

	/**
	 * Created with the no-argument constructor, so it runs on the looper of the thread that builds
	 * this object. It is handed to HomeParms in upData: what 0 reloads the flags and what 1
	 * resends the last seek bar percentage.
	 */
	Handler handlerlight = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				initdata();
				break;
			case 1:
				if (lightflag) {
					requestDatasSeekBar(seekbarProgress);
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Written by onProgressChanged and read when the user lets go of the bar or a what 1 message
	 * arrives; it stays empty until the bar first moves.
	 */
	String seekbarProgress = "";// 获取进度条的值

	private Thread thread;
	private TextView nightlight;
	private Animation sleepBlink;
	/**
	 * The same Runnable is reused for every thread started in light_State, so its loop flag is
	 * shared state between the UI thread and the worker.
	 */
	private sleepThread sleepthread = new sleepThread();

	public boolean state = false;
	/**
	 * Static and sized 12, indexed as light_State reads it: 0 sleep, 1 read, 2 to 4 the three
	 * scene icons, 5 health. Each slot holds "1" or "0"; the slots start as null until initdata or
	 * a reply fills them.
	 */
	public static String[] homestate = new String[12];
	public boolean homestatebool = false;
	Handler handler;

	HomeParms homeParms;

	/**
	 * The preferences must be read before initview, because initview tests dimmer. initview must
	 * also come before the listener and sizing methods, since they use the views it finds. Any
	 * exception leaves the object partly set up without being rethrown.
	 */
	public LightInterface(View contentView, Context context, Handler handler,
			int music, SoundPool sp) {
		this.context = context;
		this.handler = handler;
		this.music = music;
		this.sp = sp;
		try {
			homeParms = new HomeParms(context);
			userinfoSp = context.getSharedPreferences(
					"userinfo", Context.MODE_PRIVATE);
			hotelid = userinfoSp.getString("HotelID", "");
			roomnum = userinfoSp.getString("RoomNumber", "");
			// Defaults to "", which matches neither branch in initview, so the layout keeps its
			// own visibility.
			dimmer = userinfoSp.getString("dimmer", "");

			initview(contentView);
			Light_Touch_Listener();
			Light_Button();
			AlterImage();// 动态设置图片大小
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initview(View contentView) {
		try {
			scale = new Screen_Scale(context);

			liangdulayout = contentView.findViewById(R.id.liangdulayout);
			if (dimmer.equals("N")) {
				liangdulayout.setVisibility(View.INVISIBLE);
			} else if (dimmer.equals("Y")) {
				liangdulayout.setVisibility(View.VISIBLE);
			}

			seekbar = (SeekBar) contentView.findViewById(R.id.seekbar);
			// Seeds the bar from the system brightness and applies that same level to the app, so
			// the bar and the screen agree before any touch.
			seekbar.setProgress(Systematic_Info.getSystemBrightness(context));
			Systematic_Info.changeAppBrightness(context,
					Systematic_Info.getSystemBrightness(context));

			newyorkeImageView = (ImageView) contentView
					.findViewById(R.id.newyorke);
			londonImageView = (ImageView) contentView.findViewById(R.id.london);
			parisImageView = (ImageView) contentView.findViewById(R.id.paris);
			readImageview = (ImageView) contentView.findViewById(R.id.read);
			orangesleepImageView = (ImageView) contentView
					.findViewById(R.id.sleepview);
			healthImageview = (ImageView) contentView.findViewById(R.id.health);
			nightlight = (TextView) contentView.findViewById(R.id.nightlight);

			lightbutton = (ImageView) contentView.findViewById(R.id.lightbutton);

			// 获取首页手势灯光
			if (MySharedPreferences.getUserInfoHotelCheckState(context).equals(
					"Y")) {
				initdata();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs at build time and from handlerlight what 0. It takes the flags only when the room state
	 * is "Y" and HomeParms reports that its array is ready.
	 */
	private void initdata() {
		try {
			if (MySharedPreferences.getUserInfoHotelCheckState(context).equals(
					"Y")
					&& HomeParms.homestatebool) {
				// This copies the reference, not the contents. From here on, writes into
				// homestate, such as those in requestDatas, also show up in HomeParms.homestate.
				homestate = HomeParms.homestate;
				light_State();
			}
		} catch (Exception e) {
			BuglyLog.i("lrf", homestate.length + "");
			e.printStackTrace();
		}
	}

	private void light_State() {
		try {
			// The array is never empty, so this check always passes. A slot that is null, or an
			// array shorter than 6, throws here; the catch below then skips the remaining icons.
			if (homestate.length > 0) {
				// A "1" in slot 0 shows the dark sleep icon and the night-light text and makes
				// sure the blink loop is running. A "0" hides the text and ends the loop. Any
				// other value leaves everything as it was.
				if (homestate[0].equals("1")) {
					orangesleepImageView.setImageResource(R.drawable.blacksleep);
					sleepBlink = AnimationUtils.loadAnimation(context,
							R.anim.alphaanimation_set);
					// The loop flag is set again before each start so a thread stopped earlier can
					// be run anew; a thread still running goes on, and no second one starts.
					sleepthread.keepLoop();
					if (thread == null || !thread.isAlive()) {
						thread = new Thread(sleepthread);
						thread.start();
					}
					nightlight
							.setText(context.getString(R.string.Nightlightopen));
					nightlight.setVisibility(View.VISIBLE);
				} else if (homestate[0].equals("0")) {
					orangesleepImageView.setImageResource(R.drawable.whitesleep);
					stopthread();
					nightlight.setVisibility(View.INVISIBLE);
				}

				// Slots 1 to 5 each choose between a dark ("1") and a light ("0") drawable for
				// their view. Other values leave the current image in place.
				if (homestate[1].equals("1")) {
					readImageview.setImageResource(R.drawable.blackread);
				} else if (homestate[1].equals("0")) {
					readImageview.setImageResource(R.drawable.whiteread);
				}

				if (homestate[2].equals("1")) {
					londonImageView.setImageResource(R.drawable.blacklondon);
				} else if (homestate[2].equals("0")) {
					londonImageView.setImageResource(R.drawable.whitelondon);
				}

				if (homestate[3].equals("1")) {
					newyorkeImageView
							.setImageResource(R.drawable.blacknewyorke);
				} else if (homestate[3].equals("0")) {
					newyorkeImageView
							.setImageResource(R.drawable.whitenewyorke);
				}

				if (homestate[4].equals("1")) {
					parisImageView.setImageResource(R.drawable.blackparis);
				} else if (homestate[4].equals("0")) {
					parisImageView.setImageResource(R.drawable.whiteparis);
				}

				if (homestate[5].equals("1")) {
					healthImageview.setImageResource(R.drawable.blackhealth);
				} else if (homestate[5].equals("0")) {
					healthImageview.setImageResource(R.drawable.whitehealth);
				}
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * Registers the seek bar and the three scene buttons. Those scene buttons always send "1",
	 * unlike the toggles in Light_Button, which send the opposite of their current flag.
	 */
	private void Light_Touch_Listener() {
		seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				Log.i("lrf", "onProgressChanged");
				Systematic_Info.changeAppBrightness(context, progress);
				// 亮度值 0-255 换算成百分比,最小为 1
				int total = 100;
				// Converts brightness to a percentage using integer division. For example, 255
				// gives 255*100/255 = 100 and 128 gives 12800/255 = 50. A progress of 0 or below
				// is first replaced by 1.
				seekbarProgress = String.valueOf((progress <= 0 ? 1 : progress) * total / 255);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			// Only the value at release is posted, so dragging makes one request rather than one
			// per change.
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				requestDatasSeekBar(seekbarProgress);
			}
		});

		newyorkeImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					sp.play(music, 1, 1, 0, 0, 1);
					// Three outcomes: "" shows the login toast, "Y" goes on to the room check, and
					// any other value does nothing after the click sound. The same gate is
					// repeated in every button handler below.
					if (MySharedPreferences.getVipinfolanding(context).equals(
							"")) {
						Toast.makeText(context, "请先到个人中心登录，谢谢!",
								Toast.LENGTH_LONG).show();
					} else if (MySharedPreferences.getVipinfolanding(context)
							.equals("Y")) {
						if (MySharedPreferences
								.getUserInfoHotelCheckState(context).equals("N")) {
							Toast.makeText(
									context,
									MySharedPreferences
											.getUserInfoHotelPrompt(context),
									Toast.LENGTH_LONG).show();
						} else if (MySharedPreferences
								.getUserInfoHotelCheckState(context).equals("Y")) {
							requestDatas("纽约", "1");
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		londonImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					sp.play(music, 1, 1, 0, 0, 1);
					if (MySharedPreferences.getVipinfolanding(context).equals(
							"")) {
						Toast.makeText(context, "请先到个人中心登录，谢谢!",
								Toast.LENGTH_LONG).show();
					} else if (MySharedPreferences.getVipinfolanding(context)
							.equals("Y")) {
						if (MySharedPreferences
								.getUserInfoHotelCheckState(context).equals("N")) {
							Toast.makeText(
									context,
									MySharedPreferences
											.getUserInfoHotelPrompt(context),
									Toast.LENGTH_LONG).show();
						} else if (MySharedPreferences
								.getUserInfoHotelCheckState(context).equals("Y")) {
							requestDatas("伦敦", "1");
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		parisImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					sp.play(music, 1, 1, 0, 0, 1);
					if (MySharedPreferences.getVipinfolanding(context).equals(
							"")) {
						Toast.makeText(context, "请先到个人中心登录，谢谢!",
								Toast.LENGTH_LONG).show();
					} else if (MySharedPreferences.getVipinfolanding(context)
							.equals("Y")) {
						if (MySharedPreferences
								.getUserInfoHotelCheckState(context).equals("N")) {
							Toast.makeText(
									context,
									MySharedPreferences
											.getUserInfoHotelPrompt(context),
									Toast.LENGTH_LONG).show();
						} else if (MySharedPreferences
								.getUserInfoHotelCheckState(context).equals("Y")) {
							requestDatas("巴黎", "1");
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

	}

	/**
	 * Sets up the close button and the three toggles. Each toggle reads its current slot in
	 * homestate and sends the opposite value, and the server's reply then repaints the icon.
	 */
	private void Light_Button() {
		lightbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					sp.play(music, 1, 1, 0, 0, 1);
					((Activity) context).finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		readImageview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					sp.play(music, 1, 1, 0, 0, 1);
					if (MySharedPreferences.getVipinfolanding(context).equals(
							"")) {
						Toast.makeText(context, "请先到个人中心登录，谢谢!",
								Toast.LENGTH_LONG).show();
					} else if (MySharedPreferences.getVipinfolanding(context)
							.equals("Y")) {
						if (MySharedPreferences
								.getUserInfoHotelCheckState(context).equals("N")) {
							Toast.makeText(
									context,
									MySharedPreferences
											.getUserInfoHotelPrompt(context),
									Toast.LENGTH_LONG).show();
						} else if (MySharedPreferences
								.getUserInfoHotelCheckState(context).equals("Y")
								&& homestate.length > 0) {
							// If slot 1 is still null, equals throws. The catch logs the array
							// length, and no request is sent.
							if (homestate[1].equals("1")) {
								requestDatas("阅读", "0");
							} else if (homestate[1].equals("0")) {
								requestDatas("阅读", "1");
							}
						}
					}
				} catch (Exception e) {
					BuglyLog.i("lrf", homestate.length + "");
					e.printStackTrace();
				}
			}
		});

		orangesleepImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					sp.play(music, 1, 1, 0, 0, 1);
					if (MySharedPreferences.getVipinfolanding(context).equals(
							"")) {
						Toast.makeText(context, "请先到个人中心登录，谢谢!",
								Toast.LENGTH_LONG).show();
					} else if (MySharedPreferences.getVipinfolanding(context)
							.equals("Y")) {
						if (MySharedPreferences
								.getUserInfoHotelCheckState(context).equals("N")) {
							Toast.makeText(
									context,
									MySharedPreferences
											.getUserInfoHotelPrompt(context),
									Toast.LENGTH_LONG).show();
						} else if (MySharedPreferences
								.getUserInfoHotelCheckState(context).equals("Y")
								&& homestate.length > 0) {
							// Toggles sleep: "1" sends "0" and "0" sends "1". The reply then
							// drives light_State, which starts or stops the blink loop.
							if (homestate[0].equals("1")) {
								requestDatas("睡眠", "0");
							} else if (homestate[0].equals("0")) {
								requestDatas("睡眠", "1");
							}
						}
					}
				} catch (Exception e) {
					BuglyLog.i("lrf", homestate.length + "");
					e.printStackTrace();
				}
			}
		});

		healthImageview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					sp.play(music, 1, 1, 0, 0, 1);
					if (MySharedPreferences.getVipinfolanding(context).equals(
							"")) {
						Toast.makeText(context, "请先到个人中心登录，谢谢!",
								Toast.LENGTH_LONG).show();
					} else if (MySharedPreferences.getVipinfolanding(context)
							.equals("Y")) {
						if (MySharedPreferences
								.getUserInfoHotelCheckState(context).equals("N")) {
							Toast.makeText(
									context,
									MySharedPreferences
											.getUserInfoHotelPrompt(context),
									Toast.LENGTH_LONG).show();
						} else if (MySharedPreferences
								.getUserInfoHotelCheckState(context).equals("Y")
								&& homestate.length > 0) {
							// Slot 5 drives the health icon, and the same inversion applies as in
							// the toggles above.
							if (homestate[5].equals("1")) {
								requestDatas("卫生间", "0");
							} else if (homestate[5].equals("0")) {
								requestDatas("卫生间", "1");
							}
						}
					}
				} catch (Exception e) {
					BuglyLog.i("lrf", homestate.length + "");
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * Does nothing if no thread has ever been started. Clearing the loop flag before interrupting
	 * means that when the interrupt cuts the three-second sleep short, the loop sees false and
	 * exits instead of sleeping again.
	 */
	public void stopthread() {
		// 停止夜灯动画及刷新线程
		try {
			if (thread != null) {
				orangesleepImageView.clearAnimation();
				sleepthread.stopLoop();
				thread.interrupt();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public class sleepThread implements Runnable {
		/**
		 * Volatile, so a change made on the UI thread by stopLoop or keepLoop is seen by the
		 * worker on its next loop check.
		 */
		private volatile boolean sleeps = true;

		public void stopLoop() {
			sleeps = false;
		}

		public void keepLoop() {
			sleeps = true;
		}

		@Override
		public void run() {
			try {
				// Posts to the handler given to the constructor, not to handlerlight. An interrupt
				// is caught inside the loop, so the flag alone decides whether the loop ends.
				while (sleeps) {
					Message msg = new Message();
					msg.what = 1000;
					handler.sendMessage(msg);
					try {
						Thread.sleep(3000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Sizes the views from the window width. For a width of 1080, the scene icons get 1080*2/14 =
	 * 154 square, the toggles get 1080/6.0 = 180 by 1080/13.0 = 83, and the close button gets 77
	 * square. The cast on the first block applies before the multiply, so that arithmetic is done
	 * in integers.
	 */
	private void AlterImage() {
		try {
			// 动态设置图片大小
			ViewGroup.LayoutParams londonlayout = londonImageView
					.getLayoutParams();
			londonlayout.width = (int) scale.getWindowwidth() * 2 / 14;
			londonlayout.height = (int) scale.getWindowwidth() * 2 / 14;
			londonImageView.setLayoutParams(londonlayout);
			// One LayoutParams object is now shared by all three scene views, so a later change to
			// it affects them all.
			parisImageView.setLayoutParams(londonlayout);
			newyorkeImageView.setLayoutParams(londonlayout);

			ViewGroup.LayoutParams paramsreadlayout = readImageview
					.getLayoutParams();
			paramsreadlayout.width = (int) (scale.getWindowwidth() / 6.0);
			paramsreadlayout.height = (int) (scale.getWindowwidth() / 13.0);
			readImageview.setLayoutParams(paramsreadlayout);
			healthImageview.setLayoutParams(paramsreadlayout);
			orangesleepImageView.setLayoutParams(paramsreadlayout);
			// 设置按键大小
			ViewGroup.LayoutParams lightbuttonparams = lightbutton
					.getLayoutParams();
			lightbuttonparams.width = (int) (scale.getWindowwidth() / 14.0);
			lightbuttonparams.height = (int) (scale.getWindowwidth() / 14.0);
			lightbutton.setLayoutParams(lightbuttonparams);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 把值返回给服务器
	public void requestDatas(String buttonnume, String val) {

		timestamp = String.valueOf(System.currentTimeMillis());

		// The verify input is the concatenation of hotel id, room number, timestamp and key id.
		// The server can only rebuild the same token if it uses the same timestamp, which is why
		// the timestamp is also sent as a field.
		decode = new StringBuilder().append(hotelid).append(roomnum)
				.append(timestamp).append(Utiles_Info.keyid).toString();

		encode = encodefunction(decode);

		RequestParams xutilsParams = new RequestParams();
		xutilsParams.addBodyParameter("hotelid", hotelid);
		xutilsParams.addBodyParameter("roomnum", roomnum);
		xutilsParams.addBodyParameter("button", buttonnume);
		xutilsParams.addBodyParameter("val", val);
		xutilsParams.addBodyParameter("timestamp", timestamp);
		xutilsParams.addBodyParameter("verify", encode);

		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, Utiles_Info.homeparams, xutilsParams,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(context, "连接服务器失败......",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {

							// The reply is applied only when it is non-empty, passes isGoodJson,
							// contains the text "code" and parses with code "1". In every other
							// case it is ignored without notice.
							if (responseInfo.result != null && responseInfo.result.length() > 0) {
								if (Params_HttpUtils.isGoodJson(responseInfo.result)) {
									if (responseInfo.result.indexOf("code") == -1) {
										return;
									} else {
										Gson gson = new GsonBuilder().create();
										attribute_Code_Message = gson.fromJson(
												responseInfo.result,
												Attribute_Code_Message.class);

										if (attribute_Code_Message.getCode() != null
												&& attribute_Code_Message.getCode()
														.equals("1")) {
											// Copies one character per slot, and anything after
											// the twelfth character is skipped. For example, a
											// message of "100101" sets slots 0 to 5 to
											// "1","0","0","1","0","1" and leaves slots 6 to 11 as
											// they were. A null message throws and is logged by
											// the catch.
											for (int i = 0; i < attribute_Code_Message
													.getMessage().length(); i++) {
												if (i < 12) {
													homestate[i] = attribute_Code_Message
															.getMessage()
															.substring(i, i + 1);
												}

											}

											// Repaints on the callback, which the icon updates in
											// light_State rely on.
											light_State();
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

	// 把调光值返回给服务器
	public void requestDatasSeekBar(String val) {

		Log.i("lrf", "val  is  " + val);

		timestamp = String.valueOf(System.currentTimeMillis());

		decode = new StringBuilder().append(hotelid).append(roomnum)
				.append(timestamp).append(Utiles_Info.keyid).toString();

		encode = encodefunction(decode);

		RequestParams xutilsParams = new RequestParams();
		xutilsParams.addBodyParameter("hotelid", hotelid);
		xutilsParams.addBodyParameter("roomnum", roomnum);
		xutilsParams.addBodyParameter("val", val);
		xutilsParams.addBodyParameter("timestamp", timestamp);
		xutilsParams.addBodyParameter("verify", encode);

		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, Utiles_Info.dimmer, xutilsParams,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(context, "连接服务器失败......",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Log.i("lrf", "调光  is  " + responseInfo.result);
						try {

							if (responseInfo.result != null && responseInfo.result.length() > 0) {
								if (Params_HttpUtils.isGoodJson(responseInfo.result)) {
									if (responseInfo.result.indexOf("code") == -1) {
										return;
									} else {
										Gson gson = new GsonBuilder().create();
										attribute_Code_Message = gson.fromJson(
												responseInfo.result,
												Attribute_Code_Message.class);
									}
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

	// encode加密
	private static String encodefunction(String decode) {
		String edcodeString = null;
		try {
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

	/**
	 * These getters return the views found in initview. Each is null if initview failed before
	 * reaching it.
	 */
	public ImageView getNewyorkeImageView() {
		return newyorkeImageView;
	}

	public ImageView getLondonImageView() {
		return londonImageView;
	}

	public ImageView getParisImageView() {
		return parisImageView;
	}

	public ImageView getHealthImageview() {
		return healthImageview;
	}

	public ImageView getOrangesleepImageView() {
		return orangesleepImageView;
	}

	public ImageView getReadImageview() {
		return readImageview;
	}

	/**
	 * Hands handlerlight to HomeParms, so whatever message that request posts is handled by this
	 * object's what 0 or what 1 branch.
	 */
	public void upData() {
		HomeParms.requestDatasysinfo("按键", hotelid, roomnum, handlerlight);
	}

}
