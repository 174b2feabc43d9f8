package com.fenmenia.hypm.bridge;

import android.content.Context;

import com.fenmenia.hypm.support.FileUtils;

/**
 * Empties the app's cache folder (context.getCacheDir()); the folder itself stays.
 */
public class CacheCleaner {

    /**
     * Runs on the calling thread; the whole cache tree is deleted before it returns.
     */
    public static void clear(Context context) {
        FileUtils.clearDirectory(context.getCacheDir());
    }
}
