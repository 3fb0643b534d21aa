/*
 * Acts as a splash screen: it shows the main layout under a translucent status bar, registers with
 * the XG push service and starts that service. If the activity was opened by a push click, it
 * returns before the timer. In that case it stays open when it is the task root and finishes
 * otherwise. On a normal launch, a background thread waits two seconds and then hands over to
 * Door_Lock. Any exception during this setup is only printed, so the splash then stays open.
 */
package cn.com.solroro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import cn.com.solroro.MyClass.WifiActivity;
import cn.com.solroro.doorlock.Door_Lock;

import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushService;

public class Logo extends Activity {
	private WifiActivity wifiActivity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // 透明状态栏
		setContentView(R.layout.activity_main);
		try{
			Context context = getApplicationContext();
			XGPushManager.registerPush(context);
			Intent service = new Intent(context, XGPushService.class);
			context.startService(service);
	        XGPushClickedResult click = XGPushManager.onActivityStarted(this);
	         if (click != null) {  // 判断是否来自信鸽的打开方式
	             if (isTaskRoot()) {
	                 return;
	             } else {
	                 // 不是任务栈根 Activity 时直接关闭，不再启动其他 Activity
	                 finish();
	                 return;
	             }
	         }
			// A plain thread keeps the two-second wait off the UI thread. Interface_Intent is
			// therefore called from this worker thread.
			new Thread(){  
                @Override  
                public void run() {  
                    super.run();  
                    try {  
                        Thread.sleep(2000);  
                    } catch (InterruptedException e) {   
                        e.printStackTrace();  
                    } 
                    Interface_Intent(Door_Lock.class);
                }                  
            }.start();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Finishing right after startActivity removes the splash from the back stack, so Back from the
	 * new screen does not return here.
	 */
	public void Interface_Intent(Class<?> activityclass){
		Intent intent = new Intent(Logo.this,activityclass);
        startActivity(intent);
        finish();
	}
	@Override
	protected void onDestroy() {
		System.gc();
		super.onDestroy();
	}	
}
