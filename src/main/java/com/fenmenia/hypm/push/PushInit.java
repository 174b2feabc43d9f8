/*
 * Starts the Umeng push service and sets how its messages are shown and handled. init() marks the
 * SDK as initialized in AppConfig and initializes it with the configured key and secret.
 * setupPush() then attaches a click handler, attaches a message handler that draws a custom
 * notification layout for builder id 1, and starts registration. The registration result arrives
 * later on a callback, which stores the device token in AppConfig and broadcasts a status update.
 * The Huawei channel is registered last, using ROApplication's context rather than the context
 * that was passed in.
 */
package com.fenmenia.hypm.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.common.UPushNotificationChannel;
import com.umeng.message.entity.UMessage;
import com.fenmenia.hypm.AppConfig;
import com.fenmenia.hypm.R;
import com.fenmenia.hypm.gloabal.ROApplication;

import org.android.agoo.huawei.HuaWeiRegister;

public class PushInit {
    /**
     * Bound to the main thread's looper and replaced each time setupPush() runs.
     */
    private static Handler mainHandler;

    public static void init(Context context) {
        // Set before the SDK call, so it already reads true while the calls below run.
        AppConfig.umengInitialized = true;
        // The literal "Umeng" is passed as the channel argument, and the secret is passed for
        // push.
        UMConfigure.init(context, AppConfig.appKey,
                "Umeng", UMConfigure.DEVICE_TYPE_PHONE, AppConfig.appSecret);
        setupPush(context);
    }

    private static void setupPush(final Context context) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mainHandler = new Handler(Looper.getMainLooper());
        // Only dealWithCustomAction() departs from the SDK's defaults; the other overrides just
        // call super.
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void openUrl(Context context, UMessage msg) {
                super.openUrl(context, msg);
            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context, msg);
            }

            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // Shows the message's custom payload as a long toast instead of opening anything.
                Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
            }

            @Override
            public void launchApp(Context context, UMessage msg) {
                super.launchApp(context, msg);
            }

        };

        mPushAgent.setNotificationClickHandler(notificationClickHandler);
        mPushAgent.setNotificationPlaySound(1);
        mPushAgent.setMessageHandler(new UmengMessageHandler() {

            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                super.dealWithNotificationMessage(context, msg);
            }

            /**
             * 自定义通知栏样式的回调方法
             * */
            @Override
            public Notification getNotification(Context context, UMessage msg) {
                // builder_id comes with each message. Only 1 gets the custom layout; any other id
                // gets the SDK's standard notification.
                switch (msg.builder_id) {
                    case 1:
                        Notification.Builder builder = null;
                        // From Android O a notification needs a channel, so the SDK's default
                        // channel id is used. Older versions use the channel-less builder.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            NotificationChannel channel = UPushNotificationChannel.getDefaultMode(context);
                            builder = new Notification.Builder(context, channel.getId());
                        } else {
                            builder = new Notification.Builder(context);
                        }
                        RemoteViews myNotificationView = new RemoteViews(context.getPackageName(),
                                R.layout.umeng_notification_view);
                        myNotificationView.setTextViewText(R.id.notification_title, msg.title);
                        myNotificationView.setTextViewText(R.id.notification_text, msg.text);
                        // Both icons come from the superclass helpers, so they follow the same
                        // message settings as the default style.
                        myNotificationView.setImageViewBitmap(R.id.notification_large_icon, getLargeIcon(context, msg));
                        myNotificationView.setImageViewResource(R.id.notification_small_icon,
                                getSmallIconId(context, msg));
                        // setAutoCancel(true) removes the notification once the user taps it.
                        builder.setContent(myNotificationView)
                                .setSmallIcon(getSmallIconId(context, msg))
                                .setTicker(msg.ticker)
                                .setAutoCancel(true);
                        return builder.getNotification();
                    default:
                        //其他builder_id使用默认样式
                        return super.getNotification(context, msg);
                }
            }
        });
        // Registration is asynchronous. The token is known only in onSuccess, so
        // AppConfig.pushToken stays unset until then.
        mPushAgent.register(new UPushRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功返回deviceToken
                Log.i("UmInitConfig", "umeng device token: " + deviceToken);
                AppConfig.pushToken = deviceToken;
                // Success and failure send the same action, so receivers refresh their state
                // either way and must read AppConfig.pushToken to tell the cases apart.
                context.sendBroadcast(new Intent("com.umeng.message.example.action.UPDATE_STATUS"));
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                Log.i("UmInitConfig", "umeng register failed: " + errCode + " " + errDesc);
                context.sendBroadcast(new Intent("com.umeng.message.example.action.UPDATE_STATUS"));
            }
        });
        // Runs right after the Umeng registration starts, without waiting for its callback.
        HuaWeiRegister.register(ROApplication.appContext);
    }
}
