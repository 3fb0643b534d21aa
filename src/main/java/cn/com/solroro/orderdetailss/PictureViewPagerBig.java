/*
 * Shows the same five drawables in a full-screen pager that opens at the page index passed in the
 * position extra and closes when any page is tapped. onCreate reads the extra before calling
 * SetViewPager, because SetViewPager both scrolls the pager to that index and uses it to choose
 * which indicator dot starts out selected. The inner ViewPageAdapter serves the pages, and a
 * second instance repaints the dots on each page change; both read the outer views and imageViews
 * fields.
 */
package cn.com.solroro.orderdetailss;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.solroro.R;

import java.util.ArrayList;
import java.util.List;

public class PictureViewPagerBig extends Activity {
	private ViewPager viewPager = null;
	private ViewGroup viewGroup = null;
	private List<View> views = null;
	private ImageView imageView = null;
	private ImageView imageViews[] = null;
	private LinearLayout layout;
	private int[] bigpictuer = null;
	private Intent intent;
	/**
	 * This is the starting page index taken from the intent; it is used only while SetViewPager
	 * builds the screen.
	 */
	private int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pictureviewpager);
		intent = getIntent();
		// The default -1 is returned when the caller sent no position extra.
		position = intent.getIntExtra("position", -1);
		Log.i("lrf", "position    " + position);
		SetViewPager();
	}

	private void SetViewPager() {
		viewPager = (ViewPager) findViewById(R.id.pictureviewpager);
		views = new ArrayList<View>();
		bigpictuer = new int[] { R.drawable.imageone, R.drawable.jingxuan, R.drawable.shuijing, R.drawable.languang, R.drawable.manfang };
		for (int i = 0; i < bigpictuer.length; i++) {
			layout = new LinearLayout(this);
			imageView = new ImageView(this);
			layout.setGravity(Gravity.CENTER);
			imageView.setBackgroundResource(bigpictuer[i]);
			imageView.setId(i);
			layout.addView(imageView);
			views.add(layout);
		}
		viewPager.setAdapter(new ViewPageAdapter());
		// This call comes after setAdapter because the pager needs the adapter's page count to
		// move to a page; e.g. position 2 opens on the third drawable.
		viewPager.setCurrentItem(position);
		viewPager.setOnPageChangeListener(new ViewPageAdapter());
		viewGroup = (ViewGroup) findViewById(R.id.viewGroup);
		imageViews = new ImageView[views.size()];
		for (int i = 0; i < views.size(); i++) {
			imageView = new ImageView(this);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
			imageView.setPadding(20, 0, 20, 0);
			imageViews[i] = imageView;
			// The dot for the starting page is drawn as selected, so the indicator agrees with the
			// page that setCurrentItem showed.
			if (i == position) {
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
			// Tapping any page finishes this activity and returns to the screen that opened it.
			views.get(position).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			((ViewPager) container).addView(views.get(position));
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
			Log.i("lrf", "position    " + position);
			// Every dot is reset on each selection, so only the dot at the new index shows
			// game_start2.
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
		viewPager = null;
		viewGroup = null;
		views = null;
		imageView = null;
		imageViews = null;
		super.onDestroy();
	}
}
