package cn.com.solroro.MyClass;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * 滑出菜单的一项：背景、图标和宽度（像素）。
 */
public class SwipeMenuItem {

	private Context context;
	private Drawable background;
	private int icon;
	private int width;

	public SwipeMenuItem(Context context) {
		this.context = context;
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getWidth() {
		return width;
	}

	/** 这一项显示用的视图：背景上居中显示图标 */
	ImageView createView() {
		ImageView view = new ImageView(context);
		view.setBackground(background);
		view.setScaleType(ImageView.ScaleType.CENTER);
		if (icon != 0) {
			view.setImageResource(icon);
		}
		return view;
	}
}
