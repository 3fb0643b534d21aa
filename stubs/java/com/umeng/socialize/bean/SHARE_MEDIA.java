// Stand-in for the share service client: the platforms a share can go to. No share service here.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA { SINA, WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, RENREN, EMAIL, SMS, DOUBAN, TENCENT }
