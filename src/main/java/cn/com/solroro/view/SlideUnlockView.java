/*
 * Draws a track and a block scaled to the view height. Dragging the block to the right end and
 * lifting unlocks the view; any other release animates the block back to the left. Touch handling
 * moves blockLeft, onDraw reads it, and slideBack's animator also writes it, so reset and a new
 * press cancel that animator first. Once unlocked, the block is drawn at maxLeft whatever
 * blockLeft holds, and presses are ignored until reset.
 */
package cn.com.solroro.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.com.solroro.R;

/**
 * 滑动解锁：按住滑块拖到轨道最右端即解锁（setUnLocked(true)）；中途松手滑块滑回起点（setUnLocked(false)）。
 * 轨道和滑块的图片来自属性 slideUnlockBackgroundResource / slideUnlockBlockResource，
 * unLockState 为 true 时滑块一开始就在最右端。
 */
public class SlideUnlockView extends View {

	public interface OnUnLockListener {
		void setUnLocked(boolean isOpened);
	}

	private Drawable background;
	private Drawable block;
	private int blockLeft = 0;
	private boolean unLocked;
	private boolean dragging = false;
	private float downX;
	private int downLeft;
	private ValueAnimator backAnimator;
	private OnUnLockListener onUnLockListener;

	public SlideUnlockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlideUnlockButton);
		background = a.getDrawable(R.styleable.SlideUnlockButton_slideUnlockBackgroundResource);
		block = a.getDrawable(R.styleable.SlideUnlockButton_slideUnlockBlockResource);
		unLocked = a.getBoolean(R.styleable.SlideUnlockButton_unLockState, false);
		a.recycle();
	}

	public void setOnUnLockListener(OnUnLockListener onUnLockListener) {
		this.onUnLockListener = onUnLockListener;
	}

	/** 滑块回到起点，重新上锁 */
	public void reset() {
		if (backAnimator != null) {
			backAnimator.cancel();
		}
		unLocked = false;
		blockLeft = 0;
		invalidate();
	}

	/** 滑块的宽：按轨道高度等比缩放滑块图片 */
	private int blockWidth() {
		// With no block image or no usable intrinsic size, the block falls back to a square as
		// tall as the view.
		if (block == null || block.getIntrinsicWidth() <= 0 || block.getIntrinsicHeight() <= 0) {
			return getHeight();
		}
		// Keeps the image's aspect ratio. For example, a 40x20 image in a view 60 pixels tall
		// gives 40*60/20 = 120 pixels wide.
		return block.getIntrinsicWidth() * getHeight() / block.getIntrinsicHeight();
	}

	private int maxLeft() {
		// Clamped at zero, so in a view narrower than the block the block stays at the left edge.
		// A block reaching this value counts as unlocked.
		return Math.max(getWidth() - blockWidth(), 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (background != null) {
			background.setBounds(0, 0, getWidth(), getHeight());
			background.draw(canvas);
		}
		if (block != null) {
			int left = unLocked ? maxLeft() : blockLeft;
			block.setBounds(left, 0, left + blockWidth(), getHeight());
			block.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 只有按在滑块上才能拖动
			if (unLocked || event.getX() < blockLeft || event.getX() > blockLeft + blockWidth()) {
				return false;
			}
			if (backAnimator != null) {
				backAnimator.cancel();
			}
			dragging = true;
			downX = event.getX();
			downLeft = blockLeft;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (dragging) {
				// Moves the block by the finger's distance from the press point, clamped to
				// 0..maxLeft. For example, downLeft 10 and a 50-pixel move right within a range of
				// 100 gives 60.
				blockLeft = Math.max(0, Math.min(maxLeft(), downLeft + (int) (event.getX() - downX)));
				invalidate();
			}
			return dragging;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!dragging) {
				return false;
			}
			dragging = false;
			// Only ACTION_UP at the far end unlocks. A cancel always slides the block back, even
			// at the end.
			if (event.getAction() == MotionEvent.ACTION_UP && blockLeft >= maxLeft()) {
				unLocked = true;
				invalidate();
				if (onUnLockListener != null) {
					onUnLockListener.setUnLocked(true);
				}
			} else {
				slideBack();
				if (onUnLockListener != null) {
					onUnLockListener.setUnLocked(false);
				}
			}
			return true;
		}
		return super.onTouchEvent(event);
	}

	private void slideBack() {
		// Animates from the current position to 0 over 200 ms and writes blockLeft on each frame,
		// so a new press starts from where the block is drawn.
		backAnimator = ValueAnimator.ofInt(blockLeft, 0);
		backAnimator.setDuration(200);
		backAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				blockLeft = (Integer) animation.getAnimatedValue();
				invalidate();
			}
		});
		backAnimator.start();
	}
}
