/*
 * Edits a unit's fire-facility details: a yes/no choice for automatic fire protection, plus text
 * fields for counts, positions, areas and remarks. The screen is opened with a "from" mode and a
 * UnitModel, and when from is "detail", bindData copies the model's othersJson into the views.
 * Save builds a new OthersJson from the trimmed field texts and isAutoFire, returns it under
 * "othersJson" with RESULT_OK, and finishes. Back finishes without setting a result. isAutoFire is
 * written by bindData and the two choice handlers, and only its value decides the saved choice.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.unit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsabex.framework.utils.Logs;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.OthersJson;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.UnitModel;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class UnitFireFacilitiesInfoActivity extends BaseActivity{

    @BindView(R.id.topbar)
    IOTUITopBar topbar;
    @BindView(R.id.ll_topbar)
    LinearLayout llTopbar;
    @BindView(R.id.iv_yes)
    ImageView ivYes;
    @BindView(R.id.iv_no)
    ImageView ivNo;
    @BindView(R.id.et_volunteer_firefighters)
    EditText etVolunteerFirefighters;
    @BindView(R.id.et_fire_escape)
    EditText etFireEscape;
    @BindView(R.id.et_evacuate_lift)
    EditText etEvacuateLift;
    @BindView(R.id.et_fire_lift)
    EditText etFireLift;
    @BindView(R.id.et_fire_lane)
    EditText etFireLane;
    @BindView(R.id.et_fire_lane_position)
    EditText etFireLanePosition;
    @BindView(R.id.et_refuge_layer)
    EditText etRefugeLayer;
    @BindView(R.id.et_refuge_layer_area)
    EditText etRefugeLayerArea;
    @BindView(R.id.et_refuge_layer_position)
    EditText etRefugeLayerPosition;
    @BindView(R.id.et_remarks)
    EditText etRemarks;

    /**
     * Mode values compared with from; any other value, or none, behaves like "add".
     */
    private static String ADD = "add";
    private static String DETAIL = "detail";
    private String from;
    /**
     * "1" for yes, "0" for no, and null until bindData or a tap sets it, so saving in add mode
     * without a tap sends null.
     */
    private String isAutoFire;
    private UnitModel unitModel;

    /**
     * description: 重写 oncreate() 初始化操作
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try{
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_unit_fire_facilities_info);
            ButterKnife.bind(this);
            QMUIStatusBarHelper.translucent(this);
            llTopbar.setBackgroundColor(getResources().getColor(R.color.color_white));
            QMUIStatusBarHelper.setStatusBarLightMode(this);
            initView();
        }catch(Exception e){
            Logs.fatalException(e);
        }
    }

    /**
     * description: 初始化页面
     */
    private void initView(){
        Intent intent= getIntent();
        // getExtras() is not null-checked; an intent without extras throws here, and onCreate's
        // catch logs it.
        from = intent.getExtras().getString("from");
        unitModel = intent.getExtras().getParcelable("unitModel");

        topbar.setBackgroundDividerEnabled(false);
        addCenter(topbar, "消防设施信息");
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topbar.addRightTextButton("保存", R.id.topbar_right_text_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh object is built on every save, so any othersJson fields not set below
                // are not carried over from unitModel.
                OthersJson othersJson = new OthersJson();
                othersJson.automaticFireProtection = isAutoFire;
                // Each text is trimmed, so a field left blank or holding only spaces is saved as
                // "".
                othersJson.volunteerFiremanCount = etVolunteerFirefighters.getText().toString().trim();
                othersJson.fireEscapeCount = etFireEscape.getText().toString().trim();
                othersJson.evacuationElevatorCount = etEvacuateLift.getText().toString().trim();
                othersJson.fireLiftCount = etFireLift.getText().toString().trim();
                othersJson.fireLaneCount = etFireLane.getText().toString().trim();
                othersJson.fireLanePosition = etFireLanePosition.getText().toString().trim();
                othersJson.portDisasterLayer = etRefugeLayer.getText().toString().trim();
                othersJson.portDisasterLayerArea = etRefugeLayerArea.getText().toString().trim();
                othersJson.portDisasterLayerPosition = etRefugeLayerPosition.getText().toString().trim();
                othersJson.remark = etRemarks.getText().toString().trim();

                Intent intent = new Intent();
                intent.putExtra("othersJson", othersJson);
                // The result intent is the only output; unitModel itself is not changed here.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Only the "detail" mode fills the fields; in any other mode they start empty and
        // isAutoFire stays null.
        if(!ADD.equals(from) && DETAIL.equals(from)){
            bindData();
        }

    }

    /**
     * description: 绑定数据
     */
    private void bindData(){
        // If unitModel or its othersJson is null, nothing is filled and isAutoFire stays null.
        if (unitModel!=null && unitModel.othersJson!=null){
            // Any value other than "1", including null, shows "no" and sets isAutoFire to "0". So
            // opening a detail whose value is missing and then saving sends "0".
            if ("1".equals(unitModel.othersJson.automaticFireProtection)){
                ivYes.setVisibility(View.VISIBLE);
                ivNo.setVisibility(View.INVISIBLE);
                isAutoFire = "1";
            }else{
                ivYes.setVisibility(View.INVISIBLE);
                ivNo.setVisibility(View.VISIBLE);
                isAutoFire = "0";
            }

            etVolunteerFirefighters.setText(unitModel.othersJson.volunteerFiremanCount);
            etFireEscape.setText(unitModel.othersJson.fireEscapeCount);
            etEvacuateLift.setText(unitModel.othersJson.evacuationElevatorCount);
            etFireLift.setText(unitModel.othersJson.fireLiftCount);
            etFireLane.setText(unitModel.othersJson.fireLaneCount);
            etFireLanePosition.setText(unitModel.othersJson.fireLanePosition);
            etRefugeLayer.setText(unitModel.othersJson.portDisasterLayer);
            etRefugeLayerArea.setText(unitModel.othersJson.portDisasterLayerArea);
            etRefugeLayerPosition.setText(unitModel.othersJson.portDisasterLayerPosition);
            etRemarks.setText(unitModel.othersJson.remark);
        }
    }

    /**
     * Together with onLinNoClicked this acts as a two-option radio group: exactly one mark is
     * visible and isAutoFire follows it.
     */
    @OnClick(R.id.lin_yes)
    public void onLinYesClicked() {
        ivNo.setVisibility(View.INVISIBLE);
        ivYes.setVisibility(View.VISIBLE);
        isAutoFire = "1";
    }

    /**
     * Shows the "no" mark, hides the "yes" mark and records "0".
     */
    @OnClick(R.id.lin_no)
    public void onLinNoClicked() {
        ivYes.setVisibility(View.INVISIBLE);
        ivNo.setVisibility(View.VISIBLE);
        isAutoFire = "0";
    }


}
