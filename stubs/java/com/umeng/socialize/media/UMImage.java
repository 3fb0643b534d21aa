// Stand-in for the share service client: an image to share, from a drawable resource.
package com.umeng.socialize.media;

import android.app.Activity;

public class UMImage implements ShareMedia {
    private final int resId;

    public UMImage(Activity activity, int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
