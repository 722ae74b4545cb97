package com.belsabex.framework.net;

/**
 * Receives the result of one HttpUtils request. onStart comes first, then onSuccess or onFailure,
 * then onFinish. onStart runs on the thread that sent the request; the others run on the main
 * thread.
 */
public abstract class NetHandler {

    /**
     * Does nothing by default, since the main handler in NetWorkHelp does not need it.
     */
    public void onStart(NetMessageInfo message) {
    }

    public abstract void onSuccess(NetMessageInfo message);

    public abstract void onFailure(NetMessageInfo message);

    public abstract void onFinish(NetMessageInfo message);
}
