/* Stand-in for Tencent X5's SslError (outside library not served here): the certificate error a page load met,
 * passed to WebViewClient.onReceivedSslError (the project only hands it on). */
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
