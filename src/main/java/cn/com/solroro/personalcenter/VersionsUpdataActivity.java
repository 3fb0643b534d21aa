/*
 * Shows a screen with one button, resized to the width and height of a Return_Button built on this
 * activity, that closes the activity when tapped. onCreate finds the button before it is resized
 * and given its listener, and onDestroy clears its background.
 */
package cn.com.solroro.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import cn.com.solroro.R;
import cn.com.solroro.self_adaption_button.Return_Button;

public class VersionsUpdataActivity extends Activity {
    //定义获取屏幕宽度比例按钮
    private Return_Button return_Button;
    //定义按钮
    private Button returnButton;
   private boolean flagss=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.versionsupdataactivity);
        // init must run first, because AlterImage and ListenerIntent both use returnButton, which
        // stays null until init finds it.
        init();
        AlterImage();
        ListenerIntent();


    }

    //按钮点击事件
    public void onButclick(View v){
        // Only a default branch exists, so any view routed here does nothing.
        switch (v.getId()){
            default:
                break;
        }

    }

    //页面转向的方法
    private void intentClass(Class<?> activity){
        Intent intent=new Intent(this,activity);
        startActivity(intent);
    }

    //初始化界面控件
    private void init() {
        //初始化原件
        return_Button = new Return_Button(this);
        returnButton = (Button) findViewById(R.id.experbutton);

    }
    //点击返回按钮关闭页面
    private void ListenerIntent(){
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

    }

    //改变按钮大小
    private void AlterImage(){
        ViewGroup.LayoutParams experbuttonlayoutparams = returnButton.getLayoutParams();
        // The cast drops any fractional part, so a width of 48.7 becomes 48 pixels.
        experbuttonlayoutparams.width = (int) return_Button.getWidth();
        experbuttonlayoutparams.height = (int) return_Button.getHeight();
        returnButton.setLayoutParams(experbuttonlayoutparams);


    }

    @Override
    protected void onDestroy() {
        nullbutton(returnButton);

        super.onDestroy();

    }
    //释放资源
    private void nullbutton(Button button){
        // Resource id 0 removes the background drawable.
        button.setBackgroundResource(0);
    }

}
