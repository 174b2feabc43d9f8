/*
 * Thin wrappers over private SharedPreferences: booleans and strings are read and written in the
 * "config" file, while putUserIntPref writes ints to a separate "userID" file.
 */
package com.fenmenia.hypm.support;

import android.content.Context;

/**
 * 存储工具类
 */
public class PrefsUtil {
    /**
     * Returns defValue when the key is absent.
     */
    public static boolean getBooleanPref(Context context, String key, boolean defValue) {
        // All values except the user int share the "config" file.
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static String getStringPref(Context context, String key, String defValue) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putBooleanPref(Context context, String key, boolean value) {
        // commit writes synchronously on the calling thread, and its success result is discarded.
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    /**
     * Values stored here are not visible to the getters, which read "config".
     */
    public static void putUserIntPref(Context context, String key, int value) {
        context.getSharedPreferences("userID", Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    public static void putStringPref(Context context, String key, String value) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
