// Stand-in for the share service client: the text, link and image to share on one platform.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public abstract class ShareContent implements ShareMedia {
    private String appWebSite;
    private String shareContent;
    String title;
    String targetUrl;

    public abstract SHARE_MEDIA getPlatform();

    public void setAppWebSite(String url) {
        appWebSite = url;
    }

    public void setShareContent(String content) {
        shareContent = content;
    }

    /** The panel shows the image given to the controller itself. */
    public void setShareImage(UMImage image) {
    }

    /** The share as the panel shows it: title, text and link. */
    @Override
    public String toString() {
        String link = targetUrl != null ? targetUrl : appWebSite;
        return (title == null ? "" : title + " ") + (shareContent == null ? "" : shareContent)
                + (link == null ? "" : " " + link);
    }
}
