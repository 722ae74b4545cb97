/*
 * Plays a camera's video stream. onCreate sets up the top bar and attaches a MediaController to
 * the VideoView, then posts the camera's uniqueId from the intent to getConnectService. uiSuccess
 * picks that response by its request path, gives the returned url to the VideoView and starts
 * playback. onDestroy stops the player before the activity goes away.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsabex.framework.net.NetMessageInfo;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.belsabex.safetyfirecontrolsystemandroid.bean.AlarmLinkedVediotBean;
import com.belsabex.safetyfirecontrolsystemandroid.net.PackagePostData;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * 描述: 视频播放. 按摄像机的uniqueId取视频连接（播放地址），用系统播放器播放.
 */
public class VedioPlayActivity extends BaseActivity {
    private static final String TAG = "VedioPlayActivity";
    @BindView(R.id.topbar)
    IOTUITopBar topbar;
    @BindView(R.id.ll_topbar)
    LinearLayout llTopbar;
    @BindView(R.id.vedio_view)
    VideoView mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vedio_play);
        ButterKnife.bind(this);
        // The status bar is made translucent over a white top bar, so light mode is switched on to
        // keep the status icons readable against white.
        QMUIStatusBarHelper.translucent(this);
        llTopbar.setBackgroundColor(getResources().getColor(R.color.color_white));
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();

        //获取视频连接
        showProgressHUD("dms/devicePlatform/getConnectService");
        // The request path also serves as the thread name. uiSuccess compares against it to tell
        // this response apart from any other.
        netPost("dms/devicePlatform/getConnectService",
                PackagePostData.getConnectService(getIntent().getStringExtra("uniqueId")), AlarmLinkedVediotBean.class);
    }

    private void initView() {
        topbar.setBackgroundDividerEnabled(false);
        addCenter(topbar, getResources().getString(R.string.vedio_monitor));
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mVideoView.setMediaController(new MediaController(this));
    }

    @Override
    public void uiSuccess(NetMessageInfo info) {
        super.uiSuccess(info);
        if ("dms/devicePlatform/getConnectService".equals(info.threadName)) {
            AlarmLinkedVediotBean bean = (AlarmLinkedVediotBean) info.responsebean;
            // If any level of the response is missing, the player stays idle and no message is
            // shown; playback starts only once a url exists.
            if (bean != null && bean.dataDetail != null && bean.dataDetail.url != null) {
                mVideoView.setVideoURI(Uri.parse(bean.dataDetail.url));
                mVideoView.start();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before the superclass tears the activity down, so the player is not
        // left running.
        mVideoView.stopPlayback();
        super.onDestroy();
    }
}
