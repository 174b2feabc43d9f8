package com.fenmenia.hypm.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.fenmenia.hypm.gloabal.ROApplication;

import java.io.File;

/**
 * Folder creation, the installer for a downloaded APK, and facts about the app and this device.
 */
public class DirUtils {

    private static final String TAG = "DirUtils";

    /**
     * Creates the folder and any missing parents; an existing folder is left as it is.
     */
    public static void createDir(String dirPath) {
        File dir = new File(dirPath);
        // A failure is only logged; callers get no signal and must check the folder themselves.
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "could not create " + dirPath);
        }
    }

    /**
     * Hands the APK to the system installer through the app's FileProvider.
     */
    public static void installApk(File apkFile, Activity activity) {
        // Throws IllegalArgumentException when the file lies outside the provider's configured
        // paths; unlike FileUtils.getUriForFile, nothing catches it here.
        Uri apkUri = FileProvider.getUriForFile(activity, FileUtils.AUTHORITY, apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content Uri, which it can't otherwise read.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * versionName from the installed package, or "" when it can't be read.
     */
    public static String getAppVersionName(Context context) {
        try {
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName is null when the manifest sets none.
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "package not found", e);
            return "";
        }
    }

    public static String getOsName() {
        return "Android";
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getMobileVendor() {
        return Build.MANUFACTURER;
    }

    public static String getMobileModel() {
        return Build.MODEL;
    }

    /**
     * The device's ANDROID_ID, read through the application context.
     */
    public static String getDeviceId() {
        // ROApplication.appContext must be set before this runs, or this throws
        // NullPointerException. On Android 8 and later the value differs per signing key and user.
        return Settings.Secure.getString(ROApplication.appContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }
}
