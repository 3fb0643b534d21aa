// Stand-in for the share service client: the WeChat settings; there is no WeChat here to pass them to.
package com.umeng.socialize.controller;

public class UMWXHandler {
    public void setWXTitle(String title) {
    }

    public void setCircleTitle(String title) {
    }

    public void setContentURL(String url) {
    }
}
