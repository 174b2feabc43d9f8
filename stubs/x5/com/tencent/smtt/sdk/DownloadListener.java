/* Stand-in for Tencent X5's DownloadListener (outside library not served here): told when the page starts a
 * download; WebView.setDownloadListener installs a system android.webkit.DownloadListener that calls it. */
package com.tencent.smtt.sdk;

public interface DownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength);
}
