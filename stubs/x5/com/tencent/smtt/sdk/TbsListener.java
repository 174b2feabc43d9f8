/* Stand-in for Tencent X5's TbsListener (outside library not served here): told about downloads and installs of
 * the X5 core. No core is ever downloaded here (see QbSdk), so nothing calls it. */
package com.tencent.smtt.sdk;

public interface TbsListener {
    void onDownloadFinish(int code);

    void onInstallFinish(int code);

    void onDownloadProgress(int progress);
}
