// Stand-in for the share service client: a controller's settings (the platforms its panel lists).
// There is no share service here, so sign-on, follow and permission settings have nothing to reach.
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareConfig {
    final List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>(Arrays.asList(SHARE_MEDIA.values()));

    public void setPlatforms(SHARE_MEDIA... list) {
        platforms.clear();
        platforms.addAll(Arrays.asList(list));
    }

    public void removePlatform(SHARE_MEDIA... list) {
        platforms.removeAll(Arrays.asList(list));
    }

    /** The listed platforms come first in this order, the others after them. */
    public void setPlatformOrder(SHARE_MEDIA... order) {
        List<SHARE_MEDIA> rest = new ArrayList<SHARE_MEDIA>(platforms);
        platforms.clear();
        for (SHARE_MEDIA media : order) {
            if (rest.remove(media)) {
                platforms.add(media);
            }
        }
        platforms.addAll(rest);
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
