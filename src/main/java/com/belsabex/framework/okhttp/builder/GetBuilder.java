/*
 * Builds a GET RequestCall: url is parsed with HttpUrl, each params entry is appended as an
 * encoded query parameter, and the request takes its tag and headers from newRequestBuilder.
 */
package com.belsabex.framework.okhttp.builder;

import com.belsabex.framework.okhttp.OkHttpUtils;
import com.belsabex.framework.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.HttpUrl;

/**
 * A GET request. The params are added to the query string.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    private Map<String, String> params;

    /**
     * May be null for no query parameters.
     */
    public GetBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    @Override
    public RequestCall build(OkHttpUtils okHttpUtils) {
        // HttpUrl.get throws IllegalArgumentException for a url that is not http or https;
        // parameters are added after any query already in url, so "?a=1" with {b=2} gives
        // "?a=1&b=2".
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return new RequestCall(okHttpUtils, newRequestBuilder().url(urlBuilder.build()).get().build());
    }
}
