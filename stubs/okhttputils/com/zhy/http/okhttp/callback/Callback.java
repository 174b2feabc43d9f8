/* Stand-in for okhttputils' Callback (outside library not served here): parseNetworkResponse runs on OkHttp's
 * thread; onResponse, onError and inProgress are called on the main thread. */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /** progress from 0 to 1 of total bytes; nothing by default. */
    public void inProgress(float progress, long total, int id) {
    }
}
