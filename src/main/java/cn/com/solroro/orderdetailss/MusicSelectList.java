/*
 * Lets the user pick MP3 files from folders on external storage and uploads them one at a time to
 * a server. A background MyThread first queries the media store and collects the parent folders of
 * larger audio files. After a folder is tapped, a new MyThread lists that folder's .mp3 files.
 * Each scan ends by posting its result to the Handler built in handlerMessage, which swaps between
 * the folder view and the file view. Ticking rows in MusicSelectAdapter fills three parallel lists
 * of files, durations and names, and the upload button walks those lists by index through
 * requestMusiclist and gsonuploadMusic. The mode string threadFlag, shared by the UI and the scan
 * thread, decides which scan runs, what back does and which result is posted.
 */
package cn.com.solroro.orderdetailss;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.solroro.MyClass.AES256Cipher;
import cn.com.solroro.MyClass.MySharedPreferences;
import cn.com.solroro.MyClass.Params_HttpUtils;
import cn.com.solroro.MyClass.Screen_Scale;
import cn.com.solroro.MyClass.Utiles_Info;
import cn.com.solroro.R;
import cn.com.solroro.attribute.Attribute_UpdataMusic;
import cn.com.solroro.self_adaption_button.Return_Button;
import cn.com.solroro.user_defined_adapter.MusicPathAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tencent.bugly.crashreport.BuglyLog;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class MusicSelectList extends Activity {

	private MusicSelectAdapter musicSelectAdapter;

	private ListView listView;
	private Button roombutton;
	private Button shangchuan;
	private Return_Button return_Button;
	private MyThread thread;
	/**
	 * Files of the opened folder. A folder tap replaces it with a new list, the scan thread fills
	 * it, and message 1006 hands it to the adapter.
	 */
	private ArrayList<File> musicFlieList = new ArrayList<File>();
	private ListView musicpath;
	/**
	 * Distinct parent folders of media-store audio files. It is only ever appended to, so a later
	 * media-store scan adds new folders without repeating existing ones.
	 */
	private ArrayList<String> musicParentList = new ArrayList<String>();
	private MusicPathAdapter musicPathAdapter;
	private Handler handler;
	private TextView nomusic;
	private ProgressBar dohome_Bar;
	/**
	 * Screen mode. "father" shows the folder list and scans the media store; "son" shows one
	 * folder's files and scans that folder. Back and roombutton switch son to father, or finish
	 * the activity in father mode.
	 */
	private String threadFlag = "father";
	private File sonfile;
	private File[] sonfileList;
	private View musicpathlayout;
	private View musiclayout;
	/**
	 * Upload counters. submitnumber holds the batch size and submitnumberflag counts down on each
	 * successful upload, so their difference is the index of the next file to send.
	 */
	private int submitnumber = -1;
	private int submitnumberflag = -1;
	Screen_Scale scale;
	/**
	 * Parallel lists built by the check boxes: entry i of each holds a file, its duration in
	 * seconds and its name. They are added to and removed from together, so they stay the same
	 * length.
	 */
	ArrayList<File> uploadList = new ArrayList<File>();
	ArrayList<String> filetimeslists = new ArrayList<String>();
	ArrayList<String> filenamelists = new ArrayList<String>();

	Attribute_UpdataMusic attribute_UpdataMusic;
	private SoundPool sp;// 声音池
	private int music;// 定义一个整型用load（）；来设置suondID
	/**
	 * One flag per row of musicFlieList, reset to all false whenever a MusicSelectAdapter is built
	 * or given new data. getView reads it to restore each recycled row's check box.
	 */
	public List<Boolean> mChecked = new ArrayList<Boolean>();

	/**
	 * The verify plaintext and its encrypted form, rebuilt for every upload request.
	 */
	private String decode = null;
	private String encode = null;
	private String timestamp;
	/**
	 * Member id from shared preferences. Each upload sends it as its own field and also uses it as
	 * the start of the verify plaintext.
	 */
	private String memberid = "";

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// One SoundPool, released in onDestroy, plays the click sound for every button on this screen.
			sp = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
			// SoundPool loads asynchronously, so the returned sound id may not be playable for a
			// tap made right after startup.
			music = sp.load(this, R.raw.button, 1);
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

			setContentView(R.layout.musicselectlist);
			memberid = MySharedPreferences
					.getVipinfoUserID(getApplicationContext());
			// initview must run before AlterImage, which resizes the views initview finds and uses
			// the scale it creates. handlerMessage must run before setmusiclist, because that scan
			// thread posts its result to handler.
			initview();

			AlterImage();

			handlerMessage();

			setmusiclist();

			click_listener();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void click_listener() {
		roombutton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					sp.play(music, 1, 1, 0, 0, 1);

					// In file mode this returns to the folder list at once with message 2 rather
					// than rescanning. Switching threadFlag first means a file scan still running
					// does not post its file list (see run).
					if (threadFlag.equals("son")) {
						threadFlag = "father";
						shangchuan.setVisibility(View.INVISIBLE);
						Message msg = new Message();
						msg.what = 2;
						msg.obj = musicParentList;
						handler.sendMessage(msg);
						thread.stopLoop();
						thread.interrupt();

					} else if (threadFlag.equals("father")) {
						// In folder mode the scan is told to stop and the activity closes.
						thread.stopLoop();
						thread.interrupt();
						finish();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		shangchuan.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					sp.play(music, 1, 1, 0, 0, 1);

					// Uploading needs at least one ticked file; an empty selection reaches the
					// toast at the end.
					if (uploadList == null || filenamelists == null
							|| filetimeslists == null) {

						AlertDialog.Builder builder1 = new AlertDialog.Builder(
								MusicSelectList.this);
						builder1.setMessage("没有歌曲");
						builder1.show();

					} else if (uploadList.size() > 0
							&& filenamelists.size() > 0
							&& filetimeslists.size() > 0) {
						// Both counters start at the batch size, so message 0 first sends index 0,
						// and gsonuploadMusic decrements submitnumberflag after each success. With
						// 3 ticked files the indices sent are 0, 1 and 2.
						submitnumber = uploadList.size();
						submitnumberflag = uploadList.size();
						handler.sendEmptyMessage(0);
					} else {
						Toast.makeText(MusicSelectList.this, "您还没有选择音乐",
								Toast.LENGTH_SHORT).show();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		musicpath.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				try {
					// Switches from the folder view to the file view and shows the progress bar
					// until message 1006 arrives.
					musicpathlayout.setVisibility(View.GONE);
					musiclayout.setVisibility(View.VISIBLE);
					dohome_Bar.setVisibility(View.VISIBLE);
					shangchuan.setVisibility(View.VISIBLE);
					// A new list, so the scan never changes the list the shown adapter holds.
					musicFlieList = new ArrayList<File>();
					if (musicParentList != null) {
						if (musicParentList.size() > 0) {
							// position is the clicked row, and musicPathAdapter is built
							// from musicParentList, so the two are expected to match index for
							// index.
							sonfile = new File(musicParentList.get(position));
							threadFlag = "son";
							// Starts a fresh scan thread in son mode. The previous thread, if
							// still running, is no longer the one held in the field thread, so it
							// posts nothing.
							setmusiclist();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
	}

	/**
	 * Creates a new MyThread on every call, because a Java Thread can only be started once; the
	 * field thread is replaced rather than restarted.
	 */
	private void setmusiclist() {
		try {
			thread = new MyThread();
			dohome_Bar.setVisibility(View.VISIBLE);
			thread.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initview() {
		try {
			scale = new Screen_Scale(this);
			listView = (ListView) findViewById(R.id.musiclistx);
			listView.setDividerHeight(0);
			musicpath = (ListView) findViewById(R.id.musicpath);
			musicpath.setDividerHeight(0);
			shangchuan = (Button) findViewById(R.id.shangchuan);
			roombutton = (Button) findViewById(R.id.roombutton);
			nomusic = (TextView) findViewById(R.id.nomusic);
			dohome_Bar = (ProgressBar) findViewById(R.id.dohome_Bar);
			musicpathlayout = findViewById(R.id.musicpathlayout);
			musiclayout = findViewById(R.id.musiclayout);

			// The folder adapter is given musicParentList, which the first scan fills; message 2
			// then refreshes the adapter through upAdapter.
			if (musicParentList != null) {
				musicPathAdapter = new MusicPathAdapter(this, musicParentList);
				musicpath.setAdapter(musicPathAdapter);
			}
			// Building the file adapter here, over the still empty musicFlieList, makes
			// musicSelectAdapter non-null before any scan ends. Case 1006 requires that before it
			// shows files.
			upMusicSelecteAdapter();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a new MusicSelectAdapter over the current musicFlieList each time. Its constructor
	 * resets mChecked to one false per file, so no row shows as ticked afterwards.
	 */
	private void upMusicSelecteAdapter() {
		if (musicFlieList != null) {
			musicSelectAdapter = new MusicSelectAdapter(musicFlieList, this);
			if (musicSelectAdapter != null && listView != null) {
				listView.setVisibility(View.VISIBLE);
				nomusic.setVisibility(View.GONE);
				listView.setAdapter(musicSelectAdapter);
			}
		}
	}

	private void handlerMessage() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				// Result of a folder scan. Only a non-empty list rebuilds the file view; an empty
				// list just hides the progress bar. The "no music" text and toast appear only when
				// the posted list is null.
				case 1006:
					try {
						musicFlieList = (ArrayList<File>) msg.obj;
						dohome_Bar.setVisibility(View.GONE);
						if (musicFlieList != null) {
							if (musicFlieList.size() > 0) {
								if (musicSelectAdapter != null
										&& listView != null) {
									listView.setVisibility(View.VISIBLE);
									nomusic.setVisibility(View.GONE);
									upMusicSelecteAdapter();
								}
							}
						} else {
							listView.setVisibility(View.GONE);
							nomusic.setVisibility(View.VISIBLE);
							Toast.makeText(MusicSelectList.this, "您的手机中没有音乐,快去下载吧",
									Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;

				// Sent after the last upload succeeds: unticks every row and empties the three
				// upload lists. mChecked is refilled only when it already had entries, so its size
				// keeps matching musicFlieList.
				case 1:
					try {
						if (mChecked != null) {
							if (mChecked.size() > 0) {
								mChecked.clear();
								for (int i = 0; i < musicFlieList
										.size(); i++) {
									mChecked.add(false);
								}
							}
						}

						filenamelists.clear();
						uploadList.clear();
						filetimeslists.clear();
						musicSelectAdapter.notifyDataSetChanged();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// Shows the folder view, both after the media-store scan and when the user goes
				// back from a folder.
				case 2:
					Log.i("lrf", "handler " + musicParentList.size());
					try {
						musicpathlayout.setVisibility(View.VISIBLE);
						musiclayout.setVisibility(View.GONE);
						dohome_Bar.setVisibility(View.GONE);
						if (musicParentList != null) {
							if (musicParentList.size() > 0) {
								Log.i("lrf",
										"musicPathAdapter.upAdapter "
												+ musicParentList.size());
								musicPathAdapter.upAdapter(musicParentList);
							}
						} else {
							musicpath.setVisibility(View.GONE);
							nomusic.setVisibility(View.VISIBLE);
							Toast.makeText(MusicSelectList.this,
									"您的手机中没有音乐,快去下载吧", Toast.LENGTH_SHORT)
									.show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;

				case 0:
					try {
						// Index of the next file to send. With submitnumber 3, a submitnumberflag
						// of 3 gives 0, then 2 gives 1, then 1 gives 2.
						int number = submitnumber - submitnumberflag;
						requestMusiclist(filenamelists.get(number),
								uploadList.get(number),
								filetimeslists.get(number));
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				}
			}
		};
	}

	private void AlterImage() {
		try {
			return_Button = new Return_Button(this);
            ViewGroup.LayoutParams roombuttonlayoutparams = roombutton
					.getLayoutParams();
			roombuttonlayoutparams.width = (int) return_Button.getWidth();
			roombuttonlayoutparams.height = (int) return_Button.getHeight();
			roombutton.setLayoutParams(roombuttonlayoutparams);

			ViewGroup.LayoutParams shangchuanParams = shangchuan
					.getLayoutParams();
			// The cast applies before the division. On a 1080-pixel-wide window the upload button
			// becomes 83 by 83 and the progress bar 180 by 180.
			shangchuanParams.width = (int) scale.getWindowwidth() / 13;
			shangchuanParams.height = (int) scale.getWindowwidth() / 13;
			shangchuan.setLayoutParams(shangchuanParams);

			ViewGroup.LayoutParams progressBarpatams = dohome_Bar
					.getLayoutParams();
			progressBarpatams.width = (int) scale.getWindowwidth() / 6;
			progressBarpatams.height = (int) scale.getWindowwidth() / 6;
			dohome_Bar.setLayoutParams(progressBarpatams);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adapter for the file list. It writes row state into the activity's mChecked and, on ticks,
	 * into the activity's three upload lists.
	 */
	public class MusicSelectAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		Context context;
		private ViewHolder holder;

		ArrayList<File> arrayLists;

		public List<Integer> musicsubmiflag = new ArrayList<Integer>();

		private boolean flags = true;

		/**
		 * Resets mChecked to one false per file. A null list throws inside the try and leaves
		 * mChecked empty.
		 */
		public MusicSelectAdapter(ArrayList<File> arrayLists, Context context) {
			this.context = context;
			this.arrayLists = arrayLists;
			try {
				if (mChecked != null) {
					mChecked.clear();
					for (int i = 0; i < arrayLists.size(); i++) {
						mChecked.add(false);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		/**
		 * Swaps in new data and resets every row to unticked before redrawing.
		 */
		public void notifyData(ArrayList<File> arrayList) {
			this.arrayLists = arrayList;
			try {
				if (mChecked != null) {
					mChecked.clear();
					for (int i = 0; i < arrayLists.size(); i++) {
						mChecked.add(false);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			try {
				if (arrayLists != null) {
					return arrayLists.size();
				} else {
					return 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return 0;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than a File; getView reads arrayLists by position
			// directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Holder pattern: a new row is inflated once and its views are kept in the tag. A
			// recycled row reuses those views and only gets new listeners and state below.
			if (convertView == null) {
				inflater = LayoutInflater.from(context);
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.musicname, null);
				holder.musicname = (TextView) convertView
						.findViewById(R.id.musicnametext);
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox1);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if (arrayLists != null && arrayLists.size() > 0) {
				// With flags true, each bound row gets fresh listeners that capture this position,
				// replacing those of whatever row the view showed before. With flags false no
				// listeners are set, and every row shown is marked ticked in mChecked.
				if (flags) {

					holder.checkBox
							.setOnCheckedChangeListener(new OnCheckedChangeListener() {

								@Override
								public void onCheckedChanged(
										CompoundButton buttonView,
										boolean isChecked) {
									// A rebound row's setChecked restores the state mChecked
									// already holds; only a tap changes the upload lists.
									if (mChecked.get(position) == isChecked) {
										return;
									}
									// On a tap, CompoundButton toggles the box and fires this
									// listener before it runs the click listener below. So
									// mChecked still holds the old state, and the test above lets
									// the change through.
									if (isChecked) {

										try {
											if (arrayLists != null) {
												if (arrayLists.size() > 0) {
													uploadList
															.add(arrayLists
																	.get(position));
													// initTimes opens the file with MediaPlayer on the
													// calling thread to read its length, giving whole
													// seconds or empty text.
													filetimeslists
															.add(initTimes(arrayLists
																	.get(position)
																	.getPath()));
													filenamelists
															.add(arrayLists
																	.get(position)
																	.getName());
												}
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									} else {
										try {
											if (arrayLists != null) {
												if (arrayLists.size() > 0) {
													// The duration and name sit at the file's index in
													// uploadList, so all three lose the same index.
													int index = uploadList.indexOf(arrayLists.get(position));
													if (uploadList
															.contains(arrayLists
																	.get(position))) {
														uploadList
																.remove(arrayLists
																		.get(position));
													}

													if (index != -1) {
														filetimeslists
																.remove(index);
													}
													if (index != -1) {
														filenamelists
																.remove(index);
													}
													if (musicsubmiflag
															.contains(position)) {
														musicsubmiflag
																.remove(position);
													}

												}
											}
										} catch (Exception e) {
											e.printStackTrace();
										}

									}
								}
							});

					// Runs after onCheckedChanged on a tap and records the new state, so later
					// rebinds of this position restore it.
					holder.checkBox.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							CheckBox cb = (CheckBox) v;
							mChecked.set(position, cb.isChecked());
						}
					});
				} else {
					mChecked.set(position, true);
				}
				if (mChecked != null) {
					if (mChecked.size() > 0) {
						if (position < mChecked.size()) {
							// setChecked runs after the listener has been attached; restoring the
							// state mChecked holds returns early in onCheckedChanged.
							holder.checkBox.setChecked(mChecked
									.get(position));
						}
					}
				}
				// Drops the last four characters, the ".mp3" extension that findfile looks for:
				// "song.mp3" shows as "song".
				holder.musicname.setText(arrayLists
						.get(position)
						.getName()
						.substring(
								0,
								arrayLists.get(position).getName().length() - 4));
			}

			return convertView;
		}

		/**
		 * Reads the duration in milliseconds and truncates it to seconds, so 215480 becomes "215".
		 * The player is released at once. It returns an empty string for a null path, a file
		 * MediaPlayer cannot open, a non-positive duration or an exception.
		 */
		private String initTimes(String filepath) {
			if (filepath != null) {
				try {
					MediaPlayer mp = MediaPlayer
							.create(context, Uri.parse(filepath));
					if (mp != null) {
						int duration = mp.getDuration();
						mp.release();
						if (duration > 0) {
							return String.valueOf(duration / 1000);
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			return "";
		}

		public boolean isFlags() {
			return flags;
		}

		/**
		 * Redraws so getView applies the new mode to every visible row.
		 */
		public void setFlags(boolean flags) {
			this.flags = flags;
			notifyDataSetChanged();
		}

	}

	@Override
	protected void onDestroy() {
		// Clears roombutton's background and releases the SoundPool, which frees its loaded click
		// sound; sp cannot be played after this.
		nullbutton(roombutton);
		listView = null;
		sp.release();
		super.onDestroy();
	}

	private void nullbutton(Button button) {
		button.setBackgroundResource(0);

	}

	private static class ViewHolder {
		private TextView musicname;
		private CheckBox checkBox;
	}

	// 查询SD卡下的音乐文件
	private class MyThread extends Thread {

		ContentResolver contentResolver;

		/**
		 * Loop flag for run(). stopLoop clears it, and the loop checks it once per pass.
		 */
		private boolean stops = true;

		// Ends the search loop in run()
		public void stopLoop() {
			stops = false;
		}

		@Override
		public void run() {
			super.run();

			// The loop runs one scan and then stops itself through stopLoop, so each MyThread does
			// a single pass. A new thread is created for every folder that is opened.
			while (stops) {
				try {
					// Each pass needs external storage mounted. Otherwise a toast is shown on the
					// UI thread and the loop ends without a scan, and the current mode's result is
					// still posted below.
					if (isHaveSDcard()) {

						if (threadFlag.equals("father")) {

							paretnFile();

						} else if (threadFlag.equals("son")) {
							sonFile();
						}
						try {
							// This thread stops itself, not the outer field thread, which may
							// already point at a newer scan.
							stopLoop();
							interrupt();
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(getApplicationContext(),
										"您没有SD卡或者您的存储默认位置不是SD卡", Toast.LENGTH_SHORT)
										.show();
							}
						});
						stopLoop();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			// threadFlag is read again after the scan, so the reply matches the current mode. If
			// the user went back during the scan, the file list is not posted. A scan that a newer
			// one has replaced posts nothing.
			if (thread == this && threadFlag.equals("father")) {
				Message msg = new Message();
				msg.what = 2;
				msg.obj = musicParentList;
				handler.sendMessage(msg);
			} else if (thread == this && threadFlag.equals("son")) {
				Message msg = new Message();
				msg.what = 1006;
				msg.obj = musicFlieList;
				handler.sendMessage(msg);
			}
		}

		/**
		 * Lists only the chosen folder's direct children: hidden entries and subfolders are
		 * skipped, and each remaining regular file goes to findfile. musicFlieList is cleared
		 * first so a rescan does not duplicate entries.
		 */
		private void sonFile() {
			musicFlieList.clear();

			sonfileList = sonfile.listFiles();

			for (int i = 0; i < sonfileList.length; i++) {
				if (!sonfileList[i].isHidden()) {
					if (!sonfileList[i].isDirectory()) {
						if (sonfileList[i].isFile()) {
							findfile(sonfileList[i]);
						}
					}
				}
			}

		}

		/**
		 * Queries every audio row in the external media store, sorted by title key. It keeps the
		 * folder of each file larger than 100000 bytes whose path does not contain "system". A
		 * folder already in musicParentList is not added again, so ten songs in one folder give
		 * one entry.
		 */
		private void paretnFile() {
			try {
				contentResolver = getContentResolver();
				Cursor cursor = contentResolver.query(
						MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
						null, null, MediaStore.Audio.Media.TITLE_KEY);

				long size;
				String url;

				// An empty result skips the loop. The cursor is closed only when the query and the
				// loop finish without an exception.
				if (cursor.getCount() > 0) {
					while (cursor.moveToNext()) {
						url = cursor
								.getString(cursor
										.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
						size = cursor
								.getLong(cursor
										.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
						if (size > 100000) {
							if (url.indexOf("system") == -1) {
								if (!musicParentList.contains(new File(url)
										.getParent())) {
									musicParentList.add(new File(url)
											.getParent());
									Log.i("lrf",
											"musicParentList 0000 size   is  "
													+ musicParentList.size());
								}
							}
						}
					}
				}
				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * True only when the external storage state is MEDIA_MOUNTED; read-only or removed storage
		 * returns false.
		 */
		public boolean isHaveSDcard() {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				return true;
			} else {
				return false;
			}
		}

		/**
		 * Takes the text after the last dot and lowercases it, so "Track.MP3" matches. A name with
		 * no dot is compared as a whole.
		 */
		private void findfile(File file) {
			String filename = file.getName();
			String prefix = filename.substring(filename.lastIndexOf(".") + 1,
					filename.length()).toLowerCase();

			if (prefix.equals("mp3")) {
				musicFlieList.add(file);

			}
		}
	}

	/**
	 * Sends one file as a multipart POST with the member id, name, duration text and a verify
	 * value. That value is memberid plus the current millisecond timestamp plus Utiles_Info.keyid,
	 * encrypted by encodefunction. A failure only shows a toast and sends no further message, so
	 * the rest of the batch is not sent and the selection stays.
	 */
	private void requestMusiclist(String filename, File filedata, String time) {

		timestamp = String.valueOf(System.currentTimeMillis());
		decode = memberid + timestamp + Utiles_Info.keyid;
		encode = encodefunction(decode);

		Log.i("lrf", "filedata   is   " + filedata);
		Log.i("lrf", "time       is   " + time);

		RequestParams xutilsParams;

		xutilsParams = new RequestParams();
		xutilsParams.addBodyParameter("memberid", memberid);
		xutilsParams.addBodyParameter("filename", filename);
		xutilsParams.addBodyParameter("filedata", filedata);
		xutilsParams.addBodyParameter("time", time);
		xutilsParams.addBodyParameter("timestamp", timestamp);
		xutilsParams.addBodyParameter("verify", encode);

		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST,
				Utiles_Info.uploadfiledata, xutilsParams,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(MusicSelectList.this, "连接服务器失败......",
								Toast.LENGTH_SHORT).show();
					}

					// Only a non-empty body that Params_HttpUtils.isGoodJson accepts and that
					// contains the text "code" goes on to gsonuploadMusic; otherwise the batch
					// stops here.
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							Log.i("lrf", "提交本地音乐  is   " + responseInfo.result);
							if (responseInfo.result != null) {
								if (responseInfo.result.length() > 0) {
									if (Params_HttpUtils.isGoodJson(responseInfo.result)) {
										if (responseInfo.result.indexOf("code") != -1) {
											gsonuploadMusic(responseInfo.result);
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
						Toast.makeText(MusicSelectList.this, "正在上传，请稍等...",
								Toast.LENGTH_SHORT).show();
					}

				});
	}

	/**
	 * Reads code and message from the first map that Params_HttpUtils.getListMapByJson returns.
	 * Code "1" with files still to send decrements submitnumberflag and sends message 0 for the
	 * next index. Code "1" on the last file shows the completion toast and sends message 1 to
	 * reset the selection. Any other code, or an empty list, ends the chain without a message.
	 */
	private void gsonuploadMusic(String responString) {
		Gson gson = new GsonBuilder().create();
		String codeJson;
		String messageJson;

		ArrayList<Map<String, String>> array = Params_HttpUtils
				.getListMapByJson(responString);
		if (array.size() > 0) {
			Map<String, String> map = array.get(0);
			codeJson = map.get("code");
			messageJson = map.get("message");
			try {
				if (codeJson.equals("1")) {
					if (submitnumberflag > 1) {
						submitnumberflag--;
						attribute_UpdataMusic = gson.fromJson(messageJson,
								Attribute_UpdataMusic.class);
						handler.sendEmptyMessage(0);
					} else {
						Toast.makeText(MusicSelectList.this, "上传完成",
								Toast.LENGTH_SHORT).show();

						handler.sendEmptyMessage(1);
					}
				}
			} catch (Exception e) {
				BuglyLog.i("lrf", responString);
				e.printStackTrace();
			}
		}

	}

	/**
	 * Encrypts with AES256Cipher and strips newlines from the result so it travels as one form
	 * field. Any of the listed exceptions leaves the result null.
	 */
	private String encodefunction(String decode) {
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Pressing back runs the same logic as roombutton. It returns false for back; every other
		// key, such as volume, goes to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			try {
				if (threadFlag.equals("son")) {
					threadFlag = "father";
					shangchuan.setVisibility(View.INVISIBLE);
					Message msg = new Message();
					msg.what = 2;
					msg.obj = musicParentList;
					handler.sendMessage(msg);
					thread.stopLoop();
					thread.interrupt();

				} else if (threadFlag.equals("father")) {
					thread.stopLoop();
					thread.interrupt();
					finish();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
