// Stand-in for the share service client: the content to share on one platform; it goes nowhere.
package com.umeng.socialize.media;

public abstract class ShareContent {
    public void setAppWebSite(String url) {
    }

    public void setShareContent(String content) {
    }

    public void setShareImage(UMImage image) {
    }

    public void setTitle(String title) {
    }

    public void setTargetUrl(String url) {
    }
}
