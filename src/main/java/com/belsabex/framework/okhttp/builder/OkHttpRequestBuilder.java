package com.belsabex.framework.okhttp.builder;

import com.belsabex.framework.okhttp.OkHttpUtils;
import com.belsabex.framework.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.Request;

/**
 * The setters shared by all builders. Each returns the concrete builder, so the calls can come in
 * any order.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    /**
     * The tag is set on the request, so OkHttpUtils.cancelTag can find it.
     */
    @SuppressWarnings("unchecked")
    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    /**
     * May be null for no headers.
     */
    @SuppressWarnings("unchecked")
    public T headers(Map<String, String> headers) {
        this.headers = headers;
        return (T) this;
    }

    public abstract RequestCall build(OkHttpUtils okHttpUtils);

    /**
     * A request builder with the tag and headers already set.
     */
    protected Request.Builder newRequestBuilder() {
        Request.Builder builder = new Request.Builder().tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        return builder;
    }
}
