/*
 * Screen for creating a unit or for viewing and editing an existing one, chosen by the "from"
 * intent extra ("add" or "detail"). On start it requests three option lists (unit type, unit
 * character, contact type) from the server. It fills the type and nature pickers from that
 * response, and in detail mode it also shows the passed UnitModel and maps that model's stored
 * codes back to display names. Sub-screens started for a result write their picks into shared
 * fields: in detail mode into unitModel, in add mode into provinceModel, othersJson and
 * areaTreeModel. The save button validates the form and then posts an add or an update request
 * built from those fields plus the form text; a successful reply shows the server message and
 * closes the screen.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.unit;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.belsabex.framework.utils.Logs;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.belsabex.safetyfirecontrolsystemandroid.bean.QueryEleInfoByCodeListBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.AreaTreeModel;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.EleInfoModel;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.OthersJson;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.ProvinceModel;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.UnitModel;
import com.belsabex.safetyfirecontrolsystemandroid.net.PackagePostData;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.area.RegionActivity;
import com.belsabex.safetyfirecontrolsystemandroid.widget.MyBottomSheet;
import com.pritania.module.iotui.widget.IOTUIToast;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.alpha.QMUIAlphaLinearLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 单位信息
 */
public class UnitInfoActivity extends BaseActivity {
    /**
     * Expected values of the "from" extra; every mode branch compares against these two constants.
     */
    private static String ADD = "add";
    private static String DETAIL = "detail";
    @BindView(R.id.topbar)
    IOTUITopBar topbar;
    @BindView(R.id.ll_topbar)
    LinearLayout llTopbar;
    @BindView(R.id.et_unit_name)
    EditText etUnitName;
    @BindView(R.id.tv_unit_type)
    TextView tvUnitType;
    @BindView(R.id.tv_area_belong)
    TextView tvAreaBelong;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_unit_nature)
    TextView tvUnitNature;
    @BindView(R.id.lin_buildings)
    QMUIAlphaLinearLayout linBuildings;
    @BindView(R.id.tv_buildings)
    TextView tvBuildings;
    /**
     * Mode string read from the intent; when it is neither ADD nor DETAIL, no title is set, the
     * section visibility is left as the layout has it, and save does nothing.
     */
    private String from;
    /**
     * Identifier passed unchanged to the account and contacts screens.
     */
    private String unitId;
    /**
     * Request codes that route each sub-screen's result in onActivityResult: 100 area, 200 other
     * details, 300 fire facilities, 400 building.
     */
    private static int REQUEST_CODE_100 = 100;
    private static int REQUEST_CODE_200 = 200;
    private static int REQUEST_CODE_300 = 300;
    private static int REQUEST_CODE_400 = 400;
    /**
     * Option lists replaced wholesale by the server response, so they can become null if the
     * response lacks a field; every reader checks for null and for an empty list.
     */
    private List<EleInfoModel> unitTypeList = new ArrayList<>();
    private List<EleInfoModel> unitCharacterList = new ArrayList<>();
    private List<EleInfoModel> unitContactTypeList = new ArrayList<>();

    /**
     * Unit passed in the intent; when non-null, sub-screen results are merged into it so
     * updateUnit sends them.
     */
    private UnitModel unitModel;

    /**
     * Code strings sent as unit type and unit character; set either from a bottom-sheet tag or, in
     * detail mode, from the model once the option lists arrive.
     */
    private String tempUnitType;
    private String tempunitCharacter;
    /**
     * Area levels picked in RegionActivity, with index 0 as the first level; addUnit reads at most
     * three of them.
     */
    private List<ProvinceModel> provinceModel;
    /**
     * Add-mode holder for other-info and fire-facility values; created in initView and filled
     * field by field by results 200 and 300.
     */
    private OthersJson othersJson;
    /**
     * Building picked in ChoiceBuildingActivity; inputCheck requires it in add mode.
     */
    private AreaTreeModel areaTreeModel;
    @BindView(R.id.lin_account_info)
    QMUIAlphaLinearLayout linAccountInfo;
    @BindView(R.id.lin_contacts)
    QMUIAlphaLinearLayout linContacts;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All setup runs inside one try, so any exception during inflation, binding or initView is
        // logged through Logs.fatalException instead of crashing, leaving the screen partly set
        // up.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_unit_info);
            ButterKnife.bind(this);
            // The status bar is made translucent and switched to light mode (dark icons) to suit
            // the white top bar set just before.
            QMUIStatusBarHelper.translucent(this);
            llTopbar.setBackgroundColor(getResources().getColor(R.color.color_white));
            QMUIStatusBarHelper.setStatusBarLightMode(this);
            initView();
        } catch (Exception e) {
            Logs.fatalException(e);
        }
    }

    private void initView() {
        // getExtras() must be non-null; otherwise the exception is caught and logged in onCreate.
        from = getIntent().getExtras().getString("from");
        unitId = getIntent().getExtras().getString("unitId");
        unitModel = getIntent().getExtras().getParcelable("unitModel");

        topbar.setBackgroundDividerEnabled(false);
        if (ADD.equals(from)) {
            addCenter(topbar, "添加单位");
        } else if (DETAIL.equals(from)) {
            addCenter(topbar, "单位信息");
        }
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Save runs inputCheck first, then dispatches on the mode: ADD posts a new unit, DETAIL
        // posts an update.
        topbar.addRightTextButton("保存", R.id.topbar_right_text_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inputCheck()) {
                    if (ADD.equals(from)) {
                        addUnit();
                    } else if (DETAIL.equals(from)) {
                        updateUnit();
                    }
                }
            }
        });

        // The option request is sent before bindData, but its reply is handled later in uiSuccess,
        // which reads unitModel; unitModel is therefore already set by this point.
        queryEleInfoByCodeList();

        // In add mode the account and contacts sections are hidden and the building picker is
        // shown; detail mode does the reverse.
        if (ADD.equals(from)) {
            linAccountInfo.setVisibility(View.GONE);
            linContacts.setVisibility(View.GONE);
            linBuildings.setVisibility(View.VISIBLE);

            othersJson = new OthersJson();
        } else if (DETAIL.equals(from)) {
            linAccountInfo.setVisibility(View.VISIBLE);
            linContacts.setVisibility(View.VISIBLE);
            linBuildings.setVisibility(View.GONE);

            bindData();
        }
    }

    private void bindData() {
        if (unitModel != null) {
            // Area levels are joined with "/", the same separator onActivityResult uses for a
            // fresh pick; for example first "A", second "B", third "C" gives "A/B/C".
            String path = unitModel.firstAreaName + "/" + unitModel.secondAreaName + "/" + unitModel.thirdAreaName;

            tvAreaBelong.setText(path);
            etUnitName.setText(unitModel.unitName);
            etAddress.setText(unitModel.address);
        }
    }

    //请求成功回调
    @Override
    public void uiSuccess(NetMessageInfo netMessage) {
        try {
            super.uiSuccess(netMessage);
            // Responses are told apart by comparing threadName with the same path strings this
            // class passes to netPost.
            if ("bms/ele/queryEleInfoByCodeList".equals(netMessage.threadName)) {
                QueryEleInfoByCodeListBean bean = (QueryEleInfoByCodeListBean) netMessage.responsebean;
                if (bean != null && bean.dataDetail != null) {
                    unitTypeList = bean.dataDetail.unitType;
                    unitCharacterList = bean.dataDetail.unitCharacter;
                    unitContactTypeList = bean.dataDetail.unitContactType;

                    // Detail mode maps the model's numeric codes to display names. Each code
                    // string is parsed with Integer.valueOf, so a non-numeric code throws and the
                    // catch below skips the rest of this handler.
                    if (DETAIL.equals(from)) {
                        if (unitTypeList != null && unitTypeList.size() > 0) {
                            for (int i = 0; i < unitTypeList.size(); i++) {
                                // Example: unitType 2 matches an entry with code "2", whose name
                                // is shown. The loop does not stop at a match, so if codes repeat,
                                // the last matching entry sets the text.
                                if (unitModel.unitType == Integer.valueOf(unitTypeList.get(i).code)) {
                                    tvUnitType.setText(unitTypeList.get(i).name);
                                    // Storing the code here lets a save without reopening the
                                    // picker resend the current type.
                                    tempUnitType = "" + unitModel.unitType;
                                }
                            }
                        }
                    }
                    if (DETAIL.equals(from)) {
                        if (unitCharacterList != null && unitCharacterList.size() > 0) {
                            for (int i = 0; i < unitCharacterList.size(); i++) {
                                if (unitModel.unitCharacter == Integer.valueOf(unitCharacterList.get(i).code)) {
                                    tvUnitNature.setText(unitCharacterList.get(i).name);
                                    // Stored for the same reason as tempUnitType above.
                                    tempunitCharacter = "" + unitModel.unitCharacter;
                                }
                            }
                        }
                    }
                }

            } else if ("oms/unit/add".equals(netMessage.threadName)) {
                // Add and update share the same success handling: show the server's returnMsg and
                // close the screen.
                IOTUIToast.showShort(this, netMessage.responsebean.returnMsg);
                finish();
            } else if ("oms/unit/update".equals(netMessage.threadName)) {
                IOTUIToast.showShort(this, netMessage.responsebean.returnMsg);
                finish();
            }
        } catch (Exception e) {
            Logs.fatalException(e);
        }
    }

    @Override
    public void uiError(NetMessageInfo netMessage) {
        // Error and failure replies are left entirely to BaseActivity.
        super.uiError(netMessage);
    }

    @Override
    public void uiFailure(NetMessageInfo netMessage) {
        super.uiFailure(netMessage);
    }

    /**
     * 查询基础信息
     */
    private void queryEleInfoByCodeList() {
        // These three codes match the three dataDetail fields that uiSuccess reads back.
        List<String> codeList = new ArrayList<>();
        codeList.add("unitType");
        codeList.add("unitCharacter");
        codeList.add("unitContactType");
        // The progress HUD is keyed by the same path as the request.
        showProgressHUD("bms/ele/queryEleInfoByCodeList");
        netPost("bms/ele/queryEleInfoByCodeList", PackagePostData.queryEleInfoByCodeList(codeList), QueryEleInfoByCodeListBean.class);
    }

    /**
     * 单位添加
     */
    private void addUnit() {
        // Without an area pick, nothing is sent and no message is shown; inputCheck normally
        // prevents this, because the area text is set only together with provinceModel.
        if (provinceModel == null) {
            return;
        }

        String firstAreaCode = "";
        String firstAreaName = "";
        String secondAreaCode = "";
        String secondAreaName = "";
        String thirdAreaCode = "";
        String thirdAreaName = "";

        // Only sizes 1 to 3 fill levels; for example two picked levels fill first and second and
        // leave third as "". A size of 0 or more than 3 leaves all six values as "".
        int size = provinceModel.size();
        if (size == 1) {
            firstAreaCode = provinceModel.get(0).code;
            firstAreaName = provinceModel.get(0).name;
        } else if (size == 2) {
            firstAreaCode = provinceModel.get(0).code;
            firstAreaName = provinceModel.get(0).name;

            secondAreaCode = provinceModel.get(1).code;
            secondAreaName = provinceModel.get(1).name;
        } else if (size == 3) {
            firstAreaCode = provinceModel.get(0).code;
            firstAreaName = provinceModel.get(0).name;

            secondAreaCode = provinceModel.get(1).code;
            secondAreaName = provinceModel.get(1).name;

            thirdAreaCode = provinceModel.get(2).code;
            thirdAreaName = provinceModel.get(2).name;
        }

        String unitAddress = etAddress.getText().toString().trim();
        // inputCheck has already required non-empty type and nature text, and that text is set
        // only together with these codes.
        String unitType = tempUnitType;
        String unitName = etUnitName.getText().toString().trim();
        String unitCharacter = tempunitCharacter;
        showProgressHUD("oms/unit/add");
        // othersJson carries whatever results 200 and 300 copied into it; areaTreeModel was
        // required by inputCheck.
        netPost("oms/unit/add", PackagePostData.addUnit(unitAddress, areaTreeModel, firstAreaCode, firstAreaName, othersJson, secondAreaCode, secondAreaName, thirdAreaCode, thirdAreaName, unitCharacter, unitName, unitType), BaseBean.class);
    }

    /**
     * 更新单位
     */
    private void updateUnit() {
        // Name and address come from the form. The area, other info and building relations come
        // from unitModel, which onActivityResult updated in place.
        String unitAddress = etAddress.getText().toString().trim();
        String unitType = tempUnitType;
        String unitName = etUnitName.getText().toString().trim();

        String unitCharacter = tempunitCharacter;

        showProgressHUD("oms/unit/update");
        // uniqueId identifies the unit being updated; buildFloorRelationDtos is sent back
        // unchanged because this screen has no editor for it.
        netPost("oms/unit/update", PackagePostData.updateUnit(unitModel.uniqueId, unitModel.buildFloorRelationDtos, unitAddress, unitModel.firstAreaCode, unitModel.firstAreaName, unitModel.othersJson, unitModel.secondAreaCode, unitModel.secondAreaName, unitModel.thirdAreaCode, unitModel.thirdAreaName, unitCharacter, unitName, unitType), BaseBean.class);
    }

    /**
     * Checks run in order and the first failure shows the same generic message. Text is trimmed,
     * so whitespace-only input counts as empty.
     */
    private boolean inputCheck() {
        if (TextUtils.isEmpty(etUnitName.getText().toString().trim())) {
            IOTUIToast.showShort(this, "请输入完整信息");
            return false;
        }
        if (TextUtils.isEmpty(tvAreaBelong.getText().toString().trim())) {
            IOTUIToast.showShort(this, "请输入完整信息");
            return false;
        }
        if (TextUtils.isEmpty(tvUnitType.getText().toString().trim())) {
            IOTUIToast.showShort(this, "请输入完整信息");
            return false;
        }
        if (TextUtils.isEmpty(tvUnitNature.getText().toString().trim())) {
            IOTUIToast.showShort(this, "请输入完整信息");
            return false;
        }
        // The building is required only when adding, since the building row is hidden in detail
        // mode.
        if (ADD.equals(from) && areaTreeModel == null) {
            IOTUIToast.showShort(this, "请输入完整信息");
            return false;
        }
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Cancelled or failed results are ignored entirely.
        if (resultCode == RESULT_OK) {
            try {
                if (requestCode == REQUEST_CODE_100) {
                    List<ProvinceModel> result = data.getParcelableArrayListExtra("provinceModel");
                    provinceModel = result;
                    // "buildings" carries the display path of the chosen area. Every ">" becomes
                    // "/", for example "P>C>D" shows as "P/C/D", which matches bindData's format.
                    String areaBelong = data.getExtras().getString("buildings");
                    if (areaBelong.contains(">")) {
                        areaBelong = areaBelong.replace(">", "/");
                    }
                    tvAreaBelong.setText(areaBelong);
                    // In detail mode the picked levels are written into unitModel so updateUnit
                    // sends them. Levels beyond the list's size are set to "", as in addUnit.
                    if (unitModel != null) {
                        int size = provinceModel.size();
                        unitModel.firstAreaCode = size > 0 ? provinceModel.get(0).code : "";
                        unitModel.firstAreaName = size > 0 ? provinceModel.get(0).name : "";

                        unitModel.secondAreaCode = size > 1 ? provinceModel.get(1).code : "";
                        unitModel.secondAreaName = size > 1 ? provinceModel.get(1).name : "";

                        unitModel.thirdAreaCode = size > 2 ? provinceModel.get(2).code : "";
                        unitModel.thirdAreaName = size > 2 ? provinceModel.get(2).name : "";

                    }
                } else if (requestCode == REQUEST_CODE_200) {
                    // Other-details and fire-facility screens write into the same OthersJson, so
                    // each result copies only its own fields rather than replacing the object;
                    // replacing it would drop the other screen's values. In detail mode
                    // unitModel.othersJson must already be non-null.
                    OthersJson result = data.getParcelableExtra("othersJson");
                    if (unitModel != null) {
                        unitModel.othersJson.organizationCode = result.organizationCode;
                        unitModel.othersJson.unitCode = result.unitCode;
                        unitModel.othersJson.superiorUnit = result.superiorUnit;
                        unitModel.othersJson.postCode = result.postCode;
                        unitModel.othersJson.unitPhone = result.unitPhone;
                        unitModel.othersJson.unitFax = result.unitFax;
                        unitModel.othersJson.email = result.email;
                        unitModel.othersJson.businessMax = result.businessMax;
                        unitModel.othersJson.economicOwnershipType = result.economicOwnershipType;
                        unitModel.othersJson.unitCreateDate = result.unitCreateDate;
                        unitModel.othersJson.fixedAssets = result.fixedAssets;
                        unitModel.othersJson.staffCount = result.staffCount;
                        unitModel.othersJson.coversArea = result.coversArea;
                        unitModel.othersJson.buildArea = result.buildArea;
                        unitModel.othersJson.fireControlManage = result.fireControlManage;
                        unitModel.othersJson.gasType = result.gasType;
                    } else {

                        othersJson.organizationCode = result.organizationCode;
                        othersJson.unitCode = result.unitCode;
                        othersJson.superiorUnit = result.superiorUnit;
                        othersJson.postCode = result.postCode;
                        othersJson.unitPhone = result.unitPhone;
                        othersJson.unitFax = result.unitFax;
                        othersJson.email = result.email;
                        othersJson.businessMax = result.businessMax;
                        othersJson.economicOwnershipType = result.economicOwnershipType;
                        othersJson.unitCreateDate = result.unitCreateDate;
                        othersJson.fixedAssets = result.fixedAssets;
                        othersJson.staffCount = result.staffCount;
                        othersJson.coversArea = result.coversArea;
                        othersJson.buildArea = result.buildArea;
                        othersJson.fireControlManage = result.fireControlManage;
                        othersJson.gasType = result.gasType;
                    }
                } else if (requestCode == REQUEST_CODE_300) {
                    // Copies only the fire-facility fields, so the other-detail fields written by
                    // request 200 are kept.
                    OthersJson result = data.getParcelableExtra("othersJson");
                    if (unitModel != null) {
                        unitModel.othersJson.automaticFireProtection = result.automaticFireProtection;
                        unitModel.othersJson.volunteerFiremanCount = result.volunteerFiremanCount;
                        unitModel.othersJson.fireEscapeCount = result.fireEscapeCount;
                        unitModel.othersJson.evacuationElevatorCount = result.evacuationElevatorCount;
                        unitModel.othersJson.fireLiftCount = result.fireLiftCount;
                        unitModel.othersJson.fireLaneCount = result.fireLaneCount;
                        unitModel.othersJson.fireLanePosition = result.fireLanePosition;
                        unitModel.othersJson.portDisasterLayer = result.portDisasterLayer;
                        unitModel.othersJson.portDisasterLayerArea = result.portDisasterLayerArea;
                        unitModel.othersJson.portDisasterLayerPosition = result.portDisasterLayerPosition;
                        unitModel.othersJson.remark = result.remark;
                    } else {
                        othersJson.automaticFireProtection = result.automaticFireProtection;
                        othersJson.volunteerFiremanCount = result.volunteerFiremanCount;
                        othersJson.fireEscapeCount = result.fireEscapeCount;
                        othersJson.evacuationElevatorCount = result.evacuationElevatorCount;
                        othersJson.fireLiftCount = result.fireLiftCount;
                        othersJson.fireLaneCount = result.fireLaneCount;
                        othersJson.fireLanePosition = result.fireLanePosition;
                        othersJson.portDisasterLayer = result.portDisasterLayer;
                        othersJson.portDisasterLayerArea = result.portDisasterLayerArea;
                        othersJson.portDisasterLayerPosition = result.portDisasterLayerPosition;
                        othersJson.remark = result.remark;
                    }
                }else if (requestCode==REQUEST_CODE_400){
                    // The chosen building's name is shown; the model itself is kept for addUnit.
                    areaTreeModel=data.getParcelableExtra("areaTreeModel");
                    tvBuildings.setText(areaTreeModel.name);
                }
            } catch (Exception e) {
                Logs.fatalException(e);
            }
        }
    }

    /**
     * 单位类型点击
     */
    @OnClick(R.id.lin_unit_type)
    public void onLinUnitTypeClicked() {
        // Until the option response arrives, or if it lacked this list, tapping does nothing.
        if (unitTypeList != null && unitTypeList.size() > 0) {


            MyBottomSheet.MyBottomSheetBuilder builder = new MyBottomSheet.MyBottomSheetBuilder(UnitInfoActivity.this, true);

            // The current selection is found by display name; it stays -1 when the text matches no
            // entry, for example before anything is picked.
            int checkIndex = -1;
            for (int i = 0; i < unitTypeList.size(); i++) {

                if (tvUnitType.getText().toString().equals(unitTypeList.get(i).name)) {
                    checkIndex = i;
                }
                // Each item's tag is the option code, which the click listener receives as tag.
                builder.addItem(unitTypeList.get(i).name, unitTypeList.get(i).code);
            }
            builder.setCancelText("取消").setCheckedIndex(checkIndex).setItemTextGravity(Gravity.CENTER).isShowDivider(false)
                    .setOnSheetItemClickListener(new MyBottomSheet.MyBottomSheetBuilder.OnSheetItemClickListener() {
                        @Override
                        public void onClick(Dialog dialog, View itemView, int position, String tag) {
                            // The code comes from the tag while the label comes from position; the
                            // two agree because items were added in list order.
                            tempUnitType = tag;
                            tvUnitType.setText(unitTypeList.get(position).name);

                            dialog.dismiss();
                        }
                    }).build().show();
        }
    }

    /**
     * 单位性质点击
     */
    @OnClick(R.id.lin_unit_nature)
    public void onLinUnitNatureClicked() {
        if (unitCharacterList != null && unitCharacterList.size() > 0) {


            MyBottomSheet.MyBottomSheetBuilder builder = new MyBottomSheet.MyBottomSheetBuilder(UnitInfoActivity.this, true);
            // Same scheme as the unit-type sheet: preselect by name, tag each item with its code.
            int checkIndex = -1;
            for (int i = 0; i < unitCharacterList.size(); i++) {
                if (tvUnitNature.getText().toString().equals(unitCharacterList.get(i).name)) {
                    checkIndex = i;
                }
                builder.addItem(unitCharacterList.get(i).name, unitCharacterList.get(i).code);
            }
            builder.setCancelText("取消").setCheckedIndex(checkIndex).setItemTextGravity(Gravity.CENTER).isShowDivider(false)
                    .setOnSheetItemClickListener(new MyBottomSheet.MyBottomSheetBuilder.OnSheetItemClickListener() {
                        @Override
                        public void onClick(Dialog dialog, View itemView, int position, String tag) {
                            // Code and label are stored together so inputCheck's text check also
                            // guarantees a code is set.
                            tempunitCharacter = tag;
                            tvUnitNature.setText(unitCharacterList.get(position).name);

                            dialog.dismiss();
                        }
                    }).build().show();
        }
    }

    /**
     * 所属区域
     */
    @OnClick(R.id.lin_area_belong)
    public void onLinAreaBelongClicked() {
        // The result comes back through REQUEST_CODE_100 with the picked levels and their display
        // path.
        Intent intent = new Intent(this, RegionActivity.class);
        startActivityForResult(intent, REQUEST_CODE_100);
    }

    /**
     * 所属楼宇
     */
    @OnClick(R.id.lin_buildings)
    public void onViewClicked() {
        // The result comes back through REQUEST_CODE_400 with the chosen building.
        Intent intent=new Intent(this,ChoiceBuildingActivity.class);
        startActivityForResult(intent,REQUEST_CODE_400);
    }

    /**
     * 账号信息
     */
    @OnClick(R.id.lin_account_info)
    public void onLinAccountInfoClicked() {
        Intent intent = new Intent();
        intent.setClass(this, UnitAccountInfoActivity.class);
        // unitId is whatever the opening intent carried.
        intent.putExtra("unitId", unitId);
        startActivity(intent);
    }

    /**
     * 单位联系人
     */
    @OnClick(R.id.lin_contacts)
    public void onLinContactsClicked() {
        Intent intent = new Intent();
        intent.setClass(this, UnitContactsActivity.class);
        intent.putExtra("unitId", unitId);
        // The contact-type list loaded by queryEleInfoByCodeList is passed on; before that
        // response it is still the empty initial list.
        intent.putParcelableArrayListExtra("unitContactType", (ArrayList<? extends Parcelable>) unitContactTypeList);
        startActivity(intent);
    }

    /**
     * 单位详情
     */
    @OnClick(R.id.lin_detail)
    public void onLinDetailClicked() {
        Intent intent = new Intent();
        intent.setClass(this, UnitOtherInfoActivity.class);
        // The mode and current unit are passed so the sub-screen can prefill from them; its edits
        // return through REQUEST_CODE_200.
        intent.putExtra("from", from);
        intent.putExtra("unitModel", unitModel);
        startActivityForResult(intent, REQUEST_CODE_200);
    }

    /**
     * 消防设施信息
     */
    @OnClick(R.id.lin_fire_fighting_info)
    public void onLinFireFightingInfoClicked() {
        Intent intent = new Intent();
        intent.setClass(this, UnitFireFacilitiesInfoActivity.class);
        // Same pattern as the detail screen; the results return through REQUEST_CODE_300.
        intent.putExtra("from", from);
        intent.putExtra("unitModel", unitModel);
        startActivityForResult(intent, REQUEST_CODE_300);
    }
}
