/* Stand-in for okhttputils' built request (outside library not served here): runs the request on
 * OkHttpUtils' client, parses the reply on OkHttp's thread and delivers the result or the error on the main
 * thread. */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.utils.Platform;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;
    /**
     * Always 0 in this stub, whereas the library's RequestCall passes on the id set on the request
     * builder.
     */
    private final int id = 0;

    public RequestCall(Request request) {
        this.request = request;
    }

    /**
     * This stub never calls the callback's onBefore or onAfter, which the library calls on the
     * main thread around the request.
     */
    public <T> void execute(final Callback<T> callback) {
        final Platform platform = Platform.get();
        Call call = OkHttpUtils.getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(platform, call, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        sendError(platform, call, new IOException("HTTP " + response.code() + " " + response.message()), callback);
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    platform.execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                        }
                    });
                } catch (Exception e) {
                    sendError(platform, call, e, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private <T> void sendError(Platform platform, final Call call, final Exception e, final Callback<T> callback) {
        platform.execute(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }
}
