/* Stand-in for Umeng's PushAgent (outside push SDK, not served here): one agent per process that keeps the
   message handler, notification click handler and sound setting it is given, so that a message can be handed
   to the handler as the push server would (getMessageHandler().dealWithNotificationMessage(context, msg)).
   No push server is reachable here, so register answers onFailure. */
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.api.UPushRegisterCallback;

public class PushAgent {
    private static final String TAG = "PushAgent";
    private static PushAgent instance;

    private final Context context;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler; // kept; taps reach it through the push SDK
    private int notificationPlaySound; // kept; from Android 8 the channel decides the sound

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new PushAgent(app != null ? app : context);
        }
        return instance;
    }

    public void setNotificationPlaySound(int mode) {
        notificationPlaySound = mode;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void register(UPushRegisterCallback callback) {
        String reason = "no push server reachable for " + context.getPackageName();
        Log.i(TAG, "register failed: " + reason);
        callback.onFailure("-1", reason);
    }
}
