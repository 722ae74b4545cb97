/*
 * Lets the user view or edit a unit's extra details and sends the edited values back to the
 * activity that opened it. initView reads the launch extras, sets up the top bar and pre-fills the
 * form when the mode is "detail". Tapping ownership, set-up date or gas type opens a bottom sheet
 * or date picker that writes its choice into the matching TextView. "保存" copies every field into a
 * new OthersJson, returns it with RESULT_OK and finishes.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.unit;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsabex.framework.utils.Logs;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.OthersJson;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.UnitModel;
import com.belsabex.safetyfirecontrolsystemandroid.widget.MyBottomSheet;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.pritania.module.iotui.widget.pickerview.builder.TimePickerBuilder;
import com.pritania.module.iotui.widget.pickerview.listener.OnTimeSelectListener;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class UnitOtherInfoActivity extends BaseActivity {
    private static String ADD = "add";//添加单位页面
    /**
     * Compared with the "from" extra; only this value makes initView pre-fill the form, so any
     * other value, including null, leaves every field empty.
     */
    private static String DETAIL = "detail";// 修改或查看单位详细信息
    @BindView(R.id.topbar)
    IOTUITopBar topbar;
    @BindView(R.id.ll_topbar)
    LinearLayout llTopbar;
    @BindView(R.id.et_organization_code)
    EditText etOrganizationCode;
    @BindView(R.id.et_unit_code)
    EditText etUnitCode;
    @BindView(R.id.et_superior_unit)
    EditText etSuperiorUnit;
    @BindView(R.id.et_postal_code)
    EditText etPostalCode;
    @BindView(R.id.et_unit_phone)
    EditText etUnitPhone;
    @BindView(R.id.et_unit_fax)
    EditText etUnitFax;
    @BindView(R.id.et_e_mail)
    EditText etEMail;
    @BindView(R.id.et_max_business_count)
    EditText etMaxBusinessCount;
    @BindView(R.id.tv_economic_ownership)
    TextView tvEconomicOwnership;
    @BindView(R.id.tv_unit_set_up_time)
    TextView tvUnitSetUpTime;
    @BindView(R.id.et_fixed_assets)
    EditText etFixedAssets;
    @BindView(R.id.et_staff_count)
    EditText etStaffCount;
    @BindView(R.id.et_area_covered)
    EditText etAreaCovered;
    @BindView(R.id.et_built_up_area)
    EditText etBuiltUpArea;
    @BindView(R.id.et_fire_control)
    EditText etFireControl;
    @BindView(R.id.tv_gas_type)
    TextView tvGasType;
    /**
     * Launch mode, read once from the "from" extra in initView.
     */
    private String from;
    /**
     * Parcelable from the "unitModel" extra; it may be null, and it is read only by bindData.
     */
    private UnitModel unitModel;
    /**
     * Options offered by the ownership bottom sheet; filled at the end of initView and read on
     * every tap.
     */
    private List<String> economicOwnershipList = new ArrayList<>();
    /**
     * Options offered by the gas type bottom sheet; holds one entry once initView has run.
     */
    private List<String> gasTypeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception thrown during setup, including from initView, goes to Logs.fatalException
        // instead of propagating out of onCreate.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_unit_other_info);
            // Must follow setContentView because binding looks views up in the inflated layout;
            // until then every @BindView field is null.
            ButterKnife.bind(this);
            QMUIStatusBarHelper.translucent(this);
            // The top bar container is painted white, and light status bar mode keeps the status
            // bar icons readable on that white background.
            llTopbar.setBackgroundColor(getResources().getColor(R.color.color_white));
            QMUIStatusBarHelper.setStatusBarLightMode(this);
            initView();
        } catch (Exception e) {
            Logs.fatalException(e);
        }


    }

    private void initView() {
        from = getIntent().getExtras().getString("from");
        unitModel = getIntent().getExtras().getParcelable("unitModel");
        topbar.setBackgroundDividerEnabled(false);
        addCenter(topbar, "详细信息");
        // Back closes without setResult, so the caller gets the platform's default cancelled
        // result and no data.
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView rightText = topbar.addRightTextButton("保存", R.id.topbar_right_text_button);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every field is trimmed and copied into a fresh OthersJson, so an empty field
                // becomes an empty string, not null. The picker fields carry whatever text their
                // TextView shows, including values loaded by bindData.
                OthersJson othersJson = new OthersJson();
                othersJson.organizationCode = etOrganizationCode.getText().toString().trim();
                othersJson.unitCode = etUnitCode.getText().toString().trim();
                othersJson.superiorUnit = etSuperiorUnit.getText().toString().trim();
                othersJson.postCode = etPostalCode.getText().toString().trim();
                othersJson.unitPhone = etUnitPhone.getText().toString().trim();
                othersJson.unitFax = etUnitFax.getText().toString().trim();
                othersJson.email = etEMail.getText().toString().trim();
                othersJson.businessMax = etMaxBusinessCount.getText().toString().trim();
                othersJson.economicOwnershipType = tvEconomicOwnership.getText().toString().trim();
                othersJson.unitCreateDate = tvUnitSetUpTime.getText().toString().trim();
                othersJson.fixedAssets = etFixedAssets.getText().toString().trim();
                othersJson.staffCount = etStaffCount.getText().toString().trim();
                othersJson.coversArea = etAreaCovered.getText().toString().trim();
                othersJson.buildArea = etBuiltUpArea.getText().toString().trim();
                othersJson.fireControlManage = etFireControl.getText().toString().trim();
                othersJson.gasType = tvGasType.getText().toString().trim();
                Intent intent = new Intent();
                // The caller reads the result under the key "othersJson" together with RESULT_OK.
                intent.putExtra("othersJson", othersJson);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // The form is pre-filled only in detail mode; in any other mode every field starts blank.
        if (DETAIL.equals(from)) {//单位详情页面过来的
            bindData();
        }
        // Each activity instance starts with empty lists, so these adds leave exactly two
        // ownership options and one gas option.
        economicOwnershipList.add("公有");
        economicOwnershipList.add("私有");
        gasTypeList.add("天然气");
    }

    /**
     * Does nothing when there is no model or no othersJson. Otherwise it fills each view from the
     * field the save handler writes it back to, so saving without edits returns the loaded values,
     * trimmed.
     */
    private void bindData() {
        if (unitModel != null && unitModel.othersJson != null) {
            etOrganizationCode.setText(unitModel.othersJson.organizationCode);
            etUnitCode.setText(unitModel.othersJson.unitCode);
            etSuperiorUnit.setText(unitModel.othersJson.superiorUnit);
            etPostalCode.setText(unitModel.othersJson.postCode);
            etUnitPhone.setText(unitModel.othersJson.unitPhone);
            etUnitFax.setText(unitModel.othersJson.unitFax);
            etEMail.setText(unitModel.othersJson.email);
            etMaxBusinessCount.setText(unitModel.othersJson.businessMax);
            etFixedAssets.setText(unitModel.othersJson.fixedAssets);
            etStaffCount.setText(unitModel.othersJson.staffCount);
            etAreaCovered.setText(unitModel.othersJson.coversArea);
            etBuiltUpArea.setText(unitModel.othersJson.buildArea);
            etFireControl.setText(unitModel.othersJson.fireControlManage);
            tvUnitSetUpTime.setText(unitModel.othersJson.unitCreateDate);
            tvEconomicOwnership.setText(unitModel.othersJson.economicOwnershipType);
            tvGasType.setText(unitModel.othersJson.gasType);
        }
    }

    /**
     * Lists every ownership option and marks the one equal to the current text. If the view shows
     * the second option, checkedIndex ends at 1; if it is empty or matches nothing, it stays -1
     * and no entry is marked.
     */
    @OnClick(R.id.lin_economic_ownership)
    public void onLinEconomicOwnershipClicked() {
        MyBottomSheet.MyBottomSheetBuilder myBottomSheet = new MyBottomSheet.MyBottomSheetBuilder(UnitOtherInfoActivity.this, true);
        int checkedIndex = -1;
        for (int i = 0; i < economicOwnershipList.size(); i++) {
            if (tvEconomicOwnership.getText().toString().equals(economicOwnershipList.get(i))) {
                checkedIndex = i;
            }
            myBottomSheet.addItem(economicOwnershipList.get(i));
        }
        myBottomSheet.setCancelText("取消")
                .setCheckedIndex(checkedIndex)
                .setItemTextGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                .isShowDivider(false)
                .setOnSheetItemClickListener(new MyBottomSheet.MyBottomSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View itemView, int position, String tag) {
                        // The tag of the tapped item becomes the new text, and the save handler
                        // sends that text as economicOwnershipType.
                        tvEconomicOwnership.setText(tag);
                        dialog.dismiss();

                    }
                })
                .build()
                .show();
    }

    /**
     * Opens a date picker whose listener overwrites tvUnitSetUpTime; that text is what the save
     * handler sends as unitCreateDate.
     */
    @OnClick(R.id.lin_unit_set_up_time)
    public void onLinUnitSetUpTimeClicked() {
        OnTimeSelectListener onTimeSelectListener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The pattern keeps only year, month and day, with a two-digit month and day, so
                // any time of day in the picked Date is dropped.
                SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
                String text = format.format(date);
                tvUnitSetUpTime.setText(text);
            }
        };
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, onTimeSelectListener);
        // Only the first three of the six column flags are on, which matches the day-level pattern
        // used by the listener.
        timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false})
                .build()
                .show();
    }

    /**
     * Works the same way as the ownership sheet. With a single option, checkedIndex is 0 when the
     * current text equals it and -1 otherwise.
     */
    @OnClick(R.id.lin_gas_type)
    public void onLinGasTypeClicked() {
        MyBottomSheet.MyBottomSheetBuilder myBottomSheet = new MyBottomSheet.MyBottomSheetBuilder(UnitOtherInfoActivity.this, true);
        int checkedIndex = -1;
        for (int i = 0; i < gasTypeList.size(); i++) {
            if (tvGasType.getText().toString().equals(gasTypeList.get(i))) {
                checkedIndex = i;
            }
            myBottomSheet.addItem(gasTypeList.get(i));
        }
        myBottomSheet.setCancelText("取消")
                .setCheckedIndex(checkedIndex)
                .setItemTextGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                .isShowDivider(false)
                .setOnSheetItemClickListener(new MyBottomSheet.MyBottomSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View itemView, int position, String tag) {
                        // The tapped item's tag becomes the gas type text that the save handler
                        // returns.
                        tvGasType.setText(tag);
                        dialog.dismiss();

                    }
                })
                .build()
                .show();
    }
}
