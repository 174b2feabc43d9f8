/* Stand-in for Tencent X5's JsResult (outside library not served here): the answer to a page's alert/confirm
 * dialog; WebView hands the system android.webkit.JsResult on behind it. */
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
    void confirm();

    void cancel();
}
