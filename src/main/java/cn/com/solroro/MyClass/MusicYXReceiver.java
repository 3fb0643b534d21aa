/*
 * Forwards every broadcast to AV_Control.nextMusic. The target is held statically, so an instance
 * created without arguments still reaches the last AV_Control passed in.
 */
package cn.com.solroro.MyClass;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.com.solroro.mainfunction.AV_Control;

public class MusicYXReceiver extends BroadcastReceiver{
	/**
	 * Each one-argument construction replaces this shared reference.
	 */
	static AV_Control contexts = null;
	public MusicYXReceiver(AV_Control context){
		contexts = context;
	}
	public MusicYXReceiver(){
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("lrf","MusicYXReceiver");
		// Does nothing if no AV_Control was ever passed in.
		if(contexts != null){
			contexts.nextMusic();
		}
	}
}
