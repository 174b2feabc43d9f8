/* Stand-in for Tencent X5's WebResourceError (outside library not served here): the error of a failed load,
 * passed to WebViewClient.onReceivedError (the project only hands it on). */
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceError {
}
