/*
 * Builds 120-degree step rotations for a view. One counter, startrightAngel, is shared by all four
 * methods, so each animation starts where the previous one ended, whatever its direction.
 * setFillAfter keeps the view in its final pose.
 */
package cn.com.solroro.MyClass;

import android.view.View;
import android.view.animation.RotateAnimation;

public class Light_Button_RotateAnimation {
	private View light;
	private int startrightAngel = 0; //初始点为零度，以圆心为基准旋转
	
	public Light_Button_RotateAnimation(View light){
		this.light=light;
	}
	/**
	 * From 0, three calls animate 0→-120, -120→-240 and -240→-360, after which the counter resets
	 * to 0 (the same pose). The pivot uses the view's current size, which is 0 before layout.
	 */
	public RotateAnimation Left_Rotate(){
		startrightAngel-=120;  //逆时针旋转120度
		RotateAnimation animations = new RotateAnimation(
				startrightAngel+120, startrightAngel,
				light.getWidth() / 2, light.getHeight() / 2 
		);
		animations.setDuration(500);
		animations.setFillAfter(true);
		// The reset runs after the animation is built, so the returned animation still ends at
		// -360.
		if(startrightAngel<=-360){ //达到360度，回到原点
			startrightAngel=0;
		}
		return animations ;
	}
	
	public RotateAnimation Right_Rotate(){
		startrightAngel+=120;              //顺时针旋转120度
		RotateAnimation animation = new RotateAnimation(
				startrightAngel-120, startrightAngel,
				light.getWidth() / 2, light.getHeight() / 2);
		animation.setDuration(500);
		animation.setFillAfter(true);
		if(startrightAngel>=360){
			startrightAngel=0;
		}
		return animation ;
	}
	/**
	 * Same as above, but the pivot comes from the given size; integer halving turns a width of 101
	 * into 50.
	 */
	public RotateAnimation Left_Rotate(int width,int height){
		startrightAngel-=120;  //逆时针旋转120度
		RotateAnimation animations = new RotateAnimation(
				startrightAngel+120, startrightAngel,
				width / 2, height / 2 
		);
		animations.setDuration(500);
		animations.setFillAfter(true);
		if(startrightAngel<=-360){ //达到360度，回到原点
			startrightAngel=0;
		}
		return animations ;
	}
	
	public RotateAnimation Right_Rotate(int width,int height){
		startrightAngel+=120;              //顺时针旋转120度
		RotateAnimation animation = new RotateAnimation(
				startrightAngel-120, startrightAngel,
				width / 2, height / 2);
		animation.setDuration(500);
		animation.setFillAfter(true);
		if(startrightAngel>=360){
			startrightAngel=0;
		}
		return animation ;
	}
	
	
}
