package cn.com.solroro.MyClass;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

/**
 * 屏幕适配：窗口宽高和密度；按钮图片的尺寸按 “图片尺寸 × 窗口宽 / 设计稿宽(720)” 缩放。
 * 图片尺寸取自调用方只解码边界得到的 options.outWidth / outHeight。
 */
public class Screen_Scale {

	/** 切图所依据的屏幕宽度 */
	private static final double DESIGN_WIDTH = 720.0;

	private double windowwidth;
	private double windowheight;
	private double windowdensity;
	private double imagewidth;
	private double imageheight;

	public Screen_Scale(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		windowwidth = dm.widthPixels;
		windowheight = dm.heightPixels;
		windowdensity = dm.density;
	}

	public Screen_Scale(Context context, BitmapFactory.Options options) {
		this(context);
		imagewidth = options.outWidth * windowwidth / DESIGN_WIDTH;
		imageheight = options.outHeight * windowwidth / DESIGN_WIDTH;
	}

	public double getWindowwidth() {
		return windowwidth;
	}

	public double getWindowheight() {
		return windowheight;
	}

	public double getWindowdensity() {
		return windowdensity;
	}

	// 以下各按钮的尺寸都是同一条规则，只是名字随按钮不同
	public double getbigwidth() {
		return imagewidth;
	}

	public double getbigheight() {
		return imageheight;
	}

	public double getWidth() {
		return imagewidth;
	}

	public double getHeight() {
		return imageheight;
	}

	public double getSmallwidth() {
		return imagewidth;
	}

	public double getSmallheight() {
		return imageheight;
	}

	public double getSmallswidth() {
		return imagewidth;
	}

	public double getSmallsheight() {
		return imageheight;
	}

	public double getFaceplalewidth() {
		return imagewidth;
	}

	public double getFaceplaleheight() {
		return imageheight;
	}

	public double getExperreturnwidth() {
		return imagewidth;
	}

	public double getExperreturnheight() {
		return imageheight;
	}

	public double getLinewidth() {
		return imagewidth;
	}

	public double getLineheight() {
		return imageheight;
	}

	public double getMusicon_offwidth() {
		return imagewidth;
	}

	public double getMusicon_offheight() {
		return imageheight;
	}

	public double getPersonagewidth() {
		return imagewidth;
	}

	public double getPersonageheght() {
		return imageheight;
	}
}
