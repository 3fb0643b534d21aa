// Stand-in for the share service client: the content to share on WEIXIN_CIRCLE; it goes nowhere.
package com.umeng.socialize.media;

public class CircleShareContent extends ShareContent {
}
