// Stand-in for the share service client: the WeChat settings; there is no WeChat here to pass them to
// (the panel shows the titles and links of the share contents instead).
package com.umeng.socialize.controller;

public class UMWXHandler {
    UMWXHandler() {
    }

    public void setWXTitle(String title) {
    }

    public void setCircleTitle(String title) {
    }

    public void setContentURL(String url) {
    }
}
