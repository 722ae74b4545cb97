package com.belsabex.framework.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The result of a RequestCall. onBefore runs on the sending thread before the request is queued.
 * parseNetworkResponse runs on the okhttp worker thread. onResponse or onError, and then onAfter,
 * run on the main thread.
 */
public abstract class Callback<T> {

    public void onBefore(Request request, int id) {
    }

    /**
     * Called last, after onResponse or onError. statuCode is the HTTP code of the response, or 0
     * when no response arrived (connection failure).
     */
    public void onAfter(int id, int statuCode) {
    }

    /**
     * Called only for a 2xx response. Anything thrown here is reported through onError.
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /**
     * A failed connection, a cancelled call, a non-2xx response or a parse failure.
     */
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
