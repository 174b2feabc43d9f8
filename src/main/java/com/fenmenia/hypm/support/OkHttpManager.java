/*
 * Holds one process-wide OkHttpClient behind a lazily created singleton and hands out new request
 * builders from the OkHttp utility library. The client is either the one passed to the first
 * getInstance call or one built with long timeouts, a larger connection pool, and HTTP/2 with
 * HTTP/1.1 fallback.
 */
package com.fenmenia.hypm.support;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.utils.Platform;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

public class OkHttpManager {
    private OkHttpClient client;
    private static volatile OkHttpManager instance;
    private Platform platform;

    /**
     * A client passed in here is kept; with null, one is built with the timeouts and pool below.
     */
    public OkHttpManager(OkHttpClient okHttpClient) {
        if (okHttpClient == null) {
            this.client = new OkHttpClient();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.readTimeout(100, TimeUnit.SECONDS);//设置读取超时时间

            builder.connectTimeout(60, TimeUnit.SECONDS);//设置连接超时时间

            builder.writeTimeout(60, TimeUnit.SECONDS); //设置写入超时时间


            // Keeps up to 32 idle connections, each for at most five minutes.
            builder.connectionPool(new ConnectionPool(32, 5L, TimeUnit.MINUTES));

            List<Protocol> protocols = new ArrayList<>();
            protocols.add(Protocol.HTTP_2);
            protocols.add(Protocol.HTTP_1_1);
            builder.protocols(protocols);
            this.client = builder.build();
            this.platform = Platform.get();
        } else {
            this.client = okHttpClient;
            this.platform = Platform.get();
        }
    }

    public static OkHttpManager getInstance() {
        return getInstance(null);
    }

    public static OkHttpManager getInstance(OkHttpClient okHttpClient) {
        // Double-checked locking on the volatile field: only the first call creates the instance,
        // and a client passed to any later call is ignored.
        if (instance == null) {
            synchronized (OkHttpManager.class) {
                if (instance == null) {
                    instance = new OkHttpManager(okHttpClient);
                }
            }
        }

        return instance;
    }

    /**
     * The builders are created fresh on each call and are not handed this instance's client.
     */
    public static GetBuilder newGetBuilder() {
        return new GetBuilder();
    }

    public static PostStringBuilder newPostStringBuilder() {
        return new PostStringBuilder();
    }

    public static PostFormBuilder newPostFormBuilder() {
        return new PostFormBuilder();
    }
}
