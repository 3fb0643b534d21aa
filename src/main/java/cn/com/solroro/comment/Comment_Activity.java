/*
 * Activity that shows the comment_activity layout when it is created and adds no other behavior of
 * its own.
 */
package cn.com.solroro.comment;

import android.app.Activity;
import android.os.Bundle;

import cn.com.solroro.R;

/**
 *此类是评论的界面
 * 
 *
 */
public class Comment_Activity extends Activity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.comment_activity);
		super.onCreate(savedInstanceState);
	}
	
}
