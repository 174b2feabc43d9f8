/* Stand-in for okhttputils' PostStringBuilder (outside library not served here): builds a POST whose body is
 * the given string with the given media type. */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private String content;
    private MediaType mediaType;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public RequestCall build() {
        // With a null type no Content-Type is sent; okhttputils uses text/plain.
        RequestBody body = RequestBody.create(mediaType, content == null ? "" : content);
        return new RequestCall(requestBuilder().post(body).build());
    }
}
