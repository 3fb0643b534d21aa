/*
 * Shows one contact, named by the name extra of the starting intent, with a return button that
 * closes the screen and a delete button that opens a DeletLinkmanDialog built from its layout.
 * initview reads the extra and fills the widget fields, so it must run before AlterImage and
 * click_listener, which both use those buttons. onDestroy clears the backgrounds of all three
 * buttons.
 */
package cn.com.solroro.orderdetailss;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.com.solroro.R;
import cn.com.solroro.self_adaption_button.Return_Button;
import cn.com.solroro.self_adaption_dialog.DeletLinkmanDialog;

public class UpdateLinman extends Activity {
	private Button updatebutton, deletebutton, returebutton;
	private TextView textView;
	private DeletLinkmanDialog dialog;
	private Intent intent;
	private String name;
	private Return_Button return_Button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.updatelinkman);
		initview();
		AlterImage();
		click_lintener();
	}

	private void click_lintener() {
		returebutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UpdateLinman.this.finish();
			}
		});
		deletebutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new dialog is created on every tap, and the field keeps only the latest one.
				dialog = new DeletLinkmanDialog(UpdateLinman.this,
						R.layout.deletlinkmandialog);
				dialog.show();
			}
		});
	}

	private void initview() {
		intent = getIntent();
		// If the intent carries no name extra, getStringExtra returns null and the text view is
		// given null.
		name = intent.getStringExtra("name");
		returebutton = (Button) findViewById(R.id.returebutton);
		updatebutton = (Button) findViewById(R.id.updatebutton);
		deletebutton = (Button) findViewById(R.id.deletebutton);
		textView = (TextView) findViewById(R.id.roomtvs);
		textView.setText(name);
	}

	private void AlterImage() {
		return_Button = new Return_Button(this);
		ViewGroup.LayoutParams returebuttonlayoutparams;
		returebuttonlayoutparams = returebutton.getLayoutParams();
		// The Return_Button's float width and height are truncated to ints for the layout params.
		returebuttonlayoutparams.width = (int) return_Button.getWidth();
		returebuttonlayoutparams.height = (int) return_Button.getHeight();
		returebutton.setLayoutParams(returebuttonlayoutparams);
	}
	@Override
	protected void onDestroy() {
		nullbutton(updatebutton);
		nullbutton(returebutton);
		nullbutton(deletebutton);
		super.onDestroy();
	}
	private void nullbutton(Button button){
		// Passing resource id 0 clears the background drawable.
		button.setBackgroundResource(0);
	}
}
