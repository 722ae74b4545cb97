/*
 * Runs a screen that either adds a fire device or edits one, chosen by the "from" extra. In "add"
 * mode the user picks a type, a model and an area and can scan a serial number. In "detail" mode
 * the fields are filled from a parcelled DeviceInfoModel, and the type, model and serial are
 * locked. Startup always requests the device-type list, and picking a type requests its models.
 * Each request is keyed by an endpoint path, and uiSuccess matches the same string in threadName,
 * so the two must agree. Save validates the input, posts add or edit, and on success shows the
 * server message and closes.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.device;

import android.Manifest;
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
import android.widget.Toast;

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
import com.belsabex.safetyfirecontrolsystemandroid.net.PackagePostData;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.area.AreaChoiceByUnitActivity;
import com.belsabex.safetyfirecontrolsystemandroid.utils.StringUtils;
import com.belsabex.safetyfirecontrolsystemandroid.widget.MyBottomSheet;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.alpha.QMUIAlphaLinearLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class FireDeviceDetailActivity extends BaseActivity {
    @BindView(R.id.topbar)
    IOTUITopBar topbar;
    @BindView(R.id.ll_topbar)
    LinearLayout llTopbar;
    @BindView(R.id.et_device_name)
    EditText etDeviceName;
    @BindView(R.id.tv_device_type)
    TextView tvDeviceType;
    @BindView(R.id.lin_device_type)
    QMUIAlphaLinearLayout linDeviceType;
    @BindView(R.id.tv_device_model)
    TextView tvDeviceModel;
    @BindView(R.id.lin_device_model)
    QMUIAlphaLinearLayout linDeviceModel;
    @BindView(R.id.et_device_serial_number)
    EditText etDeviceSerialNumber;
    @BindView(R.id.tv_buildings)
    TextView tvBuildings;
    @BindView(R.id.lin_buildings)
    QMUIAlphaLinearLayout linBuildings;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.iv_scan)
    ImageView ivScan;

    /**
     * Request codes that tell the two onActivityResult callbacks apart: 300 for the area chooser
     * and 100 for the scanner.
     */
    private static int REQUEST_AREA_CHOOSE = 300;
    private static int REQ_SCAN = 100;
    /**
     * Mode values compared with the "from" extra. If "from" matches neither, no title is set and
     * the save button runs neither addDevice nor editDevice.
     */
    private static String ADD = "add";
    private static String DETAIL = "detail";
    private String from = "";
    private String unitId = "";
    private String unitName = "";
    /**
     * Selected type and model codes, kept as strings. An empty value means nothing is chosen yet,
     * and inputCheck rejects that.
     */
    private String tempDeviceTypeCode = "";
    private String tempDeviceModelCode = "";


    /**
     * Set only from the area chooser's result. In detail mode it stays null unless the user picks
     * an area again, and editDevice passes it as it is.
     */
    private AreaTreeModel areaTreeModel;
    private DeviceInfoModel deviceInfoModel;
    /**
     * Record key sent with editDevice. bindData fills it from the parcelled device.
     */
    private String uniqueId = "";
    /**
     * Both lists start empty, so the type and model sheets stay closed until their responses have
     * arrived.
     */
    private List<EleInfoModel> deviceTypeList = new ArrayList<>();
    private List<DeviceModleByType> deviceModleByTypeList = new ArrayList<>();
    private String[] askForCameraPermission = new String[]{Manifest.permission.CAMERA};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup, such as a missing extra or view, is passed to
        // Logs.fatalException instead of propagating out of onCreate.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_fire_device_detail);
            ButterKnife.bind(this);
            QMUIStatusBarHelper.translucent(this);
            // Gives the top bar a white background and puts the status bar in light mode, so the
            // bar stays readable under the translucent status bar.
            llTopbar.setBackgroundColor(getResources().getColor(R.color.color_white));
            QMUIStatusBarHelper.setStatusBarLightMode(this);
            initView();
        } catch (Exception e) {
            Logs.fatalException(e);
        }
    }

    private void initView() {
        // Reads the mode, the unit id and name, and for detail mode the device record, from the
        // launching intent's extras.
        from = getIntent().getExtras().getString("from");
        unitId = getIntent().getExtras().getString("unitId");
        unitName = getIntent().getExtras().getString("unitName");
        deviceInfoModel = getIntent().getExtras().getParcelable("deviceInfoModel");
        topbar.setBackgroundDividerEnabled(false);
        if (ADD.equals(from)) {
            addCenter(topbar, "添加消防设备");
        } else if (DETAIL.equals(from)) {
            addCenter(topbar, "消防设备详情");
        }
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Save first runs inputCheck, then branches on the same mode string that chose the title.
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
                    IOTUIToast.showShort(FireDeviceDetailActivity.this, "请输入完整信息");
                }
            }
        });
        // The type list is fetched in both modes. In detail mode, uiSuccess also uses it to turn
        // the stored type code into the name shown.
        queryEleInfoByCodeList();
        if (ADD.equals(from)) {
            linDeviceType.setClickable(true);
            linDeviceModel.setClickable(true);
            ivScan.setVisibility(View.VISIBLE);
        } else if (DETAIL.equals(from)) {
            // bindData runs before the rows are locked. Type and model then can't be changed, so
            // the codes it copied are the ones sent on edit.
            bindData();
            linDeviceType.setClickable(false);
            linDeviceModel.setClickable(false);
            ivScan.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the stored device into the form and disables the serial field. The model name is
     * shown directly, but the type name is set later in uiSuccess, once the type list arrives.
     */
    private void bindData() {
        if (deviceInfoModel != null) {
            etDeviceName.setText(deviceInfoModel.deviceName);
            etDeviceSerialNumber.setText(deviceInfoModel.imei);
            etDeviceSerialNumber.setEnabled(false);
            tvDeviceModel.setText(deviceInfoModel.deviceModelName);
            tvBuildings.setText(deviceInfoModel.unitBuildFloorName);
            etAddress.setText(deviceInfoModel.deviceLocation);
            // The type and model values become strings by concatenation, so they compare with the
            // string codes in the pickers. Example: a stored type of 3 becomes "3".
            tempDeviceTypeCode = deviceInfoModel.deviceType + "";
            tempDeviceModelCode = deviceInfoModel.deviceModel + "";
            uniqueId = deviceInfoModel.uniqueId;
        }
    }

    /**
     * Asks for the dictionary entries under the single code "devicetype". uiSuccess reads them
     * from dataDetail.devicetype.
     */
    private void queryEleInfoByCodeList() {
        List<String> codes = new ArrayList<>();
        codes.add("devicetype");
        showProgressHUD("bms/ele/queryEleInfoByCodeList");
        netPost("bms/ele/queryEleInfoByCodeList", PackagePostData.queryEleInfoByCodeList(codes), QueryEleInfoByCodeListBean.class);
    }

    /**
     * Its result replaces deviceModleByTypeList in uiSuccess. The progress indicator is keyed by
     * the same path as the request.
     */
    private void queryDeviceModleByType(String type) {
        showProgressHUD("dms/deviceModel/QueryDeviceModleByType");
        netPost("dms/deviceModel/QueryDeviceModleByType", PackagePostData.queryDeviceModleByType(1, type), QueryDeviceModleByTypeBean.class);
    }

    /**
     * Builds the add payload from the trimmed text fields, the selected codes, the unit and the
     * chosen area, with the fixed literal arguments shown.
     */
    private void addDevice() {
        showProgressHUD("dms/device/add");
        netPost("dms/device/add", PackagePostData.addDevice(areaTreeModel, "1", 1, "",
                etAddress.getText().toString().trim(), tempDeviceModelCode, etDeviceName.getText().toString().trim(),
                0, tempDeviceTypeCode, etDeviceSerialNumber.getText().toString().trim(), "1",
                unitId, unitName, "", null,null), BaseBean.class);
    }

    /**
     * Same payload as addDevice, plus uniqueId, so the server knows which record to update.
     */
    private void editDevice() {
        showProgressHUD("dms/device/EditDevice");
        netPost("dms/device/EditDevice", PackagePostData.editDevice(areaTreeModel, "1", 1, "",
                etAddress.getText().toString().trim(), tempDeviceModelCode, etDeviceName.getText().toString().trim(),
                0, tempDeviceTypeCode, etDeviceSerialNumber.getText().toString().trim(), "1"
                , unitId, unitName, "", uniqueId,null,null), BaseBean.class);
    }

    /**
     * Fails on the first missing value, in this order: name, type code, model code, serial. The
     * area is required only in add mode, and the address is never checked.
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
        if (areaTreeModel == null && ADD.equals(from)) {
            return false;
        }
        return true;
    }

    /**
     * Opens the type sheet and marks the entry whose name equals the text now shown. checkIndex
     * stays -1 when nothing matches, for example on first use; if two names match, the later index
     * wins.
     */
    @OnClick(R.id.lin_device_type)
    public void onLinDeviceTypeClicked() {
        if (deviceTypeList != null && deviceTypeList.size() > 0) {
            MyBottomSheet.MyBottomSheetBuilder builder = new MyBottomSheet.MyBottomSheetBuilder(this, true);
            int checkIndex = -1;
            for (int i = 0; i < deviceTypeList.size(); i++) {
                if (tvDeviceType.getText().toString().equals(deviceTypeList.get(i).name)) {
                    checkIndex = i;
                }
                builder.addItem(deviceTypeList.get(i).name, deviceTypeList.get(i).code);
            }
            builder.setCancelText("取消").setCheckedIndex(checkIndex).setItemTextGravity(Gravity.CENTER).isShowDivider(false)
                    .setOnSheetItemClickListener(new MyBottomSheet.MyBottomSheetBuilder.OnSheetItemClickListener() {
                        @Override
                        public void onClick(Dialog dialog, View itemView, int position, String code) {
                            // A new type clears the model and requests that type's models.
                            // Example: with type A and model M chosen, picking B empties
                            // tempDeviceModelCode, so save is rejected until a model of B is
                            // picked. Picking A again keeps M.
                            if (!tempDeviceTypeCode.equals(code)) {
                                tempDeviceTypeCode = code;
                                queryDeviceModleByType(code);
                                tvDeviceModel.setText("");
                                tempDeviceModelCode = "";
                            }
                            tvDeviceType.setText(deviceTypeList.get(position).name);
                            dialog.dismiss();
                        }
                    }).build().show();
        }
    }

    /**
     * The list is filled only after a type has been picked and its query has returned. Model codes
     * are turned into strings with + "" so they can go through the sheet's string code.
     */
    @OnClick(R.id.lin_device_model)
    public void onLinDeviceModelClicked() {
        if (deviceModleByTypeList != null && deviceModleByTypeList.size() > 0) {
            MyBottomSheet.MyBottomSheetBuilder builder = new MyBottomSheet.MyBottomSheetBuilder(this, true);
            int checkIndex = -1;
            for (int i = 0; i < deviceModleByTypeList.size(); i++) {
                if (tvDeviceModel.getText().toString().equals(deviceModleByTypeList.get(i).name)) {
                    checkIndex = i;
                }
                builder.addItem(deviceModleByTypeList.get(i).name, deviceModleByTypeList.get(i).code + "");
            }
            builder.setCancelText("取消").setCheckedIndex(checkIndex).setItemTextGravity(Gravity.CENTER).isShowDivider(false)
                    .setOnSheetItemClickListener(new MyBottomSheet.MyBottomSheetBuilder.OnSheetItemClickListener() {
                        @Override
                        public void onClick(Dialog dialog, View itemView, int position, String code) {
                            tempDeviceModelCode = code;
                            tvDeviceModel.setText(deviceModleByTypeList.get(position).name);
                            dialog.dismiss();
                        }
                    }).build().show();
        }
    }

    /**
     * Opens the area chooser for this unit. The chosen area and its label come back through
     * onActivityResult with REQUEST_AREA_CHOOSE.
     */
    @OnClick(R.id.lin_buildings)
    public void onLinBuildingsClicked() {
        Intent intent = new Intent(this, AreaChoiceByUnitActivity.class);
        intent.putExtra("unitId", unitId);
        startActivityForResult(intent, REQUEST_AREA_CHOOSE);
    }

    @OnClick(R.id.iv_scan)
    public void onViewClicked() {
        // The scanner opens only once camera permission is granted. If it is refused, only a toast
        // is shown.
        askForPermission(this, askForCameraPermission, new PermissionCallback() {
            @Override
            public void permissionGranted() {
                Intent intent = new Intent(FireDeviceDetailActivity.this, ScanActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, REQ_SCAN);
            }

            @Override
            public void permissionRefused() {
                Toast.makeText(FireDeviceDetailActivity.this, getResources().getString(R.string.grant_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        try {
            // Stores the chosen area and shows its label with every ">" replaced by "/". Example:
            // "B1>F2>R3" is shown as "B1/F2/R3".
            if (resultCode == RESULT_OK && requestCode == REQUEST_AREA_CHOOSE) {
                areaTreeModel = data.getParcelableExtra("areaTreeModel");
                String tempBuildings = data.getExtras().getString("buildings");
                if (tempBuildings.contains(">")) {
                    tempBuildings = tempBuildings.replace(">", "/");
                }
                tvBuildings.setText(tempBuildings);
            } else if (requestCode == REQ_SCAN && resultCode == RESULT_OK) {
                // A scan result containing "IMEI" is passed through StringUtils.getNumber with
                // that key. Any other text, even empty, goes into the serial field unchanged.
                String result = data.getStringExtra("DATA");
                if (!TextUtils.isEmpty(result)) {
                    if (result.contains("IMEI")) {
                        result = StringUtils.getNumber(result, "IMEI");
                    }
                }
                etDeviceSerialNumber.setText(result);
            }
        } catch (Exception e) {
            Logs.fatalException(e);
        }
    }

    @Override
    public void uiSuccess(NetMessageInfo netMessageInfo) {
        try {
            super.uiSuccess(netMessageInfo);
            if ("bms/ele/queryEleInfoByCodeList".equals(netMessageInfo.threadName)) {
                QueryEleInfoByCodeListBean responsebean = (QueryEleInfoByCodeListBean) netMessageInfo.responsebean;
                if (responsebean != null) {
                    if (responsebean.dataDetail != null) {
                        deviceTypeList = responsebean.dataDetail.devicetype;
                        // In detail mode, finds the stored type code among the fetched types and
                        // shows its name. The loop doesn't stop at a match, so the last match
                        // wins.
                        if (DETAIL.equals(from) && deviceTypeList != null && deviceTypeList.size() > 0) {
                            for (int i = 0; i < deviceTypeList.size(); i++) {
                                if (deviceTypeList.get(i).code.equals(deviceInfoModel.deviceType + "")) {
                                    tvDeviceType.setText(deviceTypeList.get(i).name);
                                }
                            }
                        }
                    }
                }
            } else if ("dms/deviceModel/QueryDeviceModleByType".equals(netMessageInfo.threadName)) {
                QueryDeviceModleByTypeBean responsebean = (QueryDeviceModleByTypeBean) netMessageInfo.responsebean;
                if (responsebean != null) {
                    // A missing or empty model list clears the previously loaded list.
                    if (responsebean.dataDetail != null && responsebean.dataDetail.size() > 0) {
                        deviceModleByTypeList = responsebean.dataDetail;
                    } else {
                        deviceModleByTypeList = new ArrayList<>();
                    }
                }
            } else if ("dms/device/add".equals(netMessageInfo.threadName)) {
                // Add and edit replies are handled the same way: the server's returnMsg is shown
                // and the screen closes.
                IOTUIToast.showShort(FireDeviceDetailActivity.this, netMessageInfo.responsebean.returnMsg);
                finish();
            } else if ("dms/device/EditDevice".equals(netMessageInfo.threadName)) {
                IOTUIToast.showShort(FireDeviceDetailActivity.this, netMessageInfo.responsebean.returnMsg);
                finish();
            }
        } catch (Exception e) {
            Logs.fatalException(e);
        }
    }

    @Override
    public void uiError(NetMessageInfo netMessageInfo) {
        super.uiError(netMessageInfo);
    }

    @Override
    public void uiFailure(NetMessageInfo netMessageInfo) {
        super.uiFailure(netMessageInfo);
    }

}
