/*
 * Shows a form that either adds a new video device or shows and edits an existing one, depending
 * on the "from" intent extra. onCreate binds the views and calls initView, which reads the extras,
 * sets up the top bar and requests the device type list; in detail mode it also fills the form
 * from the passed DeviceInfoModel. The picker rows, the area screen and the scan screen write
 * their choices into the text views and into shared fields such as tempDeviceTypeCode,
 * tempDeviceModelCode and areaTreeModel. Save runs inputCheck and then posts an add or edit
 * request. uiSuccess matches each response by its request path and closes the screen after a save.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.device;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsabex.framework.net.BaseBean;
import com.belsabex.framework.net.NetMessageInfo;
import com.belsabex.framework.permission.PermissionCallback;
import com.belsabex.framework.utils.IOTUIToast;
import com.belsabex.framework.utils.Logs;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.belsabex.safetyfirecontrolsystemandroid.bean.QueryDeviceModleByTypeBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.QueryEleInfoByCodeListBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.AreaTreeModel;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.DeviceInfoModel;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.DeviceModleByType;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.EleInfoModel;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.HemuDeviceParam;
import com.belsabex.safetyfirecontrolsystemandroid.net.PackagePostData;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.area.AreaChoiceByUnitActivity;
import com.belsabex.safetyfirecontrolsystemandroid.widget.MyBottomSheet;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class VideoDeviceDetailActivity extends BaseActivity {

  @BindView(R.id.topbar)
  IOTUITopBar topbar;
  @BindView(R.id.ll_topbar)
  LinearLayout llTopbar;
  @BindView(R.id.et_device_name)
  EditText etDeviceName;
  @BindView(R.id.tv_device_type)
  TextView tvDeviceType;
  @BindView(R.id.lin_device_type)
  LinearLayout linDeviceType;
  @BindView(R.id.tv_device_model)
  TextView tvDeviceModel;
  @BindView(R.id.lin_device_model)
  LinearLayout linDeviceModel;
  @BindView(R.id.et_device_serial_number)
  EditText etDeviceSerialNumber;
  @BindView(R.id.iv_scan)
  ImageView ivScan;
  @BindView(R.id.tv_video_device_type)
  TextView tvVideoDeviceType;
  @BindView(R.id.lin_video_device_type)
  LinearLayout linVideoDeviceType;
  @BindView(R.id.tv_buildings)
  TextView tvBuildings;
  @BindView(R.id.lin_buildings)
  LinearLayout linBuildings;
  @BindView(R.id.et_address)
  EditText etAddress;
  @BindView(R.id.et_wifi_name)
  EditText etWifiName;
  @BindView(R.id.et_wifi_pass_word)
  EditText etWifiPassWord;
  @BindView(R.id.lin_qr_code)
  LinearLayout linQrCode;

  /**
   * Set only by the area picker result, so it is null unless an area was chosen on this screen.
   */
  private AreaTreeModel areaTreeModel;
  /**
   * Read from the extras in initView. bindData reads it, and in detail mode the type-name lookup
   * in uiSuccess reads it too.
   */
  private DeviceInfoModel deviceInfoModel;
  /**
   * These are compared with the "from" extra. Any other value leaves the title unset and makes
   * save do nothing after its check.
   */
  private static String ADD = "add";
  private static String DETAIL = "detail";
  /**
   * Both request codes let onActivityResult tell the area picker result apart from the scan
   * result.
   */
  private static int REQUEST_CHOOSE_AREA = 300;
  private static int REQ_SCAN = 100;
  private String from = "";
  private String unitId = "";
  private String unitName = "";
  //设备类型、型号
  private String tempDeviceTypeCode = "";
  /**
   * Both codes start empty, so inputCheck fails until a type and a model are picked or loaded by
   * bindData.
   */
  private String tempDeviceModelCode = "";
  //获取二维码用到的id
  private String uniqueId = "";

  /**
   * Replaced as a whole when the type dictionary response arrives. It stays empty until then, so
   * the type row does nothing.
   */
  private List<EleInfoModel> deviceTypeList = new ArrayList<>();
  /**
   * Emptied whenever a different type is picked, and refilled only by a model query response that
   * has at least one entry.
   */
  private List<DeviceModleByType> deviceModleByTypeList = new ArrayList<>();

  private String[] askForCameraPermission = {Manifest.permission.CAMERA};

  /**
   * Every getExtras call assumes the starting intent carries extras; if it has none, the exception
   * is caught and logged in onCreate.
   */
  private void initView() {
    from = getIntent().getExtras().getString("from");
    unitId = getIntent().getExtras().getString("unitId");
    unitName = getIntent().getExtras().getString("unitName");
    deviceInfoModel = (DeviceInfoModel) getIntent().getExtras().getParcelable("deviceInfoModel");

    topbar.setBackgroundDividerEnabled(false);

    if (ADD.equals(from)) {
      addCenter(topbar, "添加视频设备");
    } else if (DETAIL.equals(from)) {
      addCenter(topbar, "视频设备详情");
    }
    topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    topbar.addRightTextButton("保存", R.id.topbar_right_text_button)
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (inputCheck()) {
              if (ADD.equals(from)) {
                addDevice();
              } else if (DETAIL.equals(from)) {
                editDevice();
              }
            } else {
              IOTUIToast.showShort(VideoDeviceDetailActivity.this, "请输入完整信息");
            }
          }
        });

    // The type dictionary is requested in both modes. In detail mode the type name is shown only
    // once that response arrives in uiSuccess.
    queryEleInfoByCodeList();

    // In add mode the type and model can be picked and a serial can be scanned. In detail mode
    // they are locked and the QR code row is shown instead.
    if (ADD.equals(from)) {
      linDeviceType.setClickable(true);
      linDeviceModel.setClickable(true);
      linQrCode.setVisibility(View.GONE);
      ivScan.setVisibility(View.VISIBLE);
    } else if (DETAIL.equals(from)) {
      bindData();
      linDeviceType.setClickable(false);
      linDeviceModel.setClickable(false);
      linQrCode.setVisibility(View.VISIBLE);
      ivScan.setVisibility(View.GONE);
    }
  }

  /**
   * Fills the form from the saved device and disables the serial number field so it cannot change.
   * The numeric type and model are turned into strings, for example deviceType 7 becomes "7", so
   * they match picker tags and pass inputCheck. The type's display name is not set here.
   */
  private void bindData() {
    if (deviceInfoModel != null) {
      etDeviceName.setText(deviceInfoModel.deviceName);
      tvDeviceModel.setText(deviceInfoModel.deviceModelName);
      tvVideoDeviceType.setText(deviceInfoModel.hemuDeviceParam.type);
      etDeviceSerialNumber.setText(deviceInfoModel.imei);
      etDeviceSerialNumber.setEnabled(false);
      tvBuildings.setText(deviceInfoModel.unitBuildFloorName);
      etAddress.setText(deviceInfoModel.deviceLocation);
      etWifiName.setText(deviceInfoModel.hemuDeviceParam.wifiName);
      etWifiPassWord.setText(deviceInfoModel.hemuDeviceParam.wifiPassword);

      tempDeviceTypeCode = deviceInfoModel.deviceType + "";
      tempDeviceModelCode = deviceInfoModel.deviceModel + "";

      uniqueId = deviceInfoModel.uniqueId;
    }
  }

  /**
   * Asks only for the "devicetype" dictionary. The same path string is the progress key and the
   * name that uiSuccess matches on.
   */
  private void queryEleInfoByCodeList() {
    List<String> list = new ArrayList<>();
    list.add("devicetype");
    showProgressHUD("bms/ele/queryEleInfoByCodeList");
    netPost("bms/ele/queryEleInfoByCodeList", PackagePostData.queryEleInfoByCodeList(list),
        QueryEleInfoByCodeListBean.class);
  }

  /**
   * Requests the models for the given type code; the response fills deviceModleByTypeList in
   * uiSuccess.
   */
  private void queryDeviceModleByType(String type) {
    showProgressHUD("dms/deviceModel/QueryDeviceModleByType");
    netPost("dms/deviceModel/QueryDeviceModleByType",
        PackagePostData.queryDeviceModleByType(3, type), QueryDeviceModleByTypeBean.class);
  }

  /**
   * Collects the trimmed video type and Wi-Fi fields into a HemuDeviceParam, then posts it with
   * the area, codes, name, serial, address and unit.
   */
  private void addDevice() {
    showProgressHUD("dms/device/add");
    HemuDeviceParam deviceParam = new HemuDeviceParam();
    deviceParam.type = tvVideoDeviceType.getText().toString().trim();
    deviceParam.wifiName = etWifiName.getText().toString().trim();
    deviceParam.wifiPassword = etWifiPassWord.getText().toString().trim();
    netPost("dms/device/add",
        PackagePostData.addDevice(areaTreeModel, "2", 3, "", etAddress.getText().toString().trim(),
            tempDeviceModelCode, etDeviceName.getText().toString().trim(), 0, tempDeviceTypeCode,
            etDeviceSerialNumber.getText().toString().trim(), "4", unitId, unitName, "", null,
            deviceParam), BaseBean.class);
  }

  /**
   * Same request shape as addDevice, but goes to the edit path and also passes uniqueId.
   * areaTreeModel may be null here, because inputCheck requires it only in add mode.
   */
  private void editDevice() {
    showProgressHUD("dms/device/EditDevice");
    HemuDeviceParam deviceParam = new HemuDeviceParam();
    deviceParam.type = tvVideoDeviceType.getText().toString().trim();
    deviceParam.wifiName = etWifiName.getText().toString().trim();
    deviceParam.wifiPassword = etWifiPassWord.getText().toString().trim();
    netPost("dms/device/EditDevice",
        PackagePostData.editDevice(areaTreeModel, "2", 3, "", etAddress.getText().toString().trim(),
            tempDeviceModelCode, etDeviceName.getText().toString().trim(), 0, tempDeviceTypeCode,
            etDeviceSerialNumber.getText().toString().trim(), "4", unitId, unitName, "", uniqueId,
            null, deviceParam), BaseBean.class);
  }

  /**
   * Returns false at the first empty required field. The area is required only when adding. For
   * example, in detail mode with no new area chosen and every field filled, it returns true.
   */
  private boolean inputCheck() {
    if (TextUtils.isEmpty(etDeviceName.getText().toString().trim())) {
      return false;
    }
    if (TextUtils.isEmpty(tempDeviceTypeCode)) {
      return false;
    }
    if (TextUtils.isEmpty(tempDeviceModelCode)) {
      return false;
    }
    if (TextUtils.isEmpty(etDeviceSerialNumber.getText().toString().trim())) {
      return false;
    }
    if (TextUtils.isEmpty(tvVideoDeviceType.getText().toString().trim())) {
      return false;
    }
    if (null == areaTreeModel && ADD.equals(from)) {
      return false;
    }
    if (TextUtils.isEmpty(etWifiName.getText().toString().trim())) {
      return false;
    }
    if (TextUtils.isEmpty(etWifiPassWord.getText().toString().trim())) {
      return false;
    }
    return true;
  }

  /**
   * Opens nothing while the type list is empty. checkPosition ends as the last entry whose name
   * equals the shown text, or -1 if none match.
   */
  @OnClick(R.id.lin_device_type)
  public void onLinDeviceTypeClicked() {
    try {
      if (deviceTypeList != null && deviceTypeList.size() > 0) {
        MyBottomSheet.MyBottomSheetBuilder builder =
            new MyBottomSheet.MyBottomSheetBuilder(this, true);
        int checkPosition = -1;
        for (int i = 0; i < deviceTypeList.size(); i++) {
          if (tvDeviceType.getText().toString().equals(deviceTypeList.get(i).name)) {
            checkPosition = i;
          }
          builder.addItem(deviceTypeList.get(i).name, deviceTypeList.get(i).code);
        }
        builder.setCancelText("取消").setCheckedIndex(checkPosition)
            .setItemTextGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
            .isShowDivider(false)
            .setOnSheetItemClickListener(
                new MyBottomSheet.MyBottomSheetBuilder.OnSheetItemClickListener() {
                  @Override
                  public void onClick(Dialog dialog, View itemView, int position, String tag) {

                    // Picking the type that is already set keeps the current model. A different
                    // type clears the model text, the model code and the model list, so the model
                    // row stays empty until a model response comes back.
                    if (!tempDeviceTypeCode.equals(tag)) {
                      tempDeviceTypeCode = tag;
                      // Models are fetched only for type "7". For other types the model list stays
                      // empty.
                      deviceModleByTypeList = new ArrayList<>();
                      if ("7".equals(tag)) {
                        queryDeviceModleByType(tag);
                      }
                      tvDeviceModel.setText("");
                      tempDeviceModelCode = "";
                    }
                    tvDeviceType.setText(deviceTypeList.get(position).name);
                    dialog.dismiss();
                  }
                }).build().show();
      }
    } catch (Exception e) {
      Logs.fatalException(e);
    }
  }

  /**
   * Each item's tag is the model code as a string, and picking an item stores it in
   * tempDeviceModelCode for the save request.
   */
  @OnClick(R.id.lin_device_model)
  public void onLinDeviceModelClicked() {
    try {
      if (deviceModleByTypeList != null && deviceModleByTypeList.size() > 0) {
        MyBottomSheet.MyBottomSheetBuilder builder =
            new MyBottomSheet.MyBottomSheetBuilder(this, true);
        int checkPosition = -1;
        for (int i = 0; i < deviceModleByTypeList.size(); i++) {
          if (tvDeviceModel.getText().toString().equals(deviceModleByTypeList.get(i).name)) {
            checkPosition = i;
          }
          builder.addItem(deviceModleByTypeList.get(i).name, deviceModleByTypeList.get(i).code + "");
        }
        builder.setCancelText("取消").setCheckedIndex(checkPosition)
            .setItemTextGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
            .isShowDivider(false)
            .setOnSheetItemClickListener(
                new MyBottomSheet.MyBottomSheetBuilder.OnSheetItemClickListener() {
                  @Override
                  public void onClick(Dialog dialog, View itemView, int position, String tag) {

                    tempDeviceModelCode = tag;
                    tvDeviceModel.setText(deviceModleByTypeList.get(position).name);
                    dialog.dismiss();
                  }
                }).build().show();
      }
    } catch (Exception e) {
      Logs.fatalException(e);
    }
  }

  /**
   * Offers the same entries as the model picker but stores only the chosen name in
   * tvVideoDeviceType, which is sent as the video type when saving.
   */
  @OnClick(R.id.lin_video_device_type)
  public void onLinVideoDeviceTypeClicked() {
    try {
      if (deviceModleByTypeList != null && deviceModleByTypeList.size() > 0) {
        MyBottomSheet.MyBottomSheetBuilder builder =
            new MyBottomSheet.MyBottomSheetBuilder(this, true);
        int checkPosition = -1;
        for (int i = 0; i < deviceModleByTypeList.size(); i++) {
          if (tvVideoDeviceType.getText().toString().equals(deviceModleByTypeList.get(i).name)) {
            checkPosition = i;
          }
          builder.addItem(deviceModleByTypeList.get(i).name, deviceModleByTypeList.get(i).code + "");
        }
        builder.setCancelText("取消").setCheckedIndex(checkPosition)
            .setItemTextGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
            .isShowDivider(false)
            .setOnSheetItemClickListener(
                new MyBottomSheet.MyBottomSheetBuilder.OnSheetItemClickListener() {
                  @Override
                  public void onClick(Dialog dialog, View itemView, int position, String tag) {
                    tvVideoDeviceType.setText(deviceModleByTypeList.get(position).name);
                    dialog.dismiss();
                  }
                }).build().show();
      }
    } catch (Exception e) {
      Logs.fatalException(e);
    }
  }

  /**
   * Opens the area chooser limited to this unit; its result is handled in onActivityResult under
   * REQUEST_CHOOSE_AREA.
   */
  @OnClick(R.id.lin_buildings)
  public void onLinBuildingsClicked() {
    Intent intent = new Intent(this, AreaChoiceByUnitActivity.class);
    intent.putExtra("unitId", unitId);
    startActivityForResult(intent, REQUEST_CHOOSE_AREA);
  }

  /**
   * Reachable only in detail mode, where the QR row is visible. It passes the uniqueId taken from
   * the saved device.
   */
  @OnClick(R.id.lin_qr_code)
  public void onViewClicked() {
    Intent intent = new Intent(this, VideoDeviceQRCodeActivity.class);
    intent.putExtra("uniqueId", uniqueId);
    startActivity(intent);
  }

  /**
   * Camera permission is asked for before the scanner opens, and a refusal does nothing.
   */
  @OnClick(R.id.iv_scan)
  public void onScanClicked() {
    askForPermission(this, askForCameraPermission, new PermissionCallback() {
      @Override
      public void permissionGranted() {
        Intent intent = new Intent(VideoDeviceDetailActivity.this, ScanActivity.class);
        intent.putExtra("type", 2);
        startActivityForResult(intent, REQ_SCAN);
      }

      @Override
      public void permissionRefused() {

      }
    });
  }


  /**
   * Only RESULT_OK results are used. Any exception, for example from missing extras, is logged and
   * the form is left as it was.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    try {
      if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CHOOSE_AREA) {
        areaTreeModel = data.getParcelableExtra("areaTreeModel");
        String s = data.getExtras().getString("buildings");
        // Replaces every ">" separator, so "A>B>C" is shown as "A/B/C".
        if (s.contains(">")) {
          s = s.replace(">", "/");
        }
        tvBuildings.setText(s);
      } else if (resultCode == Activity.RESULT_OK && requestCode == REQ_SCAN) {
        String result = data.getStringExtra("DATA");
        etDeviceSerialNumber.setText(result);
      }
    } catch (Exception e) {
      Logs.fatalException(e);
    }
  }

  /**
   * The base handler runs first, and then each response is routed by the request path it was
   * posted under.
   */
  @Override
  public void uiSuccess(NetMessageInfo threadData) {
    try {
      super.uiSuccess(threadData);
      if ("bms/ele/queryEleInfoByCodeList".equals(threadData.threadName)) {
        QueryEleInfoByCodeListBean bean = (QueryEleInfoByCodeListBean) threadData.responsebean;
        if (bean != null && bean.dataDetail != null) {
          deviceTypeList = bean.dataDetail.devicetype;
          // When several entries share the device's type code, the last one wins.
          if (DETAIL.equals(from) && deviceTypeList != null && deviceTypeList.size() > 0) {
            for (int i = 0; i < deviceTypeList.size(); i++) {
              if (deviceTypeList.get(i).code.equals(deviceInfoModel.deviceType + "")) {
                tvDeviceType.setText(deviceTypeList.get(i).name);
              }
            }
          }
        }
      } else if ("dms/deviceModel/QueryDeviceModleByType".equals(threadData.threadName)) {
        QueryDeviceModleByTypeBean bean =
            (QueryDeviceModleByTypeBean) threadData.responsebean;
        // An empty response leaves the current list unchanged, and after a type change that list
        // is empty.
        if (bean != null && bean.dataDetail != null && bean.dataDetail.size() > 0) {
          deviceModleByTypeList = bean.dataDetail;
        }
      } else if ("dms/device/add".equals(threadData.threadName)) {
        // Both add and edit show the server's message and then close the screen.
        IOTUIToast.showShort(this, threadData.responsebean.returnMsg);
        finish();
      } else if ("dms/device/EditDevice".equals(threadData.threadName)) {
        IOTUIToast.showShort(this, threadData.responsebean.returnMsg);
        finish();
      }
    } catch (Exception e) {
      Logs.fatalException(e);
    }

  }

  @Override
  public void uiError(NetMessageInfo threadData) {
    super.uiError(threadData);
  }

  @Override
  public void uiFailure(NetMessageInfo threadData) {
    super.uiFailure(threadData);
  }

  /**
   * ButterKnife.bind must run after setContentView and before initView, because initView uses the
   * bound views. Exceptions are logged instead of being thrown.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    try {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_video_device_detail);
      ButterKnife.bind(this);
      QMUIStatusBarHelper.translucent(this);
      llTopbar.setBackgroundColor(getResources().getColor(R.color.color_white));
      QMUIStatusBarHelper.setStatusBarLightMode(this);

      initView();
    } catch (Exception e) {
      Logs.fatalException(e);
    }
  }
}
