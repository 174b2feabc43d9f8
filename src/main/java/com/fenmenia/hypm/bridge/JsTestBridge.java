/*
 * Echo bridge that returns whatever JavaScript sends, through a handler or as a direct return
 * value.
 */
package com.fenmenia.hypm.bridge;

import android.webkit.JavascriptInterface;

import org.json.JSONException;

import wendu.dsbridge.CompletionHandler;

public class JsTestBridge {

    @JavascriptInterface
    public void asyn(Object msg, final CompletionHandler handler) {
        // Completes at once with the same argument, so async calls can be tested.
        handler.complete(msg);
    }

    @JavascriptInterface
    public Object syn(Object msg) throws JSONException {
        // Returns the argument unchanged; the declared JSONException is never thrown.
        return msg;
    }


}
