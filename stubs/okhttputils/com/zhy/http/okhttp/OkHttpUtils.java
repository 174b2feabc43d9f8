/* Stand-in for okhttputils' OkHttpUtils (outside library not served here): holds the OkHttpClient that every
 * built request runs on, and hands out the PostString builder. */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.PostStringBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static volatile OkHttpClient client;

    public static void initClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static OkHttpClient getOkHttpClient() {
        if (client == null) {
            synchronized (OkHttpUtils.class) {
                if (client == null) {
                    client = new OkHttpClient();
                }
            }
        }
        return client;
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }
}
