// Stand-in for the share service client: what a share controller can be given to share.
package com.umeng.socialize.media;

public interface ShareMedia {
}
