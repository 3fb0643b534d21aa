// Stand-in for the share service client: the content to share on WEIXIN_CIRCLE.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class CircleShareContent extends ShareContent {
    @Override
    public SHARE_MEDIA getPlatform() {
        return SHARE_MEDIA.WEIXIN_CIRCLE;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTargetUrl(String url) {
        targetUrl = url;
    }
}
