/*
 * Shows the detail of one hidden-danger record, chosen by the "uniqueId" intent extra, and lets
 * the user open its processing screen, open a linked work order, or approve or refuse it. Creation
 * requests the dictionary lists once, and every resume requests the detail again, so edits made on
 * a screen opened from here appear on return. Both replies arrive in uiSuccess, matched by request
 * path, and each calls showDetailInfo. That method does nothing until a detail exists, and its
 * dictionary-backed labels stay blank until the lists arrive, so the screen is only complete once
 * both replies are in. Approve and refuse post an examine request, and its reply triggers a new
 * detail query.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.hiddenDanger;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsabex.framework.net.BaseBean;
import com.belsabex.framework.net.NetMessageInfo;
import com.belsabex.framework.utils.Logs;
import com.belsabex.safetyfirecontrolsystemandroid.App;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.adapter.UnitContactAdapter;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.belsabex.safetyfirecontrolsystemandroid.bean.HiddenDangerDetailActivityBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.HiddenDangerEleInfoByCodeListBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.ContactInfo;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.EleInfoModel;
import com.belsabex.safetyfirecontrolsystemandroid.net.PackagePostData;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.maintenance.MaintenanceDetailActivity;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class HiddenDangerReportActivity extends BaseActivity {
    private static final String TAG = "HiddenDangerReportActivity";
    @BindView(R.id.topbar)
    IOTUITopBar topbar;
    @BindView(R.id.ll_topbar)
    LinearLayout llTopbar;
    /**
     * Not bound by annotation: initView creates it in the top bar with empty text, and
     * showDetailInfo gives it text and a click action only when a linked work order is shown.
     */
    Button mRightBtn;
    @BindView(R.id.hidden_danger_msg_detail_container)
    ScrollView mContainer;
    @BindView(R.id.hidden_danger_msg_title)
    TextView mTitle;
    @BindView(R.id.hidden_danger_type)
    TextView mHiddenDangerType;
    @BindView(R.id.hidden_danger_repair_status)
    TextView mRepairStatus;
    @BindView(R.id.hidden_danger_report_time)
    TextView mReportTime;
    @BindView(R.id.hidden_danger_location)
    TextView mLocation;
    @BindView(R.id.hidden_danger_device_name)
    TextView mDeviceName;
    @BindView(R.id.hidden_danger_unit_belong)
    TextView mUnitBelong;
    @BindView(R.id.hidden_danger_operation_company)
    TextView mOperationCompany;
    @BindView(R.id.hidden_danger_system_belong)
    TextView mSystemBelong;
    @BindView(R.id.hidden_danger_contact_list)
    RecyclerView mContactList;
    @BindView(R.id.hidden_danger_process_msg_container)
    RelativeLayout mProcessMsgContainer;
    @BindView(R.id.hidden_danger_process_time)
    TextView mProcessTime;
    @BindView(R.id.hidden_danger_process_person)
    TextView mProcessor;
    @BindView(R.id.hidden_danger_process_result)
    TextView mProcessResult;
    @BindView(R.id.hidden_danger_tranfer_order)
    TextView mTransferWorkOrder;
    @BindView(R.id.hidden_danger_remark)
    TextView mRemark;
    @BindView(R.id.hidden_danger_process_btn)
    TextView mProcessBtn;
    /**
     * The dictionary lists, filled together from the element-info reply. While they are null,
     * every lookup method returns an empty string.
     */
    private List<EleInfoModel> allSystemsList;
    private List<EleInfoModel> allStatusesList;
    private List<EleInfoModel> allHiddenDangerTypesList;
    private List<EleInfoModel> unitContactTypeList;
    @BindView(R.id.hidden_danger_examine_btn_ll)
    LinearLayout mExaminell;

    /**
     * Set only from a reply whose dataDetail is non-null. While it is null, showDetailInfo and all
     * three click handlers return without acting.
     */
    HiddenDangerDetailActivityBean.Detail mDetail; //隐患数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hidden_report_msg_detail);
        // Must follow setContentView, because binding finds views in the inflated layout. Fields
        // such as llTopbar used on the next lines are null before it.
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        llTopbar.setBackgroundColor(getResources().getColor(R.color.color_white));
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
        // Requested once per creation. onResume does not repeat it, so the lists stay as first
        // loaded.
        queryElementsInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first detail load comes from here. It
        // runs again after returning from the process or work-order screens. Its reply and the
        // dictionary reply can arrive in either order.
        queryDetailInfo();
    }

    /**
     * 隐患数据
     */
    private void queryDetailInfo() {
        // The HUD key is the request path, which is the same string uiSuccess compares against
        // threadName to tell replies apart.
        showProgressHUD("business-enquery/dataCentre/getHiddenDangerDetail");
        // The record id comes from the launching intent. If that extra is missing, getStringExtra
        // yields null and null is passed on as the id.
        netPost("business-enquery/dataCentre/getHiddenDangerDetail", PackagePostData.getConnectService(getIntent().getStringExtra("uniqueId")), HiddenDangerDetailActivityBean.class);
    }

    /**
     * 查询字典数据
     */
    private void queryElementsInfo() {
        showProgressHUD("bms/ele/queryEleInfoByCodeList");
        // These four codes match the four list fields read from the reply's dataDetail in
        // uiSuccess.
        List<String> list = new ArrayList<>();
        list.add("devicesystemtype");
        list.add("hiddenDangerFixStatusType");
        list.add("allHiddenDangerType");
        list.add("unitContactType");
        netPost("bms/ele/queryEleInfoByCodeList", PackagePostData.queryEleInfoByCodeList(list), HiddenDangerEleInfoByCodeListBean.class);
    }

    private void initView() {
        topbar.setBackgroundDividerEnabled(false);//去掉分隔线
        addCenter(topbar, getResources().getString(R.string.hidden_danger_detail));
        //右文字按钮
        mRightBtn = topbar.addRightTextButton("", R.id.topbar_right_text_button);
        //左图标按钮
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.hidden_danger_process_btn)
    public void processMsg(View view) {
        // Taps that land before the detail has loaded are ignored, because unitId and taskId come
        // from the loaded detail.
        if (mDetail == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, HiddenDangerMsgProcessActivity.class);
        intent.putExtra("unitId", mDetail.unitId);
        // The id is taken from this screen's own intent, whereas the linked work order button uses
        // mDetail.uniqueId from the server reply.
        String uniqueId = getIntent().getStringExtra("uniqueId");
        intent.putExtra("taskId", mDetail.taskId);
        intent.putExtra("uniqueId", uniqueId);
        startActivity(intent);
    }

    @Override
    public void uiSuccess(NetMessageInfo msgInfo) {
        super.uiSuccess(msgInfo);
        // Replies are routed by comparing threadName with the request path. A reply to any other
        // path gets only the base-class handling.
        if ("business-enquery/dataCentre/getHiddenDangerDetail".equals(msgInfo.threadName)) {
            HiddenDangerDetailActivityBean bean = (HiddenDangerDetailActivityBean) msgInfo.responsebean;
            // An empty reply leaves the previous mDetail and the shown fields untouched.
            if (bean == null || bean.dataDetail == null) {
                return;
            }
            mDetail = bean.dataDetail;
            showDetailInfo();
        } else if ("bms/ele/queryEleInfoByCodeList".equals(msgInfo.threadName)) {
            HiddenDangerEleInfoByCodeListBean bean = (HiddenDangerEleInfoByCodeListBean) msgInfo.responsebean;
            // All four lists are replaced at once. A reply without dataDetail keeps the lists from
            // an earlier load.
            if (bean != null && bean.dataDetail != null) {
                allSystemsList = bean.dataDetail.devicesystemtype;
                allStatusesList = bean.dataDetail.hiddenDangerFixStatusType;
                allHiddenDangerTypesList = bean.dataDetail.allHiddenDangerType;
                unitContactTypeList = bean.dataDetail.unitContactType;
                showDetailInfo();
            }
        } else if ("activitity/maintenance/work/order/examineWorkOrder".equals(msgInfo.threadName)) {
            BaseBean bean = (BaseBean) msgInfo.responsebean;
            if (bean != null) {
                Toast.makeText(this, bean.returnMsg, Toast.LENGTH_SHORT).show();
            }
            // The detail is reloaded even when the reply could not be parsed, so the status and
            // buttons follow the server state after an approve or refuse.
            queryDetailInfo();
        }
    }


    private void showDetailInfo() {
        // This guard is needed because the dictionary reply can arrive and call this method before
        // any detail is loaded.
        if (mDetail == null) {
            return;
        }
        mTitle.setText(mDetail.name);
        mHiddenDangerType.setText(getHiddenDangerType(mDetail.alarmHiddenDangerType));
        mRepairStatus.setText(getRepairStatus(mDetail.repairStatus));
        mReportTime.setText(mDetail.reportTime);
        mLocation.setText(mDetail.address);
        mDeviceName.setText(mDetail.deviceName);
        mUnitBelong.setText(mDetail.unitName);
        mOperationCompany.setText(mDetail.companyName);
        mSystemBelong.setText(getSystem(mDetail.system));
        //设置列表
        if (mDetail.contactInfoList != null) {
            // Contact type labels are resolved before the adapter is built. A new adapter and
            // layout manager are set on every call, replacing the previous list.
            for (ContactInfo contactInfo : mDetail.contactInfoList) {
                contactInfo.userTypeString = getUnitContactType(contactInfo.userType);
            }

            UnitContactAdapter adapter = new UnitContactAdapter(mDetail.contactInfoList);
            mContactList.setLayoutManager(new LinearLayoutManager(App.APP_CONTEXT));
            mContactList.setAdapter(adapter);
        }

        // The density converts 50 dp to pixels for the bottom margin. For example, at density 2.0
        // the margin is 100 px, which keeps the content clear of the bottom buttons.
        float d = this.getResources().getDisplayMetrics().density;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mContainer.getLayoutParams();
        // The order of the checks matters. Later branches can show mProcessMsgContainer again
        // after this branch hides it, and the examine check can set the margin back to 50 dp.
        if (mDetail.isShowHandleButton) { //显示处理按钮
            params.bottomMargin = (int) (50 * d);
            mProcessBtn.setVisibility(View.VISIBLE);
            mExaminell.setVisibility(View.GONE);
            mProcessMsgContainer.setVisibility(View.GONE); //隐藏处理信息
        } else {
            params.bottomMargin = 0;
            mProcessBtn.setVisibility(View.GONE);
        }
        // The linked-order button appears only when the detail allows it and the caller did not
        // pass show_link_btn=false. If the extra is absent, it defaults to true.
        if (mDetail.isShowWorkOrder && getIntent().getBooleanExtra("show_link_btn", true)) {
            mRightBtn.setText(getResources().getString(R.string.linked_work_order));
            mRightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到工单详情
                    Intent intent = new Intent();
                    intent.setClass(HiddenDangerReportActivity.this, MaintenanceDetailActivity.class);
                    intent.putExtra("show_link_btn", false);
                    intent.putExtra("uniqueId", mDetail.uniqueId);
                    startActivity(intent);
                }
            });
            mProcessMsgContainer.setVisibility(View.VISIBLE);
        }
        // The examine row takes the same bottom space; without it the margin set above stays.
        if (mDetail.isShowHiddenDangerExamineButton) {
            //待审核状态显示审核按钮
            params.bottomMargin = (int) (50 * d);
            mExaminell.setVisibility(View.VISIBLE);
            mProcessMsgContainer.setVisibility(View.VISIBLE);
        } else {
            mExaminell.setVisibility(View.GONE);
        }
        // The margin was changed on the existing params object. Setting it back on the container
        // makes the view apply the new margin.
        mContainer.setLayoutParams(params);


        //处理信息
        if (mDetail.hiddenDangerHandelInfo != null) {
            mProcessTime.setText(mDetail.hiddenDangerHandelInfo.confirmDateTime);
            mProcessor.setText(mDetail.hiddenDangerHandelInfo.confirmUserName);
            mProcessResult.setText(getDealSuggestion(mDetail.hiddenDangerHandelInfo.handleOpinionCode));
            mRemark.setText(mDetail.hiddenDangerHandelInfo.remark);
        }
    }

    /**
     * The int code is turned into a string and compared with each entry's code, and the first
     * match's name is returned. For example, system 3 matches an entry whose code is "3". A
     * missing list or no match gives an empty string.
     */
    private String getSystem(int system) {
        if (allSystemsList != null) {
            for (EleInfoModel eleInfoModel : allSystemsList) {
                if (String.valueOf(system).equals(eleInfoModel.code)) {
                    return eleInfoModel.name;
                }
            }
        }
        return "";
    }

    /**
     * Only codes 1, 2 and 3 map to fixed string resources, read through the application context.
     * Any other code, including 0, shows as empty.
     */
    private String getDealSuggestion(int handleOpinionCode) {
        switch (handleOpinionCode) {
            case 1:
                return App.APP_CONTEXT.getResources().getString(R.string.deal_suggestion_real_alarm);
            case 2:
                return App.APP_CONTEXT.getResources().getString(R.string.deal_suggestion_wrong_alarm);
            case 3:
                return App.APP_CONTEXT.getResources().getString(R.string.deal_suggestion_test);
            default:
                return "";
        }
    }

    /**
     * Uses the same lookup as getSystem, but against the repair-status dictionary list.
     */
    private String getRepairStatus(int repairStatus) {
        if (allStatusesList != null) {
            for (EleInfoModel eleInfoModel : allStatusesList) {
                if (String.valueOf(repairStatus).equals(eleInfoModel.code)) {
                    return eleInfoModel.name;
                }
            }
        }
        return "";
    }

    /**
     * Uses the same lookup as getSystem, but against the unit-contact-type list. It is used to
     * label each contact before the adapter is built.
     */
    private String getUnitContactType(int userType) {
        if (unitContactTypeList != null) {
            for (EleInfoModel eleInfoModel : unitContactTypeList) {
                if (String.valueOf(userType).equals(eleInfoModel.code)) {
                    return eleInfoModel.name;
                }
            }
        }
        return "";
    }

    /**
     * Uses the same lookup as getSystem, but against the hidden-danger-type list.
     */
    private String getHiddenDangerType(int code) {
        if (allHiddenDangerTypesList != null) {
            for (EleInfoModel eleInfoModel : allHiddenDangerTypesList) {
                if (String.valueOf(code).equals(eleInfoModel.code)) {
                    return eleInfoModel.name;
                }
            }
        }
        return "";
    }

    @Override
    public void uiFinish(NetMessageInfo msgInfo) {
        super.uiFinish(msgInfo);
    }

    /**
     * Posts the refuse opinion "2" with the detail's uniqueId, an empty third argument and taskId.
     * The reply comes back through the examine branch of uiSuccess. It needs a loaded detail that
     * has handling info, although that info is not sent.
     */
    @OnClick(R.id.hidden_danger_examine_refuse_btn)
    public void examinationRefuse(View view) {
        if (mDetail == null || mDetail.hiddenDangerHandelInfo == null) {
            Logs.e(TAG, "examinationRefuse info is null.");
            return;
        }
        // 审核拒绝 2
        netPost("activitity/maintenance/work/order/examineWorkOrder", PackagePostData.examineWorkOrder("2", mDetail.uniqueId, "", mDetail.taskId), BaseBean.class);
    }

    /**
     * Same as examinationRefuse, but posts the approve opinion "1". It too is blocked while the
     * handling info is missing.
     */
    @OnClick(R.id.hidden_danger_examine_ok_btn)
    public void examinationWorkOrder(View view) {
        if (mDetail == null || mDetail.hiddenDangerHandelInfo == null) {
            Logs.e(TAG, "examinationWorkOrder info is null.");
            return;
        }
        //审核通过意见 1
        netPost("activitity/maintenance/work/order/examineWorkOrder", PackagePostData.examineWorkOrder("1", mDetail.uniqueId, "", mDetail.taskId), BaseBean.class);
    }

}
