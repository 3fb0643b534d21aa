// Stand-in for the share service client: a share controller. There is no share service here: it keeps
// nothing, sends nothing and shows no share panel.
package com.umeng.socialize.controller;

import android.app.Activity;

public class UMSocialService {
    private final ShareConfig config = new ShareConfig();

    public ShareConfig getConfig() {
        return config;
    }

    public void setAppWebSite(String url) {
    }

    public void setShareContent(String content) {
    }

    public void setShareMedia(Object media) {
    }

    public void openShare(Activity activity, boolean unused) {
    }
}
