/*
 * Keeps the app in the foreground with a persistent notification that opens HyHomeActivity when
 * tapped. onCreate reads the stored user code and calls startForeground. onStartCommand rereads it
 * and returns START_STICKY, so the system recreates the service after killing it. onDestroy
 * removes the notification and starts the service again at once, and the new instance's onCreate
 * shows the notification anew. The notification channel id matches the one ROApplication
 * registers.
 */
package com.fenmenia.hypm.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.fenmenia.hypm.R;
import com.fenmenia.hypm.activity.HyHomeActivity;
import com.fenmenia.hypm.support.PrefsUtil;
import com.fenmenia.hypm.gloabal.ROApplication;

public class ForegroundService extends Service {

    private static final String TAG = ForegroundService.class.getSimpleName();
    private String userCode;
    private String channelId = "xdzc_hypm_channel_id";
    private String channelName = "xdzc_hypm_notification_name";
    NotificationChannel notificationChannel = null;

    private void showForegroundNotification() {
        //创建通知
        Notification.Builder builder = new Notification.Builder(this);
        //前台服务
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setShowBadge(true); //是否在久按桌面图标时显示此渠道的通知

            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager notificationManager =
                    (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
            // The builder is replaced so the notification carries the channel id, which Android
            // 8.0 and above require for it to be shown.
            builder = new Notification.Builder(this).setChannelId(channelId);
        }
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setWhen(System.currentTimeMillis());
        builder.setAutoCancel(true);
        builder.setContentTitle("示例运服");
        builder.setContentText("触摸可进入首页");

        //绑定Activity
        boolean isMainActive = ActivityRegistry.isActivityAlive(HyHomeActivity.class);
        if(isMainActive){
            Log.e(TAG, "true isMainActivie:"+isMainActive);
        }else{
            Log.e(TAG, "true isMainActivie:"+isMainActive);
        }
        Intent notifyIntent = new Intent(this, HyHomeActivity.class);
        // FLAG_IMMUTABLE meets the Android 12+ rule that every PendingIntent declare its
        // mutability; with request code 0 and no update flag, a matching earlier PendingIntent is
        // returned unchanged.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notifyIntent, PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(pendingIntent);
        Bitmap largeIcon= BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        // decodeResource returns null when the drawable cannot be decoded as a bitmap, so the
        // large icon is optional.
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }

        // startForeground needs a non-zero id; because it is fixed at 1, each call replaces the
        // same notification.
        startForeground(1, builder.build());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Read on creation, with an empty-string default when nothing is stored.
        userCode = PrefsUtil.getStringPref(ROApplication.appContext, "user_code", "");

        showForegroundNotification();
    }

    @Override
    public void onDestroy() {
        stopForeground(true);// 取消前台服务。
        // On API 26+ startForegroundService is needed to start from the background, and the new
        // instance must call startForeground promptly, which onCreate does through
        // showForegroundNotification.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            Intent intent = new Intent(ROApplication.appContext, ForegroundService.class);
            startForegroundService(intent);
        }else{
            Intent intent = new Intent(ROApplication.appContext, ForegroundService.class);
            startService(intent);
        }
        super.onDestroy();
    }

    //onStartCommand return START_STICKY;
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Reread on every start, so a user code saved after creation is picked up.
        userCode = PrefsUtil.getStringPref(ROApplication.appContext, "user_code", "");
        super.onStartCommand(intent, flags, startId);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only, so clients cannot bind to it.
        return null;
    }
}
