// Stand-in for the share service client: the content to share on SINA; it goes nowhere.
package com.umeng.socialize.media;

public class SinaShareContent extends ShareContent {
}
