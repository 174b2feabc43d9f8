/*
 * Static lookup from an activity class to one registered instance, used to tell whether a given
 * screen is still alive.
 */
package com.fenmenia.hypm.service;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Activity 注册表，负责所有 Activity 的注册和管理
 */
public class ActivityRegistry {
    /**
     * Keyed by exact class with one instance per key, so a later put for the same class replaces
     * the earlier one; LinkedHashMap keeps insertion order.
     */
    public static HashMap<Class<?>, Activity> activities = new LinkedHashMap<>();

    public static <T extends Activity> T getActivity(Class<T> cls) {
        // Unchecked cast; returns null when the class was never registered.
        return (T) activities.get(cls);
    }

    /**
     * 当前Activity是否存活
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static <T extends Activity> boolean isActivityAlive(Class<T> activityClass){
        // Counts as alive only when registered and neither finishing nor destroyed; isDestroyed
        // needs API 17, hence the TargetApi annotation.
        Activity instance = getActivity(activityClass);
        // Activity 生命周期：onCreate ---> onStart ---> onResume ---> onPause ---> onStop ---> onRestart --->onDestroy
        if(instance != null && !instance.isFinishing() && !instance.isDestroyed()){
            return true;
        }
        return false;
    }

}
