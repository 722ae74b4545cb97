/*
 * Shows a unit administrator's account details and lets the user choose how long the account stays
 * valid. initView reads the unit id and posts oms/unit/query/admin/info at once. uiSuccess then
 * fills the login name, phone and real name and sets the validity state. That state lives in
 * isLongTerm together with effectiveTime and failureTime. Tapping the long-term row sets the flag
 * and shows the tick, while choosing a range in the time picker stores both dates, hides the tick
 * and clears the flag.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.unit;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsabex.framework.net.NetMessageInfo;
import com.belsabex.framework.utils.Logs;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.belsabex.safetyfirecontrolsystemandroid.bean.QueryAdminInfoBean;
import com.belsabex.safetyfirecontrolsystemandroid.net.PackagePostData;
import com.belsabex.safetyfirecontrolsystemandroid.widget.pickerView.MyTimePicker;
import com.belsabex.safetyfirecontrolsystemandroid.widget.pickerView.MyTimePickerBuilder;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class UnitAccountInfoActivity extends BaseActivity {


    @BindView(R.id.topbar)
    IOTUITopBar topbar;
    @BindView(R.id.ll_topbar)
    LinearLayout llTopbar;
    @BindView(R.id.et_admin_name)
    EditText etAdminName;
    @BindView(R.id.et_telephone)
    EditText etTelephone;
    @BindView(R.id.et_admin_real_name)
    EditText etAdminRealName;
    @BindView(R.id.iv_yes)
    ImageView ivYes;
    @BindView(R.id.tv_custom_time)
    TextView tvCustomTime;

    private String unitId;
    private boolean isLongTerm;//是否长期生效
    private String effectiveTime;//生效时间
    private String failureTime;//失效时间


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any setup exception, including missing extras, is logged through Logs.fatalException
        // instead of being thrown.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_unit_account_info);
            ButterKnife.bind(this);
            QMUIStatusBarHelper.translucent(this);
            llTopbar.setBackgroundColor(getResources().getColor(R.color.color_white));
            QMUIStatusBarHelper.setStatusBarLightMode(this);
            initView();
        } catch (Exception e) {
            Logs.fatalException(e);
        }

    }


    private void initView() {
        // The unit id must be in the intent extras, because it is the only input to the admin
        // query.
        unitId = getIntent().getExtras().getString("unitId");
        topbar.setBackgroundDividerEnabled(false);
        addCenter(topbar, "账号信息");
        topbar.addLeftBackImageButton().setOnClickListener(v -> {
            finish();
        });
        topbar.addRightTextButton("保存", R.id.topbar_right_text_button).setOnClickListener(v -> {

        });

        // The query runs once per creation of the screen, and its result arrives in uiSuccess.
        queryAdminInfo();

    }

    private void queryAdminInfo() {
        showProgressHUD("oms/unit/query/admin/info");
        netPost("oms/unit/query/admin/info", PackagePostData.queryAdminInfo(unitId), QueryAdminInfoBean.class);
    }


    @Override
    public void uiSuccess(NetMessageInfo info) {
        super.uiSuccess(info);
        // Only responses whose thread name equals this request path are handled here.
        if ("oms/unit/query/admin/info".equals(info.threadName)) {
            QueryAdminInfoBean infoBean = (QueryAdminInfoBean) info.responsebean;
            if (infoBean != null && infoBean.dataDetail != null) {
                etAdminName.setText(infoBean.dataDetail.loginName);
                etTelephone.setText(infoBean.dataDetail.userPhone);
                etAdminRealName.setText(infoBean.dataDetail.realName);
                // A value of exactly 1 means long-term. Any other value is treated as a date
                // range; for example, effectiveTime "S" and failureTime "E" are shown as "S至E".
                if (infoBean.dataDetail.isLongTerm == 1) {
                    ivYes.setVisibility(View.VISIBLE);
                    isLongTerm = true;
                } else {
                    ivYes.setVisibility(View.INVISIBLE);
                    // Dates are stored only in this branch, so after a long-term response both
                    // stay null until the user picks a range.
                    effectiveTime = infoBean.dataDetail.effectiveTime;
                    failureTime = infoBean.dataDetail.failureTime;
                    tvCustomTime.setText(effectiveTime + "至" + failureTime);
                    isLongTerm = false;
                }
            }
        }
    }

    @Override
    public void uiError(NetMessageInfo info) {
        super.uiError(info);
    }

    @Override
    public void uiFailure(NetMessageInfo info) {
        super.uiFailure(info);
    }

    @OnClick(R.id.lin_long_term)
    public void onLinLongTermClicked() {
        // Only the flag and the tick change; the stored dates and the range text keep their
        // previous values.
        ivYes.setVisibility(View.VISIBLE);
        isLongTerm = true;
    }

    @OnClick(R.id.lin_custom_time)
    public void onLinCustomTimeClicked() {
        MyTimePicker timePicker = new MyTimePickerBuilder(this, new MyTimePicker.OnMyTimeSelectListener() {
            @Override
            public void onMyTimeSelect(String start, String end) {
                // The callback replaces both dates together and switches the choice to a custom
                // range.
                tvCustomTime.setText(start + "至" + end);
                effectiveTime = start;
                failureTime = end;
                ivYes.setVisibility(View.INVISIBLE);
                isLongTerm = false;
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        // Hands the stored range to the picker before showing it; both values may still be null if
        // no range has been loaded or chosen.
        timePicker.setTimeInterval(effectiveTime, failureTime);
        timePicker.show();
    }
}
