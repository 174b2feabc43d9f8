/*
 * Answers whether a runtime permission is currently granted, by comparing ContextCompat's check
 * result with PERMISSION_GRANTED.
 */
package com.fenmenia.hypm.support;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * 权限判断工具类
 */
public class PermissionUtil {

	public static boolean hasPermission(Context context, String permission) {
		return ContextCompat.checkSelfPermission(context, permission)
				== PackageManager.PERMISSION_GRANTED;
	}
}
