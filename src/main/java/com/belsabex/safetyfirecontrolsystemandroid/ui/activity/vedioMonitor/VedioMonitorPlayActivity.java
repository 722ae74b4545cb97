/*
 * Shows one device's name and location, taken from the extras set by the list screens, and a play
 * control that opens VedioPlayActivity. The "uniqueId" extra is passed through unchanged to the
 * player.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.vedioMonitor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.VedioPlayActivity;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * 描述: 视频监控的设备详情.
 */

public class VedioMonitorPlayActivity extends BaseActivity {
    private static final String TAG = "VedioMonitorPlayActivity";
    @BindView(R.id.topbar)
    IOTUITopBar topbar;
    @BindView(R.id.ll_topbar)
    LinearLayout llTopbar;
    @BindView(R.id.vedio_monitor_device_name)
    TextView mDeviceName;
    @BindView(R.id.vedio_monitor_device_location)
    TextView mDeviceLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vedio_monitor_play);
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        llTopbar.setBackgroundColor(getResources().getColor(R.color.color_white));
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
    }

    /**
     * Bound by ButterKnife to the vedio_play view; it forwards only the device id, not the name or
     * location.
     */
    @OnClick(R.id.vedio_play)
    public void playVedio() {
        Intent intent = new Intent();
        intent.setClass(this, VedioPlayActivity.class);
        intent.putExtra("uniqueId", getIntent().getStringExtra("uniqueId"));
        startActivity(intent);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        topbar.setBackgroundDividerEnabled(false);
        addCenter(topbar, getResources().getString(R.string.monitor_point_detail));
        // The right button has empty text, and no listener is attached to it.
        topbar.addRightTextButton("", R.id.topbar_right_text_button);
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Extras are read once, at creation; a missing extra passes null to setText.
        mDeviceName.setText(getIntent().getStringExtra("deviceName"));
        mDeviceLocation.setText(getIntent().getStringExtra("deviceLocation"));
    }
}
