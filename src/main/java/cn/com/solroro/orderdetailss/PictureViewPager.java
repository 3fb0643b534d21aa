/*
 * Shows a swipeable gallery of five drawables with a row of dot indicators under it, and opens
 * PictureViewPagerBig at the page that was tapped. SetViewPager builds one centered LinearLayout
 * page per drawable and then one dot per page. The inner ViewPageAdapter serves those pages to the
 * ViewPager, and a second instance, registered as the page-change listener, repaints the dots.
 * Both instances read the activity's views and imageViews fields, so those fields must be filled
 * before the pager asks for pages or reports a selection.
 */
package cn.com.solroro.orderdetailss;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.solroro.R;

import java.util.ArrayList;
import java.util.List;

public class PictureViewPager extends Activity {
	private ViewPager viewPager = null;
	private ViewGroup viewGroup = null;
	private List<View> views = null;
	private ImageView imageView = null;
	private ImageView imageViews[] = null;
	private LinearLayout layout;
	/**
	 * These are the drawable ids for the pages; the array length sets both the page count and the
	 * dot count.
	 */
	private int[] smallpictuer = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pictureviewpager);
		SetViewPager();
	}
	private void SetViewPager() {
		viewPager = (ViewPager) findViewById(R.id.pictureviewpager);
		views = new ArrayList<View>();
		smallpictuer = new int[] { R.drawable.imageone, R.drawable.jingxuan, R.drawable.shuijing, R.drawable.languang, R.drawable.manfang };
		/******************************* 画廊代码 **************************/
		for (int i = 0; i < smallpictuer.length; i++) {
			layout = new LinearLayout(this);
			imageView = new ImageView(this);
			layout.setGravity(Gravity.CENTER);
			imageView.setBackgroundResource(smallpictuer[i]);
			// Each image's id is its page index, 0 through 4.
			imageView.setId(i);
			layout.addView(imageView);
			views.add(layout);
		}
		viewPager.setAdapter(new ViewPageAdapter());
		// This second adapter instance is used only for its page-change callbacks; it reaches the
		// dots through the outer fields, not through its own state.
		viewPager.setOnPageChangeListener(new ViewPageAdapter());
		viewGroup = (ViewGroup) findViewById(R.id.viewGroup);
		imageViews = new ImageView[views.size()];
		for (int i = 0; i < views.size(); i++) {
			imageView = new ImageView(this);
			// Each dot is 20 by 20 with 20 of padding on each side; game_start2 marks the selected
			// page and game_start1 marks the rest.
			imageView.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
			imageView.setPadding(20, 0, 20, 0);
			imageViews[i] = imageView;
			// The pager opens on page 0, so that page's dot starts out selected.
			if (i == 0) {
				imageViews[i].setBackgroundResource(R.drawable.game_start2);
			} else {
				imageViews[i].setBackgroundResource(R.drawable.game_start1);
			}
			viewGroup.addView(imageViews[i]);
		}
		
	}

	class ViewPageAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));
		}

		@Override
		public Object instantiateItem(View container, final int position) {
			// The listener is attached each time the page is instantiated and captures that page's
			// index, so the big viewer opens on the same picture; e.g. tapping the third page
			// sends position 2.
			views.get(position).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(PictureViewPager.this,PictureViewPagerBig.class);
					intent.putExtra("position", position);
					startActivity(intent);
				}
			});
			((ViewPager) container).addView(views.get(position));
			// Returning the page view itself is what lets isViewFromObject match it by identity.
			return views.get(position);
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// Every dot is reset on each selection, so afterwards only the dot at the new index
			// shows game_start2.
			for (int i = 0; i < imageViews.length; i++) {
				if (i == position) {
					imageViews[i].setBackgroundResource(R.drawable.game_start2);
				} else {
					imageViews[i].setBackgroundResource(R.drawable.game_start1);
				}
			}
		}

	}
	@Override
	protected void onDestroy() {
		viewPager =null;
		viewGroup =null;
		views = null;
		imageView = null;
		imageViews = null;
		super.onDestroy();
	}

}
