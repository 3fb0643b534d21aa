package cn.com.solroro.MyClass;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * Waits a number of seconds given in the latest start intent, then broadcasts to the player named by
 * musicflag; a newer start or stopping the service cancels the earlier wait.
 */
public class MusicService extends Service{
	private Intent intentMyMusicBox = new Intent("cn.com.solroro.MyMusicBox");
	private Intent intentMusicAcitvity = new Intent("cn.com.solroro.MusicAcitvity");
	private String musicflag = "";
	private int times = 0;
	private volatile Thread timer;// 最后启动的计时：之前的计时和服务停止后的计时到点后不发广播
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
    public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			if(intent == null){
				Log.i("lrf", "意图为空");
			}
			// Neither check stops execution; a null intent or times falls into the catch below, and
			// a null musicflag sends nothing.
			if(intent.getStringExtra("musicflag") == null){
				Log.i("lrf", "  文件为空");
			}
				musicflag = intent.getStringExtra("musicflag");
				Log.i("lrf", "intent.getStringExtra  is       "+intent.getStringExtra("times"));
				String number = intent.getStringExtra("times");
				// "times" must be a decimal integer string; otherwise nothing is scheduled.
				times = Integer.valueOf(number);
				Log.i("lrf", "musicfalg  is   "+musicflag);
				startTimer(musicflag,times);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.onStartCommand(intent, flags, startId);
	}
	
	public void startTimer(final String musicflag,final  int times){
		timer = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Log.i("lrf", "sleep000       "+times);
					Thread.sleep(times*1000);
					Log.i("lrf", "sleep111       "+musicflag);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if(timer != Thread.currentThread()){
					return;
				}
				// Only "my" and "yx" send a broadcast; other values do nothing after the wait.
				if("my".equals(musicflag)){
					Log.i("lrf", "发送MyMusicBox中的广播       "+times);
					MusicService.this.sendBroadcast(intentMyMusicBox);
				}else if("yx".equals(musicflag)){
					Log.i("lrf", "发送MusicAcitvity中的广播     "+times);
					MusicService.this.sendBroadcast(intentMusicAcitvity);
				}
				
			}
			
		});
		timer.start();
	
	}
	@Override
	public void onDestroy() {
		timer = null;
		super.onDestroy();
	}
	
}
