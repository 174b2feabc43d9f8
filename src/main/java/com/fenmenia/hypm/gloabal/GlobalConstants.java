/*
 * Shared constants: the app's folder under external storage, its log subfolder, and OkHttp media
 * types for JSON and multipart form bodies.
 */
package com.fenmenia.hypm.gloabal;

import android.os.Environment;

import okhttp3.MediaType;

public interface GlobalConstants {
    String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Android/data/com.fenmenia" + ".hypm/";

    String logDir = rootDir + "log/";

    MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
    MediaType formDataType = MediaType.parse("multipart/form-data");
}
