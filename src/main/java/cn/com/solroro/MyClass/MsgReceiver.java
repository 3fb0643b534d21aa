/*
 * Forwards every broadcast to MyMusicBox.nextMusic. The player is kept in a static field, so a
 * no-argument instance still reaches the last player passed in.
 */
package cn.com.solroro.MyClass;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.com.solroro.personalcenter.MyMusicBox;

public class MsgReceiver extends BroadcastReceiver{
	/**
	 * Each one-argument construction replaces this shared reference.
	 */
	static MyMusicBox contexts = null;
	public MsgReceiver(MyMusicBox context){
		contexts = context;
	}
	public MsgReceiver(){
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("lrf","MsgReceiver");
		// Does nothing if no MyMusicBox was ever passed in.
		if(contexts != null){
			contexts.nextMusic();
		}
	}
}
