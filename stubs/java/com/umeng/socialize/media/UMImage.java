// Stand-in for the share service client: an image to share, from a drawable resource; it goes nowhere.
package com.umeng.socialize.media;

import android.app.Activity;

public class UMImage {
    public UMImage(Activity activity, int resId) {
    }
}
