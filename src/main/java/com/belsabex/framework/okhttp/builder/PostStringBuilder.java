/*
 * Builds a POST RequestCall whose body is content encoded under mediaType, with the url, tag and
 * headers set through the shared base builder.
 */
package com.belsabex.framework.okhttp.builder;

import com.belsabex.framework.okhttp.OkHttpUtils;
import com.belsabex.framework.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * A POST whose body is the given string, sent with the given media type.
 */
public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private MediaType mediaType;
    private String content;

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    @Override
    public RequestCall build(OkHttpUtils okHttpUtils) {
        // When mediaType names no charset, OkHttp encodes content as UTF-8.
        RequestBody body = RequestBody.create(mediaType, content);
        return new RequestCall(okHttpUtils, newRequestBuilder().url(url).post(body).build());
    }
}
