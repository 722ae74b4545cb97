/*
 * Form for adding or editing a sensor attached to a parent device, with the mode chosen by the
 * "from" extra ("add" or "detail"). In add mode it fetches sensor models from the server and lets
 * the user pick a model, a parent device through DeviceListActivity and a building area through
 * AreaChoiceByUnitActivity. In detail mode it fills the fields from the passed DeviceInfoModel and
 * disables the model and parent pickers. Saving first validates the fields, then posts an add or
 * edit request whose device id and imei are the parent value joined with system address, loop and
 * node by "-". Replies return to uiSuccess, keyed by the request URL that also keys the progress
 * HUD.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.device;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsabex.framework.net.BaseBean;
import com.belsabex.framework.net.NetMessageInfo;
import com.belsabex.framework.utils.IOTUIToast;
import com.belsabex.framework.utils.Logs;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.belsabex.safetyfirecontrolsystemandroid.bean.QueryDeviceModleByTypeBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.AreaTreeModel;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.DeviceInfoModel;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.DeviceModleByType;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.SensorInfoParam;
import com.belsabex.safetyfirecontrolsystemandroid.net.PackagePostData;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.area.AreaChoiceByUnitActivity;
import com.belsabex.safetyfirecontrolsystemandroid.widget.MyBottomSheet;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.alpha.QMUIAlphaLinearLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class SensorDeviceDetailActivity extends BaseActivity {
    @BindView(R.id.topbar)
    IOTUITopBar topbar;
    @BindView(R.id.ll_topbar)
    LinearLayout llTopbar;
    @BindView(R.id.et_sensor_name)
    EditText etSensorName;
    @BindView(R.id.tv_sensor_type)
    TextView tvSensorType;
    @BindView(R.id.lin_sensor_type)
    QMUIAlphaLinearLayout linSensorType;
    @BindView(R.id.tv_belong_to_device)
    TextView tvBelongToDevice;
    @BindView(R.id.lin_belong_to_device)
    QMUIAlphaLinearLayout linBelongToDevice;
    @BindView(R.id.et_sys_address)
    EditText etSysAddress;
    @BindView(R.id.et_loop)
    EditText etLoop;
    @BindView(R.id.et_node)
    EditText etNode;
    @BindView(R.id.tv_buildings)
    TextView tvBuildings;
    @BindView(R.id.lin_buildings)
    QMUIAlphaLinearLayout linBuildings;
    @BindView(R.id.et_address)
    EditText etAddress;

    /**
     * Values of "from"; any other value sets no title, no mode setup, and makes save do nothing
     * after validation.
     */
    private static String ADD = "add";
    private static String DETAIL = "detail";
    private String from = "";
    private String unitId = "";
    private String unitName = "";
    /**
     * deviceId, imei and parentUniqueId come from the chosen parent device in add mode. In detail
     * mode they come from the edited sensor, where deviceId and imei already carry the
     * "-address-loop-node" suffix.
     */
    private String deviceId = "";
    private String imei = "";
    private String parentUniqueId = "";
    /**
     * Model code taken from the chosen sheet item's tag, or copied from the detail model; if
     * empty, validation fails.
     */
    private String tempDeviceModelCode = "";

    /**
     * Request codes for the parent device picker (100) and the building picker (300).
     */
    private static int REQUEST_CODE_100 = 100;
    private static int REQUEST_CODE_300 = 300;
    /**
     * Area from the building picker; required only in add mode, and left null on edit unless the
     * user picks one.
     */
    private AreaTreeModel areaTreeModel;
    private String uniqueId = "";

    /**
     * Starts empty and is replaced only by a non-empty server list.
     */
    private List<DeviceModleByType> deviceModleByTypeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_sensor_device_detail);
            ButterKnife.bind(this);
            QMUIStatusBarHelper.translucent(this);
            llTopbar.setBackgroundColor(getResources().getColor(R.color.color_white));
            QMUIStatusBarHelper.setStatusBarLightMode(this);

            initView();
        } catch (Exception e) {
            Logs.fatalException(e);
        }
    }

    private DeviceInfoModel deviceInfoModel;

    private void initView() {
        // The launching intent must carry extras; otherwise this throws and onCreate only logs the
        // exception.
        from = getIntent().getExtras().getString("from");
        unitId = getIntent().getExtras().getString("unitId");
        unitName = getIntent().getExtras().getString("unitName");
        deviceInfoModel = getIntent().getExtras().getParcelable("deviceInfoModel");
        topbar.setBackgroundDividerEnabled(false);

        if (ADD.equals(from)) {
            addCenter(topbar, "添加传感器设备");
        } else if (DETAIL.equals(from)) {
            addCenter(topbar, "传感器设备详情");
        }

        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        topbar.addRightTextButton("保存", R.id.topbar_right_text_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputCheck()) {
                    if (ADD.equals(from)) {
                        addDevice();
                    } else if (DETAIL.equals(from)) {
                        editDevice();
                    }
                } else {
                    IOTUIToast.showShort(SensorDeviceDetailActivity.this, "请输入完整信息");
                }
            }
        });

        // Detail mode never loads the model list and makes both pickers non-clickable, so model
        // and parent stay fixed once created.
        if (ADD.equals(from)) {
            linSensorType.setClickable(true);
            linBelongToDevice.setClickable(true);
            queryDeviceModleByType();
        } else if (DETAIL.equals(from)) {
            bindData();
            linSensorType.setClickable(false);
            linBelongToDevice.setClickable(false);
        }
    }

    private void bindData() {
        if (deviceInfoModel != null) {
            etSensorName.setText(deviceInfoModel.deviceName);
            tvSensorType.setText(deviceInfoModel.deviceModelName);
            tvBelongToDevice.setText(deviceInfoModel.belongDeviceName);
            // A detail model is expected to carry a non-null sensorInfoParam.
            etSysAddress.setText(deviceInfoModel.sensorInfoParam.systemAddress);
            etLoop.setText(deviceInfoModel.sensorInfoParam.loop);
            etNode.setText(deviceInfoModel.sensorInfoParam.node);
            tvBuildings.setText(deviceInfoModel.unitBuildFloorName);
            etAddress.setText(deviceInfoModel.deviceLocation);

            // Converts the numeric model code to the string form used in requests, e.g. 5 becomes
            // "5".
            tempDeviceModelCode = deviceInfoModel.deviceModel + "";
            parentUniqueId = deviceInfoModel.parentUniqueId;
            deviceId = deviceInfoModel.deviceId;
            imei = deviceInfoModel.imei;
            uniqueId = deviceInfoModel.uniqueId;
        }
    }

    /*--------------请求接口--------------*/

    private void queryDeviceModleByType() {
        // The URL doubles as the HUD key and is matched against message.threadName in uiSuccess.
        String mUrl = "dms/deviceModel/QueryDeviceModleByType";
        showProgressHUD(mUrl);
        netPost(mUrl, PackagePostData.queryDeviceModleByType(2, ""), QueryDeviceModleByTypeBean.class);
    }

    private void addDevice() {
        String mUrl = "dms/device/add";
        showProgressHUD(mUrl);
        SensorInfoParam sensorInfoParam = new SensorInfoParam();
        sensorInfoParam.systemAddress = etSysAddress.getText().toString().trim();
        sensorInfoParam.loop = etLoop.getText().toString().trim();
        sensorInfoParam.node = etNode.getText().toString().trim();

        // Example: parent deviceId "D9" with address "1", loop "2" and node "3" gives "D9-1-2-3";
        // the imei is built the same way from the parent imei.
        String sensorDeviceId = deviceId + "-" + etSysAddress.getText().toString().trim() + "-"
                + etLoop.getText().toString().trim() + "-" + etNode.getText().toString().trim();
        String sensorImei = imei + "-" + etSysAddress.getText().toString().trim() + "-"
                + etLoop.getText().toString().trim() + "-" + etNode.getText().toString().trim();

        netPost(mUrl, PackagePostData.addDevice(areaTreeModel, "3", 2, sensorDeviceId, etAddress.getText().toString().trim(),
                tempDeviceModelCode, etSensorName.getText().toString().trim(), 0, "2", sensorImei, "1",
                unitId, unitName, parentUniqueId, sensorInfoParam, null), BaseBean.class);
    }

    private void editDevice() {
        String mUrl = "dms/device/EditDevice";
        showProgressHUD(mUrl);
        SensorInfoParam sensorInfoParam = new SensorInfoParam();
        sensorInfoParam.systemAddress = etSysAddress.getText().toString().trim();
        sensorInfoParam.loop = etLoop.getText().toString().trim();
        sensorInfoParam.node = etNode.getText().toString().trim();
        // Cuts the stored id at its first "-" to recover the parent part, then appends the current
        // values: "D9-1-2-3" edited to 4, 5, 6 becomes "D9-4-5-6". This relies on the stored value
        // containing a "-"; the imei is rebuilt the same way.
        deviceId = deviceId.substring(0, deviceId.indexOf("-"));
        deviceId = deviceId + "-" + etSysAddress.getText().toString().trim() + "-"
                + etLoop.getText().toString().trim() + "-" + etNode.getText().toString().trim();
        imei = imei.substring(0, imei.indexOf("-"));
        imei = imei + "-" + etSysAddress.getText().toString().trim() + "-"
                + etLoop.getText().toString().trim() + "-" + etNode.getText().toString().trim();

        netPost(mUrl, PackagePostData.editDevice(areaTreeModel, "3", 2, deviceId, etAddress.getText().toString().trim(),
                tempDeviceModelCode, etSensorName.getText().toString().trim(), 0, "2", imei, "1",
                unitId, unitName, parentUniqueId, uniqueId, sensorInfoParam, null), BaseBean.class);
    }

    /**
     * Checks run in order and the first empty value fails; the area is required only when adding.
     */
    private boolean inputCheck() {
        if (TextUtils.isEmpty(etSensorName.getText().toString().trim())) {
            return false;
        } else if (TextUtils.isEmpty(tempDeviceModelCode)) {
            return false;
        } else if (TextUtils.isEmpty(parentUniqueId)) {
            return false;
        } else if (TextUtils.isEmpty(etSysAddress.getText().toString().trim())) {
            return false;
        } else if (TextUtils.isEmpty(etLoop.getText().toString().trim())) {
            return false;
        } else if (TextUtils.isEmpty(etNode.getText().toString().trim())) {
            return false;
        } else if (areaTreeModel == null && ADD.equals(from)) {
            return false;
        }
        return true;
    }

    /*-------------监听事件-------------*/

    @OnClick(R.id.lin_sensor_type)
    public void onLinSensorTypeClicked() {
        try {
            // Clicks are ignored until a non-empty model list has arrived.
            if (deviceModleByTypeList == null || deviceModleByTypeList.size() <= 0)
                return;

            MyBottomSheet.MyBottomSheetBuilder builder = new MyBottomSheet.MyBottomSheetBuilder(SensorDeviceDetailActivity.this, true);
            // Preselects the item whose name matches the current text; if names repeat, the last
            // match wins, and -1 means none.
            int checkedIndex = -1;
            for (int i = 0; i < deviceModleByTypeList.size(); i++) {
                if (tvSensorType.getText().toString().equals(deviceModleByTypeList.get(i).name)) {
                    checkedIndex = i;
                }
                // The model code is stored as the item tag and handed back in the click listener,
                // where it becomes tempDeviceModelCode.
                builder.addItem(deviceModleByTypeList.get(i).name, deviceModleByTypeList.get(i).code + "");
            }
            builder.setCancelText("取消")
                    .setCheckedIndex(checkedIndex)
                    .setItemTextGravity(Gravity.CENTER)
                    .isShowDivider(false)
                    .setOnSheetItemClickListener(new MyBottomSheet.MyBottomSheetBuilder.OnSheetItemClickListener() {
                        @Override
                        public void onClick(Dialog dialog, View itemView, int position, String tag) {
                            tempDeviceModelCode = tag;
                            tvSensorType.setText(deviceModleByTypeList.get(position).name);
                            dialog.dismiss();
                        }
                    })
                    .build()
                    .show();
        } catch (Exception e) {
            Logs.fatalException(e);
        }
    }

    @OnClick(R.id.lin_belong_to_device)
    public void onLinBelongToDeviceClicked() {
        // Opens the parent device picker; its result is handled under REQUEST_CODE_100.
        Intent intent = new Intent(this, DeviceListActivity.class);
        intent.putExtra("unitId", unitId);
        intent.putExtra("unitName", unitName);
        intent.putExtra("from", "addSensor");
        startActivityForResult(intent, REQUEST_CODE_100);
    }

    @OnClick(R.id.lin_buildings)
    public void onLinBuildingsClicked() {
        Intent intent = new Intent(this, AreaChoiceByUnitActivity.class);
        intent.putExtra("unitId", unitId);
        startActivityForResult(intent, REQUEST_CODE_300);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Cancelled or failed picker results are ignored, leaving the current selection unchanged.
        if (resultCode == RESULT_OK) {
            try {
                if (requestCode == REQUEST_CODE_300) {
                    areaTreeModel = data.getParcelableExtra("areaTreeModel");
                    String temp = data.getExtras().getString("buildings");
                    if (temp.contains(">")) {
                        // Shows the path with "/" separators, e.g. "A>B>1F" is shown as "A/B/1F".
                        temp = temp.replace(">", "/");
                    }
                    tvBuildings.setText(temp);
                } else if (requestCode == REQUEST_CODE_100) {
                    DeviceInfoModel deviceInfoModel = data.getParcelableExtra("deviceInfoModel");
                    if (deviceInfoModel != null) {
                        tvBelongToDevice.setText(deviceInfoModel.deviceName);
                        // The picked device's id and imei become the prefixes that addDevice
                        // extends, and its uniqueId becomes the parent reference.
                        deviceId = deviceInfoModel.deviceId;
                        imei = deviceInfoModel.imei;
                        parentUniqueId = deviceInfoModel.uniqueId;
                    }
                }
            } catch (Exception e) {
                Logs.fatalException(e);
            }
        }
    }


    @Override
    public void uiSuccess(NetMessageInfo message) {
        try {
            super.uiSuccess(message);
            // Dispatches on the URL the request was posted with.
            if ("dms/deviceModel/QueryDeviceModleByType".equals(message.threadName)) {
                QueryDeviceModleByTypeBean queryDeviceModleByTypeBean = (QueryDeviceModleByTypeBean)message.responsebean;
                // An empty or missing list keeps the previous one, so the sensor type picker stays
                // inert.
                if (queryDeviceModleByTypeBean != null && queryDeviceModleByTypeBean.dataDetail != null && queryDeviceModleByTypeBean.dataDetail.size() > 0) {
                    deviceModleByTypeList = queryDeviceModleByTypeBean.dataDetail;
                }
            } else if ("dms/device/add".equals(message.threadName)) {
                // Add and edit both show the server's message and close the form.
                IOTUIToast.showShort(SensorDeviceDetailActivity.this, message.responsebean.returnMsg);
                finish();
            } else if ("dms/device/EditDevice".equals(message.threadName)) {
                IOTUIToast.showShort(SensorDeviceDetailActivity.this, message.responsebean.returnMsg);
                finish();
            }
        } catch (Exception e) {
            Logs.fatalException(e);
        }
    }

    @Override
    public void uiError(NetMessageInfo message) {
        super.uiError(message);
    }

    @Override
    public void uiFailure(NetMessageInfo message) {
        super.uiFailure(message);
    }
}
