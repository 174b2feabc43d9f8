/* Stand-in for Tencent X5's IX5WebChromeClient (outside library not served here): holds the CustomViewCallback
 * type that WebChromeClient.onShowCustomView hands out (the system callback behind it). */
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {

    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
