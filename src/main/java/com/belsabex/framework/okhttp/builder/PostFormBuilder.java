package com.belsabex.framework.okhttp.builder;

import com.belsabex.framework.okhttp.OkHttpUtils;
import com.belsabex.framework.okhttp.request.RequestCall;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A multipart/form-data POST: the params and dataParts as text fields, and each file as a part
 * named by the files key.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    private static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    private Map<String, String> params;
    private String fileKey;
    private Map<String, File> files;
    private Map<String, String> dataParts;

    /**
     * May be null.
     */
    public PostFormBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    /**
     * Every file is sent under the part name key. The map key becomes the part's file name.
     */
    public PostFormBuilder files(String key, Map<String, File> files) {
        this.fileKey = key;
        this.files = files;
        return this;
    }

    /**
     * Extra text fields sent with the files. May be null.
     */
    public PostFormBuilder dataParts(Map<String, String> dataParts) {
        this.dataParts = dataParts;
        return this;
    }

    @Override
    public RequestCall build(OkHttpUtils okHttpUtils) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        addTextParts(body, params);
        addTextParts(body, dataParts);
        if (files != null) {
            for (Map.Entry<String, File> entry : files.entrySet()) {
                body.addFormDataPart(fileKey, entry.getKey(), RequestBody.create(MEDIA_TYPE_STREAM, entry.getValue()));
            }
        }
        return new RequestCall(okHttpUtils, newRequestBuilder().url(url).post(body.build()).build());
    }

    private void addTextParts(MultipartBody.Builder body, Map<String, String> parts) {
        if (parts != null) {
            for (Map.Entry<String, String> entry : parts.entrySet()) {
                body.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
    }
}
