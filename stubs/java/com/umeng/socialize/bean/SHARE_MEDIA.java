// Stand-in for the share service client: the platforms a share can go to, named as the panel shows them.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA("新浪微博"), WEIXIN("微信"), WEIXIN_CIRCLE("微信朋友圈"), QQ("QQ"), QZONE("QQ空间"),
    RENREN("人人网"), EMAIL("邮件"), SMS("短信"), DOUBAN("豆瓣"), TENCENT("腾讯微博");

    private final String label;

    SHARE_MEDIA(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
