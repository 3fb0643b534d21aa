// Stand-in for the push service client: there is no push service here, so nothing registers and
// no activity is ever opened from a push click.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;

public class XGPushManager {
    public static void registerPush(Context context) {
    }

    /** The click that opened this activity, or null when it was not opened from a push. */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        return null;
    }
}
