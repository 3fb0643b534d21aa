// Stand-in for the share service client: a share controller. openShare shows a plain dialog that
// lists the configured platforms, each with the content it would share; nothing is sent anywhere.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.ShareContent;
import com.umeng.socialize.media.ShareMedia;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.Map;

public class UMSocialService {
    private final ShareConfig config = new ShareConfig();
    private final Map<SHARE_MEDIA, ShareContent> contents = new HashMap<SHARE_MEDIA, ShareContent>();
    private String appWebSite;
    private String shareContent;
    private UMImage image;

    UMSocialService() {
    }

    public ShareConfig getConfig() {
        return config;
    }

    public void setAppWebSite(String url) {
        appWebSite = url;
    }

    public void setShareContent(String content) {
        shareContent = content;
    }

    /** An image is shared on every platform; a share content only on its own platform. */
    public void setShareMedia(ShareMedia media) {
        if (media instanceof UMImage) {
            image = (UMImage) media;
        } else {
            ShareContent content = (ShareContent) media;
            contents.put(content.getPlatform(), content);
        }
    }

    public void openShare(Activity activity, boolean unused) {
        String[] items = new String[config.platforms.size()];
        for (int i = 0; i < items.length; i++) {
            SHARE_MEDIA platform = config.platforms.get(i);
            ShareContent content = contents.get(platform);
            items[i] = platform + "：" + (content != null ? content.toString()
                    : (shareContent == null ? "" : shareContent) + (appWebSite == null ? "" : " " + appWebSite));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("分享到")
                .setItems(items, null).setNegativeButton("取消", null);
        if (image != null) {
            builder.setIcon(image.getResId());
        }
        builder.show();
    }
}
