/*
 * Presents three kinds of device that can be added to a unit and opens the matching detail screen
 * in add mode. onCreate sets the layout, binds the views, and styles the status bar and top bar.
 * initView then reads unitId and unitName from the launching intent. Each click handler forwards
 * those two values with from set to "add".
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.device;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class AddDeviceActivity extends BaseActivity {

  @BindView(R.id.topbar)
  IOTUITopBar topbar;
  @BindView(R.id.ll_topbar)
  LinearLayout llTopbar;
  private String unitId;
  private String unitName;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_device);
    ButterKnife.bind(this);
    // The status bar is made translucent, so the white llTopbar shows behind it, and light mode
    // switches the status icons to dark so they contrast with the white.
    QMUIStatusBarHelper.translucent(this);
    llTopbar.setBackgroundColor(getResources().getColor(R.color.color_white));
    QMUIStatusBarHelper.setStatusBarLightMode(this);
    initView();

  }

  private void initView() {
    // getExtras() must return a bundle, so starting this screen without extras throws here. A
    // missing key only leaves the field null.
    unitId = getIntent().getExtras().getString("unitId");
    unitName = getIntent().getExtras().getString("unitName");
    topbar.setBackgroundDividerEnabled(false);
    addCenter(topbar, "手动添加");
    topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  /**
   * The three handlers put the same extras and differ only in which detail activity they start.
   */
  @OnClick(R.id.tv_fire_device)
  public void onTvFireDeviceClicked() {
    Intent intent = new Intent();
    intent.setClass(this, FireDeviceDetailActivity.class);
    intent.putExtra("from","add");
    intent.putExtra("unitId",unitId);
    intent.putExtra("unitName",unitName);
    startActivity(intent);
  }

  @OnClick(R.id.tv_sensor)
  public void onTvSensorClicked() {
    Intent intent = new Intent();
    intent.setClass(this, SensorDeviceDetailActivity.class);
    intent.putExtra("from","add");
    intent.putExtra("unitId",unitId);
    intent.putExtra("unitName",unitName);
    startActivity(intent);
  }

  @OnClick(R.id.tv_video_device)
  public void onTvVideoDeviceClicked() {
    Intent intent = new Intent();
    intent.setClass(this, VideoDeviceDetailActivity.class);
    intent.putExtra("from","add");
    intent.putExtra("unitId",unitId);
    intent.putExtra("unitName",unitName);
    startActivity(intent);
  }
}
