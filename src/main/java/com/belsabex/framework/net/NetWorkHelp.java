/*
 * Wraps HttpUtils for one caller. Each net* method builds a NetMessageInfo from the caller's
 * threadName and bean class and sends the request with the shared mNetHandler, which turns
 * HttpUtils callbacks into calls on the NetWorkHelpInterf. A progress Dialog supplied by the
 * caller can be shown while requests run, and cancelling that dialog cancels every request of this
 * helper. onDestroy cancels all pending requests when the owner goes away.
 */
package com.belsabex.framework.net;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("ALL")
public class NetWorkHelp {
    private Context mContext;
    private NetWorkHelpInterf mInterface;
    private Dialog mProgressHUD;
    private HttpUtils httpUtils;

    private static HashMap<String, String> mHeaderMap = new HashMap();

    private NetHandler mNetHandler = new NetHandler() {
        @Override
        public void onSuccess(NetMessageInfo mes) {
            if(null != mes.responsebean && null != mInterface) {
                if(mes.responsebean.returnCode == 200) {
                    mInterface.uiSuccess(mes);
                } else {
                    mInterface.uiError(mes);
                }
            } else {
                if(null != mInterface) {
                    mInterface.uiSuccess(mes);
                }
            }
        }

        @Override
        public void onFailure(NetMessageInfo mes) {
            if(null != mInterface) {
                mInterface.uiFailure(mes);
            }
        }

        @Override
        public void onFinish(NetMessageInfo mes) {
            if(null != mInterface) {
                mInterface.uiFinish(mes);
            }
        }

    };


    public NetWorkHelp(Context context, NetWorkHelpInterf inface, Dialog progressHUD) {
        mContext = context;
        mInterface = inface;
        mProgressHUD = progressHUD;
        httpUtils = new HttpUtils();
    }


    public Dialog showProgressHUD(String title, String tag) {
        return showProgressHUD(title, tag, null);
    }

    /**
     * Dismisses any current display first, then reuses the one Dialog passed to the constructor,
     * which must be non-null here. Cancelling the dialog cancels all requests of this helper, not
     * only the one for tag; tag is only reported to uiCancel before the optional listener runs.
     */
    public Dialog showProgressHUD(String title, final String tag, final DialogInterface.OnCancelListener listener) {
        dismissHud();
        mProgressHUD.setTitle(title);
        mProgressHUD.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                getHttpUtils().cancelAll();

                if(null != mInterface) {
                    mInterface.uiCancel(tag);
                }

                if(listener != null){
                    listener.onCancel(dialog);
                }
            }
        });
        mProgressHUD.show();
        return mProgressHUD;
    }

    public void dismissHud() {
        if(mProgressHUD != null) {
            mProgressHUD.dismiss();
        }
    }

    public void onDestroy() {
        getHttpUtils().cancelAll();
    }

    /**
     * tag must equal the threadName given to the net* call that started the request.
     */
    public void cancelwhichNet(String tag) {
        getHttpUtils().cancelTag(tag);
    }

    public void netGet(String threadName, Map<String, String> params, String url, Class<?> beanClass, HashMap<String, String> headers) {
        getHttpUtils().get(params,url,headers,new NetMessageInfo(threadName,beanClass), mNetHandler);
    }

    public void netPostString(String threadName, String jsonString, String url, Class<?> beanClass,HashMap<String, String> headers) {
        getHttpUtils().postString(jsonString,url,headers,new NetMessageInfo(threadName,beanClass), mNetHandler);
    }
    public void netPostString(String threadName, String jsonString, String url, Class<?> beanClass) {
        getHttpUtils().postString(jsonString,url,null,new NetMessageInfo(threadName,beanClass), mNetHandler);
    }

    /**
     * Passes null headers; tag here is the form field name for the files, not the cancel tag,
     * which is threadName.
     */
    public void netPostForm(String threadName, HashMap<String, String> params, String tag, HashMap<String, File> files, String url, Class<?> beanClass, HashMap<String, String> dataParts) {
        getHttpUtils().postForm(params,tag,files,url,null,new NetMessageInfo(threadName,beanClass), mNetHandler,dataParts);
    }
    public void netPostForm(String threadName, HashMap<String, String> params, HashMap<String, String> headers, String tag, HashMap<String, File> files, String url, Class<?> beanClass, HashMap<String, String> dataParts) {
        getHttpUtils().postForm(params,tag,files,url,headers,new NetMessageInfo(threadName,beanClass), mNetHandler,dataParts);
    }
    /**
     * Creates HttpUtils only if the field is null; the constructor already sets it.
     */
    private HttpUtils getHttpUtils(){
        if(httpUtils == null){
            synchronized (HttpUtils.class){
                if(httpUtils == null){
                    httpUtils = new HttpUtils();
                }
            }
        }
        return httpUtils;
    }

    /**
     * Every call clears and refills the one static map and returns it, so a map returned earlier
     * changes on the next call, whichever instance made it.
     */
    public static HashMap<String, String> getHttpHeaders(String wifiToken) {
        mHeaderMap.clear();
        mHeaderMap.put("token", wifiToken);
        return mHeaderMap;
    }

}
