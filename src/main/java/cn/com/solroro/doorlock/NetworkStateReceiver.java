/*
 * Broadcast receiver that, on each broadcast, reads the Wi-Fi and then the mobile connection state
 * from ConnectivityManager and compares each one to CONNECTED.
 */
package cn.com.solroro.doorlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态的监听
 * 
 *
 */
public class NetworkStateReceiver extends BroadcastReceiver {
	
	private SharedPreferences.Editor editor;

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo.State state = connManager.getNetworkInfo(
				ConnectivityManager.TYPE_WIFI).getState();
		if (NetworkInfo.State.CONNECTED==state) {
		}
		// Any exception from the mobile lookup is swallowed, such as a null NetworkInfo on a
		// device without that network type.
		try {
			state = connManager.getNetworkInfo(
					ConnectivityManager.TYPE_MOBILE).getState();
			if (NetworkInfo.State.CONNECTED == state) {
			}
		} catch (Exception e) {

		}
	}
	
	/**
	 * Writes one string preference and commits it synchronously; editor must be assigned before
	 * this is called.
	 */
	private void editorsp(String key, String value) {
		editor.putString(key, value);
		editor.commit();
	}
}
