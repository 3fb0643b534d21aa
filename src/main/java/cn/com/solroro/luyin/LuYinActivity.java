/*
 * This activity records audio into a myAudio folder on external storage, lists the .mp3 files
 * there in a swipe-to-delete list, and plays one file back at a time. A recording starts from the
 * name dialog, which calls luYinStart; the handler's message 1 then advances the hh:mm:ss counter
 * once a second until isstop is set. Click listeners, the save dialog and playback callbacks post
 * handler messages: 10 reloads the list, 100 sets the title, 101 shows the playback panel, and
 * 102/103 save or discard. The flags luxinstate, isstop and musicFlag, plus the single mediaPlayer
 * field, are shared by the handler, listeners, key handling and lifecycle methods.
 */
package cn.com.solroro.luyin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.solroro.MyClass.SDcardTools;
import cn.com.solroro.MyClass.Screen_Scale;
import cn.com.solroro.MyClass.SwipeMenu;
import cn.com.solroro.MyClass.SwipeMenuCreator;
import cn.com.solroro.MyClass.SwipeMenuItem;
import cn.com.solroro.MyClass.SwipeMenuListView;
import cn.com.solroro.R;
import cn.com.solroro.personalcenter.CircularImage;
import cn.com.solroro.self_adaption_button.Personage_image;
import cn.com.solroro.self_adaption_button.Return_Button;
import cn.com.solroro.self_adaption_dialog.LuYinSaveDialog;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 录音类，主要是录音的目录
 *
 */
public class LuYinActivity extends Activity{
	/**
	 * Set in inits during onCreate and used again in onDestroy to unregister myListener.
	 */
	private TelephonyManager manager;
	private MyListener myListener;
	private Button returnButton;
	private TextView luyinbutton,photonums;
	private LinearLayout luYinlayout,bofanglayout,noteluyinLayout;
	private LuYinNameDialog dialog;
	private MediaPlayer mediaPlayer;
	private List<String> nameList;
	private ListView luyinList;
	private LuyinAdapter adapter;
	/**
	 * True means the next tap on the record button opens the name dialog; luYinStart sets it false
	 * and stopping sets it back to true.
	 */
	private boolean luxinstate=true;//是录音还是暂停
	LuYinSaveDialog luYinSaveDialog;
	private CircularImage circularImage;
	private TextView hour, mint, sec;
	private ImageView musics,luyinbut;
	private View shitingView;
	/**
	 * The avatar path is external storage + FILE_NAME + IMAGE_FILE_NAME, i.e.
	 * "<storage>/faceImage/faceImage.jpeg".
	 */
	private static final String FILE_NAME = "/faceImage";
	private static final String IMAGE_FILE_NAME = "/faceImage.jpeg";
	private Bitmap bitmap;
	private boolean shitingstate = true;
	private LuYinTools luYinTools = new LuYinTools(this);  // 录音类
	/**
	 * Read by the tick message 1; once true, the next tick does not reschedule itself, so the
	 * counter freezes.
	 */
	private boolean isstop = false; // 是不是停止
	private ProgressBar progressbar; // 播放进度
	private SwipeMenuListView mListView ;
	private Personage_image personage_image;
	private Return_Button return_Button;
	
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 10: // 刷新自定义的ListView
				// dir and adapter are both null when initData found no SD card, so the null check
				// on adapter guards this path.
				nameList = SDcardTools.getFileFormSDcard(dir, ".mp3");
				if (adapter != null) { // 没有SD卡时没有列表
					adapter.refresh(nameList);
				}
				break;
			case 101: // 音乐播放情况
				bofanglayout.setVisibility(View.VISIBLE);
				luYinlayout.setVisibility(View.GONE);
				break;
			case 1: // 每秒刷新录音计时
				// Each tick schedules the next one 1000 ms later, so one chain runs per recording;
				// onButclicks removes pending ticks before starting or stopping so that taps do
				// not stack chains.
				if (!isstop) {
					updateView();
					handler.sendEmptyMessageDelayed(1, 1000);
				}
				break;
			case 100: // 显示录音名称
				// obj carries the file name without its last four characters.
				photonums.setText(msg.obj.toString());
				break;
			case 102: // 点击了“保存”
				// Saving keeps the file and reloads the list so that the new recording appears.
				stopLiYin();
				handler.sendEmptyMessage(10);
				break;
			case 103: // 不保存
				// Discarding stops the recorder first, then deletes the file whose name luYinTools
				// reports.
				stopLiYin();
				delete(luYinTools.getFileAudioName());
			default:
				break;
			}
		};
	};
	/**
	 * 删除创建的录音
	 */
	private void delete(String fileName) {
		// filePath is set only by initData when an SD card is present; the name is joined with a
		// single slash.
		File file = new File(this.filePath + "/" + fileName);
		if (file != null) {
			file.delete();
		}
	}

	/**
	 * 停止录音
	 */
	private void stopLiYin() {
		// Resets the button to "start next", shows the playback panel and sets isstop so the timer
		// chain ends.
		luxinstate = true;
		bofanglayout.setVisibility(View.VISIBLE);
		luYinlayout.setVisibility(View.GONE);
		luyinbut.setBackgroundResource(R.drawable.recordstop);
		luYinTools.stopAudion();
		isstop = true;
	}
	/**
	 * 返回界面点击事件
	 */
	private void click_listener() {
		returnButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no recorder or no active recording, playback is stopped and the screen
				// closes; otherwise the save dialog is shown and the screen stays, and the dialog
				// reports back through handler with 102 or 103.
				if (luYinTools.getMediaRecorder() == null
						|| !luYinTools.isLuYin()) {
					if (!musicFlag) { //  此时正在播放
						if (mediaPlayer != null) {
							stopMedia(); // 那么停止播放
							shitingView.setBackgroundResource(R.drawable.audition);
							musicFlag = true;
						}
					}
					LuYinActivity.this.finish();
				}else{
					if(luYinTools.getFileAudio() != null){
						luYinSaveDialog = new LuYinSaveDialog(LuYinActivity.this, R.layout.luyinsavedialog, handler);
						luYinSaveDialog.show();
					}
				}
			}
		});

		luyinbutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Switches from the playback panel to the recording panel without starting
				// anything.
				bofanglayout.setVisibility(View.GONE);
				luYinlayout.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * 录音按钮的事件监听器
	 * @param v 录音按钮id
	 */
	public void onButclicks(View v) {
		switch (v.getId()) {
			case R.id.luyin:  // 录音按钮
				// Clears pending ticks before either branch so a stale timer cannot keep counting.
				handler.removeMessages(1);
				if (luxinstate) {   // 开始第一次录音
					dialog = new LuYinNameDialog(this, R.layout.saveluyindialog); 
					dialog.show();
				} else {
					handler.sendEmptyMessage(0);
					luyinbut.setBackgroundResource(R.drawable.recordstop);
					luYinTools.stopAudion();
					luxinstate = !luxinstate;
					isstop = true;
					// Reloads the list so the file just written shows up.
					handler.sendEmptyMessage(10);//手机内音频更新
				}
			break;
		}

	}
	
	
	/**
	 * 开始录音
	 * @param name 输入的录音文件名称
	 */
	private void luYinStart(String name){
		// Resets the display and counter; the first tick is sent at once, so the display reads
		// 00:00:01 right away and then advances each second.
		hour.setText("00");
		mint.setText("00");
		sec.setText("00");
		timeusedinsec = 0;
		handler.sendEmptyMessage(1);
		luyinbut.setBackgroundResource(R.drawable.stopmusic);
		luYinTools.startAudio(name);
		// Flips to false so the next tap on the record button takes the stop branch.
		luxinstate = !luxinstate;
		isstop = false;
	}
	
	public void init(){
		personage_image = new Personage_image(this);
		return_Button = new Return_Button(this);
		returnButton = (Button) findViewById(R.id.returebutton);
		luyinbutton = (TextView) findViewById(R.id.luyinbutton);
		musics = (ImageView) findViewById(R.id.musics);
		hour = (TextView) findViewById(R.id.hour);
		mint = (TextView) findViewById(R.id.mint);
		sec = (TextView) findViewById(R.id.sec);
		luyinbut = (ImageView) findViewById(R.id.luyin);
		luYinlayout = (LinearLayout)findViewById(R.id.luyinlayouts);
		bofanglayout = (LinearLayout)findViewById(R.id.bofanglayout);
		circularImage = (CircularImage) findViewById(R.id.touxiang);
		photonums = (TextView) findViewById(R.id.photonums);
		progressbar = (ProgressBar) findViewById(R.id.progressbar);
		noteluyinLayout = (LinearLayout) findViewById(R.id.noteluyin);
		luyinList = mListView = (SwipeMenuListView) findViewById(R.id.luyinlist);
        // decodeFile returns null when the image is missing, so the round avatar keeps its layout
        // image in that case.
        bitmap = BitmapFactory.decodeFile(Environment
				.getExternalStorageDirectory() + FILE_NAME + IMAGE_FILE_NAME); // 从本地取图片
		if(bitmap != null){
			Drawable drawable = new BitmapDrawable(bitmap);
			circularImage.setImageDrawable(drawable);
		}
	}
	/**
	 * 文件路径
	 */
	File dir;
	private String filePath;
	/**
	 * 初始化
	 */
	private void initData() {
		// Without an SD card, dir, filePath and adapter all stay null and the list gets no data.
		if (!SDcardTools.isHaveSDcard()) {
			Toast.makeText(LuYinActivity.this, "请插入SD卡以便存储录音", Toast.LENGTH_LONG)
					.show();
		} else {
			filePath = SDcardTools.getSDPath() + "/" + "myAudio";
			dir = new File(filePath);
			if (!dir.exists()) {
				// mkdir creates only the last folder level, under the SD path.
				dir.mkdir();
			}
			nameList = SDcardTools.getFileFormSDcard(dir, ".mp3");
			// A null result hides the list and shows the empty-state layout instead.
			if (nameList == null) {
				luyinList.setVisibility(View.GONE);
				noteluyinLayout.setVisibility(View.VISIBLE);
			}
			mListView = (SwipeMenuListView) findViewById(R.id.luyinlist);
			adapter = new LuyinAdapter();
			mListView.setAdapter(adapter);
		}
	}

	/**
	 * 录音已用时间（秒）
	 */
	private long timeusedinsec = 0;

	private void updateView() {

		// Worked example: at 3725 s, hours = 1, minute = 62 % 60 = 2 and second = 5, so the
		// display is 01:02:05; hours wraps back to 0 after 60.
		timeusedinsec += 1;
		int hours = (int) (timeusedinsec / 60 / 60) % 60;
		int minute = (int) (timeusedinsec / 60) % 60;
		int second = (int) (timeusedinsec % 60);
		// Single digits are padded with a leading zero so each field is always two characters
		// wide.
		if(hours < 10){
			hour.setText("0"+hours);
		}else{
			hour.setText("" + hours);
		}
		if(minute < 10){
			mint.setText("0"+minute);
		}else{
			mint.setText("" + minute);
		}
		if(second < 10){
			sec.setText("0"+second);
		}else{
			sec.setText("" + second);
		}
	}

	/**
	 * 对按钮大小进行调整
	 */
	private void AlterImage() {
		ViewGroup.LayoutParams personalimgparams = musics.getLayoutParams();
		// The music icon is 1.1 times the reference image width and the same height; the return
		// button takes its size from Return_Button.
		personalimgparams.width = (int) (personage_image.getWidth() * 1.1); // 1.10
		personalimgparams.height = (int) (personage_image.getHeight());
		musics.setLayoutParams(personalimgparams);
		
		ViewGroup.LayoutParams returebuttonlayoutparams = returnButton.getLayoutParams();
		returebuttonlayoutparams.width = (int) (return_Button.getWidth());
		returebuttonlayoutparams.height = (int) return_Button.getHeight();
		returnButton.setLayoutParams(returebuttonlayoutparams);
		
	}
	
	
	@Override
	protected void onResume() {
		// Redraws the rows when returning to the screen.
		if(adapter != null){
			adapter.notifyDataSetChanged();
		}
		super.onResume();
	}

	@Override
	protected void onStop() {
		// musicFlag false means a file is playing, so the player is released before the screen
		// goes to the background.
		if (!musicFlag) {
			if (mediaPlayer != null) {
				stopMedia();
				shitingView.setBackgroundResource(R.drawable.audition);
				musicFlag = true;
			}
		}
		// Every onStop ends the recording and shows the playback layout, so leaving the screen
		// never keeps recording; the list then shows the recording.
		stopLiYin();
		handler.sendEmptyMessage(10);
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		if (!musicFlag) {
			if (mediaPlayer != null) {
				stopMedia();
				shitingView.setBackgroundResource(R.drawable.audition);
				musicFlag = true;
			}
		}
		// Recycles the avatar bitmap once and drops the reference so a later check does not
		// recycle it again.
		if(bitmap != null && !bitmap.isRecycled()){
			bitmap.recycle();
			bitmap = null;
		}
		luyinbutton = null;
		musics = null;
		luyinList  = null;
		luyinbut = null;
		luYinlayout = null;
		bofanglayout = null;
		mListView = null;
		circularImage  = null;
		photonums = null;
		progressbar = null;
		noteluyinLayout = null;
		nullbutton(returnButton);
		// Stops call-state callbacks so the listener no longer touches the player after the
		// activity is gone.
		manager.listen(myListener, PhoneStateListener.LISTEN_NONE);
		System.gc();
		super.onDestroy();
	}
	
	/**
	 * 置空图片
	 * @param button
	 */
	private void nullbutton(Button button){
		button.setBackgroundResource(0);
	}
	
	/**
	 * Polls the player position every 100 ms; the loop ends by itself once stopMedia or
	 * onCompletion sets mediaPlayer to null.
	 */
	Runnable updateThread = new Runnable() {

		@Override
		public void run() {
			if(mediaPlayer != null){
				progressbar.setProgress(mediaPlayer.getCurrentPosition());
				mhandler.postDelayed(updateThread, 100);
			}
		}
	};
	/**
	 * True when nothing is playing; the row's listen button toggles it and completion or stopping
	 * sets it back to true.
	 */
	private boolean musicFlag=true;//正在播放标志

	Handler mhandler = new Handler();
	/**
	 * 输入录音文件名称的类
	 */
		public class LuYinNameDialog extends Dialog{
			private Screen_Scale scale;
			private EditText luyinname;
			private Button cancels,enter;
			public LuYinNameDialog(Context context, int dialoglayout) {
				super(context, R.style.DialogTheme);
				setContentView(dialoglayout);
				alterImage(context);
				cancels = (Button) findViewById(R.id.cancelss);
				enter = (Button) findViewById(R.id.queding);
				luyinname = (EditText) findViewById(R.id.luyinname);
				getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				cancels.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
				enter.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The text is passed exactly as typed, including an empty string.
						luYinStart(luyinname.getText().toString());
						dismiss();
					}
				});
			}
			
			/**
			 * 设置Dialog大小
			 * @param context
			 */
			private void alterImage(Context context){
				scale=new Screen_Scale(context);
				Window window = getWindow();
				WindowManager.LayoutParams params = window.getAttributes();
				params.gravity = Gravity.CENTER;
				// Sizes the dialog from the screen, e.g. 1080×1920 gives 864×480.
				params.width = (int) (scale.getWindowwidth() * 4.0 / 5.0);
				params.height = (int) (scale.getWindowheight() * 1.0 / 4.0);
			}
		}
	
	

	/**
	 * Rows come from the activity's nameList field, which refresh replaces and the swipe delete
	 * shortens in place.
	 */
	public class LuyinAdapter extends BaseAdapter {
		private View views;
		private int item;
		String path;
		private ViewHolder holder;
		private Personage_image personage_image = new Personage_image(getApplicationContext());
		public void refresh(List<String> list) {
			nameList = list;
			this.notifyDataSetChanged();
		}
		public void Changed(){
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// The adapter is bound even when the file lookup found nothing.
			return nameList == null ? 0 : nameList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the row index, not the file name.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			// views and item are overwritten on every call, so they only hold the row currently
			// being bound.
			views = view;
			item = position;
			if (views == null) {
				views = View.inflate(getApplicationContext(),
						R.layout.luyinadapter, null);
				// The ViewHolder constructor stores itself as the view's tag, so the following
				// getTag works for both new and recycled rows; sizing runs only for newly inflated
				// rows.
				holder = new ViewHolder(views);
				alterImages();
			}
			holder = (ViewHolder) views.getTag();
			holder.musicName.setText(nameList.get(position));
			// The listener is set again on every bind so that it captures this call's position
			// even on a recycled row.
			holder.shitingImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// When nothing plays, the tap shows the stop icon, switches to the playback
					// panel, sets the title and starts the file; otherwise the tap stops the
					// current player.
					if (musicFlag) {
						shitingView = view;
						view.setBackgroundResource(R.drawable.stopmusic);
						musicFlag = !musicFlag;
						handler.sendEmptyMessage(101);
						final String mName = nameList.get(position);
						// Removes the four-character extension, e.g. "memo.mp3" becomes "memo".
						String strs = mName.substring(0, mName.length() - 4);
						Message msg = new Message();
						msg.what = 100;
						msg.obj = strs;
						handler.sendMessage(msg);
						try {
							play(nameList.get(position), view);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						musicFlag = !musicFlag;
						view.setBackgroundResource(R.drawable.audition);
						if (mediaPlayer != null) {
							stopMedia();
						}
					}
				}
			});
			// While nothing plays, each time row 0 is bound, the first file's name is posted as
			// the title, and it replaces any name shown before.
			if (position == 0 && musicFlag) {
				String mName = nameList.get(position);
				String strs = mName.substring(0, mName.length() - 4);
				Message msg = new Message();
				msg.what = 100;
				msg.obj = strs;
				handler.sendMessage(msg);
			}
			return views;
		}

		/**
		 * 对按钮大小进行调整
		 */
		private void alterImages() {
			ViewGroup.LayoutParams personalimgparams = holder.musicImage.getLayoutParams();
			// Icon and listen button are twice the reference width; the upload image shares the
			// listen button's params object, so it gets the same size.
			personalimgparams.width = (int) (personage_image.getWidth() * 2.0);
			personalimgparams.height = (int) (personage_image.getHeight());
			holder.musicImage.setLayoutParams(personalimgparams);
			
			ViewGroup.LayoutParams params = holder.shitingImage.getLayoutParams();
			params.width = (int) (personage_image.getWidth() * 2.0);
			params.height = (int) (personage_image.getHeight() * 1.3);
			holder.shitingImage.setLayoutParams(params);
			holder.shangchuanImage.setLayoutParams(params);
		}
		
		private final class ViewHolder {
			public ViewHolder(View view) {
				musicName = (TextView) view.findViewById(R.id.musicnames);
				musicImage = (ImageView) view.findViewById(R.id.musicss);
				shangchuanImage = (ImageView) view
						.findViewById(R.id.shangchuans);
				shitingImage = (ImageView) view.findViewById(R.id.shiting);
				view.setTag(this);
			}

			TextView musicName; // 歌曲
			ImageView musicImage; // 歌曲图标
			ImageView shangchuanImage;
			ImageView shitingImage; // 试听按钮
		}

		/**
		 * 音乐播放
		 * @param fileName 录音文件名称
		 * @param view 音乐的试听控件
		 * @throws Exception
		 */
		private void play(String fileName, View view) throws Exception  {

			// The path is built from the external storage directory itself, not from filePath.
			path = Environment.getExternalStorageDirectory().toString() + "/"+"myAudio/";
			if ("".equals(path)) {
				Toast.makeText(getApplicationContext(), "路径不能为空", Toast.LENGTH_LONG).show();
			} else {
				String filepath = path + fileName;
				File file = new File(filepath);
				if (file.exists()) {
					// A new player is created for each play and stored in the shared field that
					// stopMedia and updateThread use.
					mediaPlayer = new MediaPlayer();
					mediaPlayer.setDataSource(filepath);
					// Preparation is asynchronous; playback, the progress maximum (duration in ms)
					// and the polling loop start in onPrepared.
					mediaPlayer.prepareAsync();
					mediaPlayer
							.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

								@Override
								public void onPrepared(MediaPlayer mp) {

									try {
										mediaPlayer.prepare();
									} catch (IllegalStateException e) {
										e.printStackTrace();
									} catch (IOException e) {
										e.printStackTrace();
									}
									mediaPlayer.start();
									progressbar.setMax(mediaPlayer.getDuration());
									handler.post(updateThread);
								}
							});
					mediaPlayer
							.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

								@Override
								public void onCompletion(MediaPlayer mp) {
									// Releasing and nulling the field ends the updateThread loop
									// and lets the next tap start a new file.
									mediaPlayer.release();
									mediaPlayer = null;
									progressbar.setProgress(0);
									view.setBackgroundResource(R.drawable.audition);
									musicFlag = true;
								}
							});
				} else {
					Toast.makeText(getApplicationContext(), "文件不存在",
							Toast.LENGTH_LONG).show();
				}
			}
		}

	}

	/**
	 *  停止播放
	 */
	private void stopMedia(){
		// Callers check mediaPlayer for null first; clearing the field afterwards also stops the
		// progress polling.
		mediaPlayer.stop();
		mediaPlayer.release();
		mediaPlayer = null;
		progressbar.setProgress(0);
	}
	
	/**
	 * 电话接入支持
	 */
	public void inits(){
		manager = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
		// The listener is kept in myListener so onDestroy can pass the same instance to
		// unregister.
		manager.listen(myListener = new MyListener(), PhoneStateListener.LISTEN_CALL_STATE);
	}
	/**
	 * 暂停或开始按钮
	 */
	private void pause(){
		// Toggles: a playing player is paused and a paused one resumes; with no player nothing
		// happens.
		if(mediaPlayer!=null&&mediaPlayer.isPlaying()){
			mediaPlayer.pause();
		}else if(mediaPlayer!=null){
			mediaPlayer.start();
			progressbar.setEnabled(true);
		}
	}
	
	private class MyListener extends PhoneStateListener{
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);
			// Both ringing and hang-up toggle, so music that was playing when a call rang is
			// paused and resumes when the line goes idle.
			switch(state){
				case TelephonyManager.CALL_STATE_IDLE: // 挂电话
					pause();
					break;
				case TelephonyManager.CALL_STATE_RINGING: // 来电话
					pause();
					break;
				default:
					break;
			}
		}
	}

	/**
	 * 按键事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Same choice as the return button: close when not recording, otherwise ask whether to
			// save; any playback is stopped in both cases.
			if (luYinTools.getMediaRecorder() == null
					|| !luYinTools.isLuYin()) {
				LuYinActivity.this.finish();
			}else{
				if(luYinTools.getFileAudio() != null){
					luYinSaveDialog = new LuYinSaveDialog(LuYinActivity.this, R.layout.luyinsavedialog, handler);
					luYinSaveDialog.show();
				}
			}
			if (!musicFlag) {
				if (mediaPlayer != null) {
					stopMedia();
					shitingView.setBackgroundResource(R.drawable.audition);
					musicFlag = true;
				}
			}
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * 准备效果
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters. init binds the views that initData and zuoHuashanchu use (noteluyinLayout,
		// mListView). Without an SD card, the list gets no adapter.
		setContentView(R.layout.luyinlayout);
		init();
		inits();
		initData();//初始化录音列表
		click_listener();//返回按钮
		AlterImage();//对按钮尺寸进行改变
		zuoHuashanchu();
	}
	SwipeMenuItem deleteItem;
	/**
	 * Adds one red delete item to each row's swipe menu; index 0 deletes the file, removes its
	 * name and redraws the list.
	 */
	private void zuoHuashanchu(){
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				deleteItem = new SwipeMenuItem(
						getApplicationContext());
				// The item is 90 dp wide, converted to pixels by dp2px.
				deleteItem.setBackground(new ColorDrawable(Color.rgb(249,
						63, 37)));
				deleteItem.setWidth(dp2px(90));
				deleteItem.setIcon(R.drawable.ic_delete);
				menu.addMenuItem(deleteItem);
			}
		};
		mListView.setMenuCreator(creator);
		mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
				// The file is removed from disk before its name is removed from the shared list.
				String item = nameList.get(position);
				switch (index) {
				case 0:
					delete(item);
					nameList.remove(position);
					adapter.Changed();
					break;
				}
			}
		});
		
		// set SwipeListener
		mListView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

			@Override
			public void onSwipeStart(int position) {
				// swipe start
			}

			@Override
			public void onSwipeEnd(int position) {
				// swipe end
			}
		});
		
		mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, // 长按
					int position, long id) {
				// Returning false leaves the long click unconsumed.
				Toast.makeText(getApplicationContext(), position + " long click", Toast.LENGTH_SHORT).show();
				return false;
			}
		});
	}
	private int dp2px(int dp) {
		// applyDimension scales by screen density and the cast truncates, e.g. 90 dp at density
		// 2.0 gives 180 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}
	
	
}
