/*
 * Sends GET, JSON-body POST and multipart form POST requests through an OkHttpUtils wrapper around
 * one OkHttpClient, and reports each request's lifecycle to a NetHandler. Every request is tagged
 * with its NetMessageInfo's threadName, so cancelTag can later drop it by that name. Each callback
 * calls handler.onStart before sending and handler.onFinish afterwards, with the status code
 * stored on the message first. A response body is parsed into message.beanType by handSuccess,
 * while errors from calls that were not cancelled go to handFailure. Each callback writes into the
 * one NetMessageInfo it was given, so reusing one object across requests mixes their results.
 */
package com.belsabex.framework.net;

import com.belsabex.framework.okhttp.OkHttpUtils;
import com.belsabex.framework.okhttp.builder.GetBuilder;
import com.belsabex.framework.okhttp.builder.PostFormBuilder;
import com.belsabex.framework.okhttp.callback.StringCallback;
import com.belsabex.framework.okhttp.https.HttpsUtils;
import com.belsabex.framework.utils.JSONBeanUtil;
import com.belsabex.framework.utils.Logs;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpUtils {
    public static final String TAG = "HttpUtils";
    private OkHttpUtils okhttpUtils ;
    /**
     * Connect, read and write timeouts in milliseconds: 60 * 1000 = 60000, so one minute each.
     */
    public static final long DEFAULT_MILLISECONDS = 60*1000;
    HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory(null, null,null);

    public HttpUtils() {
        // Builds the client once per HttpUtils instance; its hostname check delegates to
        // HttpsURLConnection's default verifier, so host names are checked the way
        // HttpsURLConnection would check them.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .hostnameVerifier(new HostnameVerifier() {

                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                })
                .build();
        okhttpUtils=new OkHttpUtils(okHttpClient);
    }
    /**
     * Issues a GET to url with the given params and headers, tagged with message.threadName; the
     * result arrives asynchronously through the callback, not as a return value. message must be
     * non-null because its threadName is read while the request is built.
     */
    public void get(Map<String, String> params, String url, final HashMap<String, String> headers, final NetMessageInfo message,final NetHandler handler){
         // The return value is discarded; the call only forces the lazy creation in
         // getOkhttpUtils, and build below fetches the same instance again.
         getOkhttpUtils();
         OkHttpUtils
                .get()
                .url(url)
                .params(params)
                .headers(headers)
                .tag(message.threadName)
                .build(getOkhttpUtils())
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        handler.onStart(message);
                        Logs.d(TAG, "http_request:" + "----------http_onStart()------------");
                        Logs.d(TAG, "http_header:" + request.headers());
                    }

                    @Override
                    public void onAfter(int id,int statuCode) {
                        super.onAfter(id, statuCode);
                        // The status code is written into the message before onFinish, so the
                        // handler reads it from the message rather than from a parameter.
                        message.statuCode = statuCode;
                        handler.onFinish(message);
                        Logs.d(TAG, "http_request:" + "----------http_onFinish()------------");
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Logs.d(TAG, "http_error:" + e.getMessage());
                        // If the call was cancelled, the error is only logged and the handler gets
                        // no onFailure.
                        if(!call.isCanceled()) {
                            HttpUtils.this.handFailure(handler, message, e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logs.d(TAG, "http_response:" + response);
                        // handSuccess decides between onSuccess and onFailure depending on whether
                        // the body parses into message.beanType.
                        HttpUtils.this.handSuccess(handler, message, response);
                    }
                });

    }

    /**
     * post application/json请求
     * @param gsonString
     * @param url
     * @param headers
     * @param message
     * @param handler
     */
    public void postString(String gsonString, final String url, final HashMap<String, String> headers, final NetMessageInfo message, final NetHandler handler){
        Logs.d(TAG, "http_request:" + gsonString);
        Logs.d(TAG, "url:" + url);
        getOkhttpUtils();
        // Sends gsonString as the body with content type application/json in UTF-8; NetWorkHelp's
        // overload without headers passes null for headers here.
        OkHttpUtils
                .postString()
                .url(url)
                .mediaType( MediaType.parse("application/json; charset=utf-8"))
                .content(gsonString)
                .headers(headers)
                .tag(message.threadName)
                .build(getOkhttpUtils())
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        handler.onStart(message);
                        Logs.d(TAG, "http_request:" + "----------http_onStart()------------");
                        Logs.d(TAG, "http_header:" + request.headers());
                    }

                    @Override
                    public void onAfter(int id, int statuCode) {
                        super.onAfter(id, statuCode);
                        message.statuCode = statuCode;
                        handler.onFinish(message);
                        Logs.d(TAG, "http_request:" + "----------http_onFinish()------------");
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Logs.d(TAG, "http_error:" + e.getMessage());
                        // Same cancellation rule as in get: cancelled calls are not reported as
                        // failures.
                        if(!call.isCanceled()) {
                            HttpUtils.this.handFailure(handler, message, e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logs.d(TAG, "http_response:" + response);
                        HttpUtils.this.handSuccess(handler, message, response);
                    }
                });
    }

    /**
     * 表单post请求，图片和参数
     * @param params
     * @param PARAMS_FILE_TAG
     * @param files
     * @param url
     * @param message
     * @param heads
     */
    public void postForm(final Map<String, String> params, String PARAMS_FILE_TAG, final Map<String, File> files, String url, final HashMap<String, String> heads, final NetMessageInfo message, final NetHandler handler,Map<String, String> dataParts) {
        Logs.d(TAG, "http_request:" + "params =" + params);
        Logs.d(TAG, "http_request:" + "url = " + url);
        Logs.d(TAG, "http_request:" + "dataParts = " + dataParts);
        getOkhttpUtils();
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .files(PARAMS_FILE_TAG, files)
                .headers(heads)
                .dataParts(dataParts)
                .tag(message.threadName)
                .build(getOkhttpUtils())
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        // Unlike get and postString, the request headers are not logged here.
                        super.onBefore(request, id);
                        handler.onStart(message);
                        Logs.d(TAG, "http_request:" + "----------http_onStart()------------");
                    }

                    @Override
                    public void onAfter(int id, int statuCode) {
                        super.onAfter(id, statuCode);
                        message.statuCode = statuCode;
                        handler.onFinish(message);
                        Logs.d(TAG, "http_request:" + "----------http_onFinish()------------");
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Logs.d(TAG, "http_error:" + e.getMessage());
                        if(!call.isCanceled()) {
                            HttpUtils.this.handFailure(handler, message, e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logs.d(TAG, "http_response:" + response);
                        HttpUtils.this.handSuccess(handler, message, response);
                    }
                });
    }

    /**
     * tag must equal the threadName of the NetMessageInfo that was used when the request was sent.
     */
    public void cancelTag(String tag){
        getOkhttpUtils().cancelTag(tag);
    }

    /**
     * Cancels requests through the wrapper without filtering by tag.
     */
    public void cancelAll(){
        getOkhttpUtils().cancelAll();
    }

    /**
     * Parses the response into message.beanType with JSONBeanUtil; a null result counts as a parse
     * failure and goes to onFailure with a fixed error text. beanType must be BaseBean or a
     * subclass, because the parsed object is cast to BaseBean. If handler or beanType is null,
     * nothing is reported from here, so the handler gets neither onSuccess nor onFailure for that
     * request.
     */
    private void handSuccess(NetHandler handler, NetMessageInfo message, String response) {
        if(handler != null && message.beanType != null) {
            Object temp = JSONBeanUtil.getObjectFromJson(response, message.beanType);
            if(temp == null) {
                message.errorString = "数据解析失败";
                handler.onFailure(message);
            } else {
                message.responsebean = (BaseBean)temp;
                handler.onSuccess(message);
            }
        }
    }

    /**
     * The exception is not passed on; the handler always receives the same fixed network-error
     * text in message.errorString, and the detail appears only in the log written by onError.
     */
    private void handFailure(NetHandler handler, NetMessageInfo message, Exception e) {
        if(message != null && handler != null) {
            message.errorString = "网络异常，请稍后重试！";
            handler.onFailure(message);
        }
    }
    /**
     * Lazily creates the wrapper with double-checked locking on OkHttpUtils.class. The constructor
     * already sets the field, so this branch runs only if the field is null; the client built here
     * has the same timeouts but not the hostname verifier set in the constructor.
     */
    private OkHttpUtils getOkhttpUtils(){
        if(okhttpUtils == null){
            synchronized (OkHttpUtils.class){
                if(okhttpUtils == null){
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                            .readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                            .writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                            .build();
                    okhttpUtils = new OkHttpUtils(okHttpClient);
                }
            }
        }
        return okhttpUtils;
    }

}
