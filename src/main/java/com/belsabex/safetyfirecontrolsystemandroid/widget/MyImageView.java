package com.belsabex.safetyfirecontrolsystemandroid.widget;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.belsabex.framework.net.NetMessageInfo;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseImageView;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.QueryFileBean;
import com.belsabex.safetyfirecontrolsystemandroid.net.PackagePostData;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.ImagePlayActivity;
import com.bumptech.glide.Glide;

/**
 * Shows an uploaded picture by its md5: queryFile asks the file service for the picture's path,
 * then the picture is loaded into this view. Set the view as its own click listener to open the
 * loaded picture full screen.
 */
public class MyImageView extends BaseImageView implements View.OnClickListener {
    /**
     * The md5 last asked for. A recycled row may ask again before an older answer arrives, and
     * only the answer for this md5 is shown.
     */
    private String mMd5;
    /**
     * Null until the picture's path has arrived, so taps before then do nothing.
     */
    private String mUrl;

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void queryFile(String md5) {
        if (TextUtils.equals(md5, mMd5) && mUrl != null) {
            return;
        }
        mMd5 = md5;
        mUrl = null;
        setImageDrawable(null);
        netPostFile("fs/index/queryFile", PackagePostData.getPlanePicturePath(md5), QueryFileBean.class);
    }

    /**
     * The file service answers without a returnCode, so its result is read here rather than in
     * uiSuccess. An answer that arrives after the view left the screen (its screen closed, or its
     * row scrolled away) is dropped: Glide cannot load into a closed screen.
     */
    @Override
    public void uiFinish(NetMessageInfo info) {
        super.uiFinish(info);
        if ("fs/index/queryFile".equals(info.threadName) && ViewCompat.isAttachedToWindow(this)) {
            QueryFileBean responsebean = (QueryFileBean) info.responsebean;
            if (responsebean != null && responsebean.path != null
                    && (responsebean.md5 == null || responsebean.md5.equals(mMd5))) {
                mUrl = "https://files.example:8001/fs/img/" + responsebean.path;
                Glide.with(this).load(mUrl).into(this);
            }
        }
    }

    /**
     * Silent: a picture that cannot be found just stays empty.
     */
    @Override
    public void uiError(NetMessageInfo info) {
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(mUrl)) {
            Intent intent = new Intent();
            intent.setClass(getContext(), ImagePlayActivity.class);
            intent.putExtra("url", mUrl);
            getContext().startActivity(intent);
        }
    }
}
