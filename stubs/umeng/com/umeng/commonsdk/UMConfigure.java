/* Stand-in for Umeng's UMConfigure (outside push SDK, not served here): logs the setup the app gives it (when
   logging is on); there is no Umeng statistics/push back end here, so nothing is sent. */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    private static final String TAG = "UMConfigure";

    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean logEnabled;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, String key, String channelName, int type, String secret) {
        if (logEnabled) {
            Log.i(TAG, "init: package " + context.getPackageName() + ", channel " + channelName
                    + ", device type " + type);
        }
    }
}
