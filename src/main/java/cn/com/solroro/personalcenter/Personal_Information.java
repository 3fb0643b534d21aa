/*
 * Shows the stored member profile and a face picture kept at faceImage/faceImage.jpeg on external
 * storage. Tapping the picture row opens a bottom popup. Taking or picking a photo starts another
 * activity, and onActivityResult decodes the returned image, writes it to that file and shows it.
 * On the next visit init loads the same file back.
 */
package cn.com.solroro.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.solroro.MyClass.MySharedPreferences;
import cn.com.solroro.MyClass.Screen_Scale;
import cn.com.solroro.R;
import cn.com.solroro.self_adaption_button.Return_Button;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 个人信息：会员资料和头像
 */
public class Personal_Information extends Activity {
	private static final String FILE_NAME = "/faceImage";// 头像目录，录音页面也从这里读头像
	private static final String IMAGE_FILE_NAME = "/faceImage.jpeg";
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult, to tell the
	 * camera result from the gallery one.
	 */
	private static final int TAKE_PHOTO = 1;// 拍照
	private static final int PICK_PHOTO = 2;// 从相册选择
	private Return_Button return_Button;
	private Screen_Scale scale;
	private Button returnButton;
	private ImageView face;// 头像
	private TextView username, telnumbertext, mailtext, userid;
	private PopupWindow popupWindow;// 选择头像的弹出框

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		setContentView(R.layout.personal_information);
		init();
		AlterImage();
		returnButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	// 初始化界面控件，显示登录时保存的会员信息
	private void init() {
		return_Button = new Return_Button(this);
		scale = new Screen_Scale(this);
		returnButton = (Button) findViewById(R.id.experbutton);
		face = (ImageView) findViewById(R.id.face);
		username = (TextView) findViewById(R.id.username);
		telnumbertext = (TextView) findViewById(R.id.telnumbertext);
		mailtext = (TextView) findViewById(R.id.mailtext);
		userid = (TextView) findViewById(R.id.userid);
		username.setText(MySharedPreferences.getVipinfoUserName(this));
		telnumbertext.setText(MySharedPreferences.getVipinfoMobilePhone(this));
		// Email has no getter here; it is read by the key "email" from the vipinfo preferences,
		// and is "" when absent.
		mailtext.setText(MySharedPreferences.getVipinfoSP(this).getString("email", ""));
		userid.setText(MySharedPreferences.getVipinfoUserID(this));
		// decodeFile yields null when no face has been saved, and then the layout's default
		// picture stays.
		Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + FILE_NAME + IMAGE_FILE_NAME);
		if (bitmap != null) {
			face.setImageBitmap(bitmap);
		}
	}

	/** 头像一行的点击事件，弹出拍照/相册/取消 */
	public void onButclick(View v) {
		switch (v.getId()) {
		case R.id.head_portraitlayout:
			showPopup();
			break;
		default:
			break;
		}
	}

	private void showPopup() {
		View popView = LayoutInflater.from(this).inflate(R.layout.xiabutankuang, null);
		// The popup is full width, content height and focusable, so it takes input until
		// dismissed; it is shown at the bottom, anchored to the picture row.
		popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing first means every button, including cancel, closes the popup; cancel
				// has no case and does nothing more.
				popupWindow.dismiss();
				switch (v.getId()) {
				case R.id.btn_take_photo:
					startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO);
					break;
				case R.id.btn_pick_photo:
					Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					pick.setType("image/*");
					startActivityForResult(pick, PICK_PHOTO);
					break;
				default:
					break;
				}
			}
		};
		((Button) popView.findViewById(R.id.btn_take_photo)).setOnClickListener(listener);
		((Button) popView.findViewById(R.id.btn_pick_photo)).setOnClickListener(listener);
		((Button) popView.findViewById(R.id.btn_cancel)).setOnClickListener(listener);
		popupWindow.showAtLocation((View) findViewById(R.id.head_portraitlayout), Gravity.BOTTOM, 0, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled activity or a result with no Intent changes nothing.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		Bitmap bitmap = null;
		try {
			if (requestCode == TAKE_PHOTO) {
				// 相机不指定输出文件时，把缩略图放在 "data" 里返回
				bitmap = (Bitmap) data.getExtras().get("data");
			} else if (requestCode == PICK_PHOTO && data.getData() != null) {
				// The picked image is decoded at full size from the content URI. decodeStream
				// gives null for data it cannot decode, and then saving is skipped.
				InputStream in = getContentResolver().openInputStream(data.getData());
				bitmap = BitmapFactory.decodeStream(in);
				in.close();
			}
			if (bitmap != null) {
				// The image is saved before it is shown, so if writing throws, the old picture
				// stays and the failure toast appears.
				saveFace(bitmap);
				face.setImageBitmap(bitmap);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "头像保存失败", Toast.LENGTH_SHORT).show();
		}
	}

	// 头像保存为 <外部存储>/faceImage/faceImage.jpeg
	private void saveFace(Bitmap bitmap) throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory() + FILE_NAME);
		dir.mkdirs();
		// substring(1) drops the leading slash, so "/faceImage.jpeg" becomes "faceImage.jpeg", the
		// name used inside dir. Each save overwrites the same file.
		FileOutputStream out = new FileOutputStream(new File(dir, IMAGE_FILE_NAME.substring(1)));
		// Written as JPEG at quality 90.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
	}

	private void AlterImage() {
		ViewGroup.LayoutParams returnparams = returnButton.getLayoutParams();
		returnparams.width = (int) return_Button.getWidth();
		returnparams.height = (int) return_Button.getHeight();
		returnButton.setLayoutParams(returnparams);
		// 头像为屏幕宽度的1/6
		ViewGroup.LayoutParams faceparams = face.getLayoutParams();
		// Example: a width of 1080 gives a 180 by 180 face picture.
		faceparams.width = (int) (scale.getWindowwidth() / 6.0);
		faceparams.height = (int) (scale.getWindowwidth() / 6.0);
		face.setLayoutParams(faceparams);
	}

	@Override
	protected void onDestroy() {
		returnButton.setBackgroundResource(0);
		super.onDestroy();
	}
}
