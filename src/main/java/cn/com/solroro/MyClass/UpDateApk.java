package cn.com.solroro.MyClass;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import cn.com.solroro.R;

/**
 * 版本更新：在子线程里向服务器查询最新版本，比本机 versionCode 新时在主线程弹出更新提示，
 * 点“立即更新”用浏览器下载安装包。
 * 服务器回复：{"code":"1","message":{"versionCode":"2","versionName":"1.1","url":"http://.../x.apk"}}
 */
public class UpDateApk {

	private static final String VERSION_URL = "http://app.roomctl.example:82/index.php?m=Orange&a=version";

	private Context context;
	private Handler handler = new Handler(Looper.getMainLooper());

	public UpDateApk(Context context) {
		this.context = context;
	}

	public Runnable getVersionCheck() {
		return new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject reply = new JSONObject(post(VERSION_URL));
					if (!"1".equals(reply.optString("code"))) {
						return;
					}
					JSONObject message = reply.getJSONObject("message");
					PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
					if (message.optInt("versionCode") > info.versionCode) {
						final String versionName = message.optString("versionName");
						final String url = message.optString("url");
						handler.post(new Runnable() {
							@Override
							public void run() {
								showDialog(versionName, url);
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace(); // 查不到新版本就不提示
				}
			}
		};
	}

	private static String post(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod("POST");
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		try {
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}

	private void showDialog(String versionName, final String url) {
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			return;
		}
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.updatadialog);
		Screen_Scale scale = new Screen_Scale(context);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.CENTER;
		params.width = (int) (scale.getWindowwidth() * 4 / 5);
		window.setAttributes(params);
		window.setBackgroundDrawableResource(android.R.color.transparent);
		TextView prompt = (TextView) dialog.findViewById(R.id.updataprompt);
		prompt.setText("发现新版本 " + versionName + "，是否现在更新？");
		Button updata = (Button) dialog.findViewById(R.id.updata);
		updata.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				dialog.dismiss();
			}
		});
		dialog.findViewById(R.id.cancels).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
