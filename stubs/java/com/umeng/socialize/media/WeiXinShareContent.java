// Stand-in for the share service client: the content to share on WEIXIN; it goes nowhere.
package com.umeng.socialize.media;

public class WeiXinShareContent extends ShareContent {
}
