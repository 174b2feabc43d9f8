package com.fenmenia.hypm.support;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.fenmenia.hypm.R;

/**
 * Shows the to-do count as the app's badge: a notification on the app's channel carrying the
 * number, which launchers show on the icon. A count of 0 removes it.
 */
public class BadgeUtils {

    private static final String CHANNEL_ID = "xdzc_hypm_channel_id";
    private static final String CHANNEL_NAME = "xdzc_hypm_notification_name";
    /** Differs from ForegroundService's id 1, so the badge never replaces that notification. */
    private static final int BADGE_NOTIFICATION_ID = 2;

    public static void setBadgeCount(Context context, int count) {
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Zero or negative counts cancel the badge notification instead of showing a number.
        if (count <= 0) {
            manager.cancel(BADGE_NOTIFICATION_ID);
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created once and reused after that; its importance and badge setting
            // can't be changed by the app afterwards.
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                        NotificationManager.IMPORTANCE_HIGH);
                channel.setShowBadge(true);
                manager.createNotificationChannel(channel);
            }
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // setOnlyAlertOnce keeps repeated count updates on the same id from alerting again.
        builder.setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText("待办 " + count)
                .setNumber(count)
                .setOnlyAlertOnce(true);
        // The id is the same each time, so a new count replaces the previous badge notification.
        manager.notify(BADGE_NOTIFICATION_ID, builder.build());
    }
}
