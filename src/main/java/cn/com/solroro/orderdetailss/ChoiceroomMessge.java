/*
 * Shows a detail layout with one text drawn struck through, a booking button that opens WriteOrder
 * and a back button that finishes. initview must run first, because AlterImage, the paint change
 * and the listeners all use the views it finds.
 */
package cn.com.solroro.orderdetailss;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.com.solroro.R;
import cn.com.solroro.self_adaption_button.Return_Button;

public class ChoiceroomMessge extends Activity {
	private Button bookingimmediately;
	private Button roombutton;
	private TextView chuncui;
	private Return_Button return_Button;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choiceroommessge);
		initview();
		AlterImage();
		// setFlags replaces the paint's flags rather than adding to them, so only strike-through
		// and anti-aliasing remain set.
		chuncui.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); 
		click_listener();
	}
	private void click_listener(){
		bookingimmediately.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent_writeorder = new Intent(
						ChoiceroomMessge.this, WriteOrder.class);
				// Starts WriteOrder without finishing, so back returns here.
				ChoiceroomMessge.this.startActivity(intent_writeorder);
			}
		});
		roombutton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	private void initview(){
		chuncui = (TextView) findViewById(R.id.chuncui);
		bookingimmediately = (Button) findViewById(R.id.bookingimmediately);
		roombutton = (Button) findViewById(R.id.roombutton);
	}
	
	/**
	 * Resizes the back button to Return_Button's width and height.
	 */
	private void AlterImage() {
		return_Button = new Return_Button(this);
		ViewGroup.LayoutParams roombuttonlayoutparams = roombutton.getLayoutParams();
		roombuttonlayoutparams.width = (int) return_Button.getWidth();
		roombuttonlayoutparams.height = (int) return_Button.getHeight();
		roombutton.setLayoutParams(roombuttonlayoutparams);
	}
	
	@Override
	protected void onDestroy() {
		nullbutton(roombutton);
		nullbutton(bookingimmediately);
		// Drops the text view reference after both button backgrounds are cleared and before super
		// runs.
		chuncui = null;
		super.onDestroy();
	}

	private void nullbutton(Button button){
		button.setBackgroundResource(0);
	}
}
