/* Stand-in for Tencent X5's ValueCallback (outside library not served here): receives a value, as the system
 * android.webkit.ValueCallback it stands for (the file chooser's chosen files). */
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
