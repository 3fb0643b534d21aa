/*
 * Collects feedback text and a contact phone, then posts them to the feedback endpoint with the
 * member id, a timestamp and a verify value. The submit click rejects blank feedback on the
 * device; otherwise requestOpinion sends the form. On reply, code "1" thanks the user and closes
 * the screen, and any other code shows the server's message.
 */
package cn.com.solroro.personalcenter;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.com.solroro.MyClass.AES256Cipher;
import cn.com.solroro.MyClass.MySharedPreferences;
import cn.com.solroro.MyClass.Params_HttpUtils;
import cn.com.solroro.MyClass.Utiles_Info;
import cn.com.solroro.R;
import cn.com.solroro.attribute.Attribute_Code_Message;
import cn.com.solroro.self_adaption_button.Return_Button;

import com.google.gson.GsonBuilder;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tencent.bugly.crashreport.BuglyLog;

/**
 * 意见反馈：意见内容和联系电话提交到服务器
 */
public class OpinionActivity extends Activity {
	// 意见反馈接口
	private static final String opinionparams = "http://app.roomctl.example:82/index.php?m=Orange&a=opinion";
	private Return_Button return_Button;
	private Button returnButton;
	private Button opinionbutton;// 提交
	private EditText opinioninfo;// 意见内容
	private EditText opinionphone;// 联系电话

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		setContentView(R.layout.opinion);
		return_Button = new Return_Button(this);
		returnButton = (Button) findViewById(R.id.experbutton);
		opinionbutton = (Button) findViewById(R.id.opinionbutton);
		opinioninfo = (EditText) findViewById(R.id.opinioninfo);
		opinionphone = (EditText) findViewById(R.id.opinionphone);
		AlterImage();
		returnButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		opinionbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both fields are trimmed. Only the feedback must be non-empty, so a blank phone
				// is sent as "".
				String opinion = opinioninfo.getText().toString().trim();
				if (opinion.equals("")) {
					Toast.makeText(OpinionActivity.this, getString(R.string.inputuopinion), Toast.LENGTH_SHORT).show();
				} else {
					requestOpinion(opinion, opinionphone.getText().toString().trim());
				}
			}
		});
	}

	private void requestOpinion(String opinion, String phone) {
		// The member id is read from the stored login. The verify input is member id, timestamp
		// and Utiles_Info.keyid joined in that order, so the feedback text and phone are not part
		// of it.
		String memberid = MySharedPreferences.getVipinfoUserID(this);
		String timestamp = String.valueOf(System.currentTimeMillis());
		String encode = AES256Cipher.verify(memberid + timestamp + Utiles_Info.keyid);
		RequestParams xutilsParams = new RequestParams();
		xutilsParams.addBodyParameter("memberid", memberid);
		xutilsParams.addBodyParameter("opinion", opinion);
		xutilsParams.addBodyParameter("phone", phone);
		xutilsParams.addBodyParameter("timestamp", timestamp);
		xutilsParams.addBodyParameter("verify", encode);
		// The call is asynchronous, and the screen stays open until onSuccess finishes it.
		new HttpUtils().send(HttpRequest.HttpMethod.POST, opinionparams, xutilsParams, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(OpinionActivity.this, "连接服务器失败......", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					Log.i("lrf", "意见反馈  is   " + responseInfo.result);
					// A reply that is null, is not valid JSON or lacks the text "code" is dropped
					// with no message to the user.
					if (responseInfo.result != null && Params_HttpUtils.isGoodJson(responseInfo.result)
							&& responseInfo.result.indexOf("code") != -1) {
						Attribute_Code_Message reply = new GsonBuilder().create().fromJson(responseInfo.result,
								Attribute_Code_Message.class);
						// "1".equals tolerates a null code, which falls to the else branch and
						// shows the message.
						if ("1".equals(reply.getCode())) {
							Toast.makeText(OpinionActivity.this, "提交成功，谢谢您的意见！", Toast.LENGTH_SHORT).show();
							finish();
						} else {
							Toast.makeText(OpinionActivity.this, reply.getMessage(), Toast.LENGTH_SHORT).show();
						}
					}
				} catch (Exception e) {
					// Parse failures log the raw reply through BuglyLog instead of reaching the
					// user.
					BuglyLog.i("lrf", responseInfo.result);
					e.printStackTrace();
				}
			}
		});
	}

	private void AlterImage() {
		ViewGroup.LayoutParams returnparams = returnButton.getLayoutParams();
		returnparams.width = (int) return_Button.getWidth();
		returnparams.height = (int) return_Button.getHeight();
		returnButton.setLayoutParams(returnparams);
	}

	@Override
	protected void onDestroy() {
		returnButton.setBackgroundResource(0);
		opinionbutton.setBackgroundResource(0);
		super.onDestroy();
	}
}
