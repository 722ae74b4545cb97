package com.belsabex.framework.okhttp.request;

import com.belsabex.framework.okhttp.OkHttpUtils;
import com.belsabex.framework.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Request;

/**
 * A built request bound to the OkHttpUtils that will send it.
 */
public class RequestCall {
    /**
     * No caller numbers its requests, so every callback receives this id.
     */
    private static final int ID = 0;

    private OkHttpUtils okHttpUtils;
    private Request request;
    private Call call;

    public RequestCall(OkHttpUtils okHttpUtils, Request request) {
        this.okHttpUtils = okHttpUtils;
        this.request = request;
    }

    /**
     * Calls onBefore on the current thread, then queues the request.
     */
    public <T> void execute(Callback<T> callback) {
        call = okHttpUtils.getOkHttpClient().newCall(request);
        callback.onBefore(request, ID);
        okHttpUtils.execute(this, callback);
    }

    public Call getCall() {
        return call;
    }

    public int getId() {
        return ID;
    }
}
