// Stand-in for the share service client: a controller's settings; there is no share service to reach.
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareConfig {
    public void setPlatforms(SHARE_MEDIA... list) {
    }

    public void removePlatform(SHARE_MEDIA... list) {
    }

    public void setPlatformOrder(SHARE_MEDIA... order) {
    }

    public void setDefaultShareLocation(boolean withLocation) {
    }

    public void setQZoneAddSharePermission(boolean add) {
    }

    public void openSinaSso() {
    }

    public void addFollow(SHARE_MEDIA media, String[] uids) {
    }

    public UMWXHandler supportWXPlatform(Activity activity, String appId, String contentUrl) {
        return new UMWXHandler();
    }

    public UMWXHandler supportWXCirclePlatform(Activity activity, String appId, String contentUrl) {
        return new UMWXHandler();
    }
}
