/* Stand-in for XXPermissions (outside library, not served here): collects the permissions to ask for, checks
   their grant state and, for the missing ones, asks the system through a headless fragment on the activity
   (PermissionFragment), answering the OnPermission with the outcome; gotoPermissionSettings opens the app's
   page in the system settings. */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

public class XXPermissions {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String permission) {
        if (!permissions.contains(permission)) {
            permissions.add(permission);
        }
        return this;
    }

    public void request(final OnPermission callback) {
        final List<String> granted = new ArrayList<>();
        final List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                    || activity.checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED) {
                granted.add(p);
            } else {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            callback.hasPermission(granted, true);
            return;
        }
        // Fragment transactions belong on the main thread; callers may be on the page bridge's thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PermissionFragment.start(activity, granted, missing, callback);
            }
        });
    }

    public static void gotoPermissionSettings(Context context, List<String> permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
