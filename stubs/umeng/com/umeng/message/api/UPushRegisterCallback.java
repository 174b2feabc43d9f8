/* Stand-in for Umeng's UPushRegisterCallback (outside push SDK, not served here): the registration outcome. */
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
