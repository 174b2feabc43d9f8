/*
 * Turns each HTTP response body into the subclass's model type with Gson, and shows a fixed
 * network-error toast whenever the request fails.
 */
package com.fenmenia.hypm.callback;

import com.google.gson.Gson;
import com.fenmenia.hypm.support.ToastUtil;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

public abstract class JsonResponseCallback<T> extends Callback<T>{

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtil.showToast("网络连接异常！");
    }
    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        // string() reads the whole body and closes it, so the body can be consumed only once.
        String jsonString = response.body().string();
        Gson gson = new Gson();
        // the JSON target type is the concrete subclass's type argument
        Type modelType = ((ParameterizedType)this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // The cast above needs a direct subclass that names a concrete type, as in new
        // JsonResponseCallback<VersionBean>(){...}; otherwise it throws ClassCastException. An
        // empty body makes Gson return null.
        return gson.fromJson(jsonString, modelType);
    }
}
