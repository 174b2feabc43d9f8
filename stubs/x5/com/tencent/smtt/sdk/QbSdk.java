/* Stand-in for Tencent X5's QbSdk (outside library not served here): there is no X5 core here, pages run in the
 * system WebView. initX5Environment reports that through the callback (core init finished, X5 view not used),
 * on the main thread after the call returns; no core download happens, so the TbsListener kept here is not
 * called. */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class QbSdk {
    private static TbsListener tbsListener;

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean x5Used);
    }

    public static void setDownloadWithoutWifi(boolean allowed) {
        // No core is downloaded here, on any network: nothing to allow.
    }

    public static void setTbsListener(TbsListener listener) {
        tbsListener = listener;
    }

    public static void initX5Environment(Context context, final PreInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onCoreInitFinished();
                    callback.onViewInitFinished(false);
                }
            }
        });
    }
}
