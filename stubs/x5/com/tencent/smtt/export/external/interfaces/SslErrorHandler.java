/* Stand-in for Tencent X5's SslErrorHandler (outside library not served here): the decision on a certificate
 * error; WebView hands the system android.webkit.SslErrorHandler on behind it. */
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void cancel();
}
