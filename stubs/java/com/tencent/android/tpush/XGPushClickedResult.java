// Stand-in for the push service client: the push click that opened an activity.
package com.tencent.android.tpush;

public class XGPushClickedResult {
}
