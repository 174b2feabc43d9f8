/* Stand-in for Tencent X5's WebResourceRequest (outside library not served here): the request a load error
 * belongs to, passed to WebViewClient.onReceivedError (the project only hands it on). */
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceRequest {
}
