/*
 * Screen where a user enters an ID to bind it to their member account. onCreate loads memberid and
 * mobilephone from the vipinfo preferences, finds the views and resizes the return button. Tapping
 * the confirm text calls requestDatas, which POSTs the ID, the member data, a timestamp and an
 * AES-encoded verify string. A reply with code "1" stores state "Y" and the ID in the binding
 * preferences and returns to Door_Lock; any other code shows the server message inline and as a
 * toast. The return button and the Back key both go to Door_Lock and finish this activity.
 */
package cn.com.solroro.doorlock;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.solroro.MyClass.AES256Cipher;
import cn.com.solroro.MyClass.Params_HttpUtils;
import cn.com.solroro.MyClass.Screen_Scale;
import cn.com.solroro.MyClass.Utiles_Info;
import cn.com.solroro.R;
import cn.com.solroro.attribute.Attribute_Code_Message;
import cn.com.solroro.self_adaption_button.Return_Button;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * 用户绑定界面
 * 
 *
 */

public class ID_CardActivity extends Activity {

	/**
	 * Hint line that is shown with the server message after a failed bind, then hidden and cleared
	 * once the input gains focus.
	 */
	private TextView tishi;
	private Return_Button  return_Button ;
	private Button returnButton;
	private TextView langingButton;
	private EditText bindingEdit;
	private String idcordStr, cell_phone;
	/**
	 * Appended last to the text that encodefunction encrypts into the verify parameter.
	 */
	private String keyid = "YOUR_KEY_ID";
	private String decode = null;
	private String encode = null;
	private Screen_Scale scale;

	private String memberid;
	private SharedPreferences bindingSp,vipSp;
	private SharedPreferences.Editor bindingEditor;
	/**
	 * Set once per request, so the timestamp field and the signed text carry the same value.
	 */
	private String timestamp;

	/**
	 * Last parsed server reply; it stays null until the first JSON reply containing "code"
	 * arrives.
	 */
	private Attribute_Code_Message attribute_Code_Message;// 判断

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		setContentView(R.layout.id_card_layout);
		// The binding preferences are written only on success. vipinfo is only read here, and a
		// missing key yields an empty string that is then sent unchanged.
		bindingSp = getSharedPreferences("binding", Activity.MODE_PRIVATE);
		bindingEditor= bindingSp.edit();
		vipSp  = getSharedPreferences("vipinfo", Activity.MODE_PRIVATE);
		memberid = vipSp.getString("memberid", "");
		cell_phone = vipSp.getString("mobilephone", "");
		// init must run before AlterImage and ListenerIntent, because they use the views it finds.
		init();

		AlterImage();
		ListenerIntent();
	}

	public void ListenerIntent() {
		// 返回
		returnButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ID_CardActivity.this, Door_Lock.class);
				startActivity(intent);
				finish();
			}
		});
		// 跳转到 绑定入住
		langingButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Each tap builds a fresh timestamp and verify value and sends its own request.
				requestDatas();
			
			}
		});
	}

	public void init() {
		return_Button = new Return_Button(ID_CardActivity.this);
		returnButton = (Button) findViewById(R.id.idbutton);
		langingButton = (TextView) findViewById(R.id.langingbutton);
		tishi = (TextView) findViewById(R.id.tishi);
		bindingEdit = (EditText) findViewById(R.id.bindingedittext);
		scale = new Screen_Scale(ID_CardActivity.this);
		
		// Clearing the hint on focus makes an earlier error message disappear as soon as the user
		// starts editing again.
		bindingEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					tishi.setVisibility(View.GONE);
					tishi.setText("");
				}
			}
		});
		
	}

	/**
	 * 改变图片的大小
	 */

	private void AlterImage() {
		// Replaces the XML size of the return button with the width and height computed by
		// Return_Button, so returnButton must already be found.
		android.view.ViewGroup.LayoutParams returebuttonlayoutparams = returnButton
				.getLayoutParams();
		
		returebuttonlayoutparams.width = (int) return_Button.getWidth();
		returebuttonlayoutparams.height = (int) return_Button.getHeight(); 
		returnButton.setLayoutParams(returebuttonlayoutparams);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		nullbutton(returnButton);
		super.onDestroy();
	}

	private void nullbutton(Button button) {
		// Resource id 0 removes the background drawable when the activity is destroyed.
		button.setBackgroundResource(0);
	}

	private void requestDatas() {
			// Example: ID "A1" and member "M2" give the plain text "A1M2" + timestamp + keyid.
			// Changing the concatenation order changes verify.
			idcordStr = bindingEdit.getText().toString();
			timestamp = String.valueOf(System.currentTimeMillis());
			decode = idcordStr + memberid + timestamp + keyid;
			// encode is null if encryption threw, and it is added to the request as is.
			encode = encodefunction(decode);
		
			RequestParams xutilsParams = new RequestParams();
			xutilsParams.addBodyParameter("identID", idcordStr);
			xutilsParams.addBodyParameter("memberID", memberid);
			xutilsParams.addBodyParameter("Mp", cell_phone);
			xutilsParams.addBodyParameter("timestamp", timestamp);
		
			xutilsParams.addBodyParameter("verify", encode);
		
			HttpUtils httpUtils = new HttpUtils();
			// Sends the form fields to Utiles_Info.bandinparams. A failure shows a toast, and a
			// reply is handled in onSuccess.
			httpUtils.send(HttpRequest.HttpMethod.POST,
					Utiles_Info.bandinparams, xutilsParams,
					new RequestCallBack<String>() {
		
						@Override
						public void onFailure(HttpException exception, String msg) {
							Toast.makeText(ID_CardActivity.this.getApplicationContext(),
									"连接服务器失败......", Toast.LENGTH_SHORT).show();
						}
		
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							Log.i("lrf", "绑定返回值    " + responseInfo.result);
							// Replies that are empty, not valid JSON, or lack the text "code" fall
							// through every check and leave the screen unchanged.
							if (responseInfo.result != null && responseInfo.result.length() > 0) {
								if (Params_HttpUtils.isGoodJson(responseInfo.result)) {
									if (responseInfo.result.indexOf("code") != -1) {
										Gson gson = new GsonBuilder().create();
										attribute_Code_Message = gson.fromJson(responseInfo.result,
												Attribute_Code_Message.class);
										// Code "1" means the bind succeeded. The binding
										// preferences then record state "Y" and the entered ID,
										// and commit writes them synchronously before the activity
										// leaves.
										if (attribute_Code_Message.getCode().equals("1")) {
											bindingEditor.putString("state", "Y");
											bindingEditor.putString("userid", idcordStr);
											bindingEditor.commit();
											Intent intent = new Intent(ID_CardActivity.this,
													Door_Lock.class);
											startActivity(intent);
											finish();
										} else {
											// Shows the server message inline and as a toast. The
											// handler reads attribute_Code_Message, so it must be set
											// before this call.
											handler.sendEmptyMessage(0);
											Toast.makeText(
													ID_CardActivity.this.getApplicationContext(),
													attribute_Code_Message.getMessage(),
													Toast.LENGTH_LONG).show();
										}
									}
								}
		
							}
						}
		
						@Override
						public void onLoading(long total, long current, boolean isUploading) {
							super.onLoading(total, current, isUploading);
						}
		
						@Override
						public void onStart() {
							super.onStart();
						}
					});
	}

	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs on the
	 * UI thread. Message what 0 shows the last server message in the hint line.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				tishi.setVisibility(View.VISIBLE);
				tishi.setText(attribute_Code_Message.getMessage());
				break;
			}
		};
	};


	/**
	 * Encrypts with AES256Cipher.key and removes newline characters so the value is a single line.
	 * Each exception is only printed, which leaves the result null.
	 */
	private String encodefunction(String decode) {
		String edcodeString = null;
		try {
			edcodeString = AES256Cipher.AES_Encode(decode, AES256Cipher.key).replaceAll("\n", "");
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (java.security.InvalidAlgorithmParameterException e) {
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
		// Back behaves like the return button. Other keys return false and are not consumed here.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			Intent it = new Intent(ID_CardActivity.this, Door_Lock.class);
			startActivity(it);
			finish();
			return true;
		}
		return false;
	}
}
