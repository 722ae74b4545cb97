/*
 * Wraps one OkHttpClient and turns its asynchronous results into Callback calls. The static get,
 * postString and post methods start builders whose RequestCall, once executed, hands its Call and
 * callback back to execute here. Execute enqueues the call; the outcome is parsed on the OkHttp
 * worker thread, then posted through mDelivery. The client's dispatcher is the state that
 * cancelTag and cancelAll work on, and RequestCall must have created its Call before execute reads
 * it through getCall.
 */
package com.belsabex.framework.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.belsabex.framework.okhttp.builder.GetBuilder;
import com.belsabex.framework.okhttp.builder.PostFormBuilder;
import com.belsabex.framework.okhttp.builder.PostStringBuilder;
import com.belsabex.framework.okhttp.callback.Callback;
import com.belsabex.framework.okhttp.request.RequestCall;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Sends requests built by the builders on one OkHttpClient and delivers every result to the main
 * thread. Each instance has its own client, so cancelAll stops only the calls of this instance.
 */
public class OkHttpUtils {
    private OkHttpClient mOkHttpClient;
    private Handler mDelivery;

    public OkHttpUtils(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
        // Bound to the main looper, so runnables posted from OkHttp worker threads run on the UI
        // thread.
        mDelivery = new Handler(Looper.getMainLooper());
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /**
     * Queues the call. A cancelled call, a non-2xx response and an exception from
     * parseNetworkResponse all end in onError, like a failed connection.
     */
    public <T> void execute(final RequestCall requestCall, final Callback<T> callback) {
        // Read once here and captured, so every callback path reports the same id.
        final int id = requestCall.getId();
        requestCall.getCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Status 0 marks that no response arrived, as onAfter documents.
                sendFailResultCallback(call, e, callback, id, 0);
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                try {
                    // Checked before isSuccessful, so a call cancelled after its response came
                    // back is still reported as an error, but with the real status code.
                    if (call.isCanceled()) {
                        sendFailResultCallback(call, new IOException("Canceled!"), callback, id, code);
                        return;
                    }
                    if (!response.isSuccessful()) {
                        sendFailResultCallback(call, new IOException("request failed, response's code is : " + code), callback, id, code);
                        return;
                    }
                    // Parsing runs on the worker thread, and the finally block closes the body
                    // before the main thread sees the result, so parseNetworkResponse must read
                    // everything it needs from the body here.
                    T result = callback.parseNetworkResponse(response, id);
                    sendSuccessResultCallback(result, callback, id, code);
                } catch (Exception e) {
                    // Also catches what parseNetworkResponse throws, and still passes the real
                    // status code to onAfter.
                    sendFailResultCallback(call, e, callback, id, code);
                } finally {
                    // Runs on every path, including the early returns above, so each response body
                    // is closed.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private <T> void sendFailResultCallback(final Call call, final Exception e, final Callback<T> callback, final int id, final int statuCode) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
                // Posted in the same runnable as onError, so onAfter always follows it on the main
                // thread.
                callback.onAfter(id, statuCode);
            }
        });
    }

    private <T> void sendSuccessResultCallback(final T result, final Callback<T> callback, final int id, final int statuCode) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result, id);
                callback.onAfter(id, statuCode);
            }
        });
    }

    /**
     * Cancels the queued and running calls whose request tag equals tag.
     */
    public void cancelTag(Object tag) {
        // tag must be non-null, since equals is called on it; queued calls are scanned first, then
        // those already running.
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public void cancelAll() {
        // Cancelled calls reach onError, through onFailure or through the isCanceled check above.
        mOkHttpClient.dispatcher().cancelAll();
    }
}
