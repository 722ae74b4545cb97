/*
 * Shows one maintenance work order and lets the user act on it. onCreate builds the top bar and
 * asks once for the dictionary of work order types and statuses. onResume asks again for the order
 * detail, so the page refreshes each time the user comes back from a follow-up screen. Both
 * replies arrive in uiSuccess, matched by their request thread name, and each one calls
 * showDetailInfo; that method draws nothing until the detail is stored, and the type and status
 * labels stay empty until the dictionary has been loaded. The action handlers all need the stored
 * detail: accept, review and return post a request and then reload the detail, while complete and
 * dispatch open other screens.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.maintenance;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.belsabex.safetyfirecontrolsystemandroid.adapter.MaintenanceFlowListAdapter;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.belsabex.safetyfirecontrolsystemandroid.bean.MaintenanceElementInfoByCodelistBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.MaintenanceMsgDetailActivityBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.EleInfoModel;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.TechnicianRepairResult;
import com.belsabex.safetyfirecontrolsystemandroid.net.PackagePostData;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.hiddenDanger.HiddenDangerPatrolActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.hiddenDanger.HiddenDangerReportActivity;
import com.belsabex.safetyfirecontrolsystemandroid.widget.MyImageView;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 运维工单详情
 */
public class MaintenanceDetailActivity extends BaseActivity {
    /**
     * Log tag, also used when onCreate or uiSuccess catch an exception.
     */
    private static final String TAG = "MaintenanceDetailActivity";
    /**
     * The return dialog is created once, on first use, and reused for every later return.
     */
    private AlertDialog mDialog;

    /**
     * Filled only from the dictionary reply; getWorkType and getWorkStatus look up labels here,
     * matching an entry's code against the numeric value written as a string.
     */
    List<EleInfoModel> allMaintenanceWorkOrderTypeList = new ArrayList<EleInfoModel>();//所有工单类别
    List<EleInfoModel> allMaintenanceWorkOrderStatusList = new ArrayList<EleInfoModel>();//所有工单状态
    @BindView(R.id.topbar)
    IOTUITopBar topbar;
    @BindView(R.id.maintence_msg_detail_container)
    ScrollView mContainer;
    @BindView(R.id.maintenance_msg_title)
    TextView mTitle;
    @BindView(R.id.maintenance_work_order)
    TextView mWorkOrder;
    @BindView(R.id.maintenance_work_order_type)
    TextView mWorkOrderType;
    @BindView(R.id.maintenance_work_order_status)
    TextView mWorkOrderStatus;
    @BindView(R.id.maintenance_work_order_generate_time)
    TextView mGenerateTime;
    @BindView(R.id.maintenance_work_order_group)
    TextView mMaintenanceGroup;
    @BindView(R.id.maintenance_contact)
    TextView mMaintenanceContact;
    @BindView(R.id.maintenance_repair_persion)
    TextView mRepairPersion;

    @BindView(R.id.work_order_transfer_ll)
    LinearLayout mWorkOrderTransferll;//工单流转
    @BindView(R.id.maintenance_process_result_ll)
    LinearLayout mProcessResultll;//处理结果

    @BindView(R.id.maintenance_repair_result)
    TextView mRepairResult;
    @BindView(R.id.maintenance_remark)
    TextView mRemark;
    @BindView(R.id.maintenance_result_picture_ll)
    LinearLayout mPicturell;
    @BindView(R.id.img1)
    MyImageView mImg1;
    @BindView(R.id.img2)
    MyImageView mImg2;
    @BindView(R.id.img3)
    MyImageView mImg3;

    @BindView(R.id.maintenance_dispatch_order_btn)//派单
    TextView mDispatchOrderBtn;
    @BindView(R.id.maintenance_accept_ll)//受理/驳回
            LinearLayout mAcceptll;
    @BindView(R.id.maintenance_examine_order_btn_ll)//审核通过/不通过
            LinearLayout mExamineOrderll;
    @BindView(R.id.maintenance_complete_btn)//处理
            TextView mComplete;
    @BindView(R.id.maintenance_work_order_flow_list)
    RecyclerView mFlouList;
    @BindView(R.id.ll_topbar)
    LinearLayout llTopbar;

    /**
     * Stays null until the first detail reply with a non-null dataDetail; every click handler
     * checks this and stops with a log entry or a toast.
     */
    MaintenanceMsgDetailActivityBean.Detail mDetail;//工单三级详情

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup, binding included, is logged and swallowed, so the screen can
        // stay open with nothing filled in.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_maintenance_msg_detail);
            ButterKnife.bind(this);
            QMUIStatusBarHelper.translucent(MaintenanceDetailActivity.this);
            llTopbar.setBackgroundColor(getResources().getColor(R.color.color_white));
            QMUIStatusBarHelper.setStatusBarLightMode(this);
            initView();
            // Requested only once per activity instance, because the lists are appended to with
            // addAll and a second reply would duplicate their entries.
            queryElementsInfo();//字典数据查询
        } catch (Exception e) {
            Logs.e(TAG, "fatal:" + e.toString());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and again after MaintenanceProcessActivity or
        // MaintenanceDispatchActivty close, so the state and buttons reflect any change made
        // there.
        queryMessageInfo();
    }

    /**
     * 初始化页面
     */
    private void initView() {
        topbar.setBackgroundDividerEnabled(false);
        addCenter(topbar, getResources().getString(R.string.work_order_detail));

        // The link button is shown unless the caller passed show_link_btn as false; the missing
        // extra defaults to true.
        if (getIntent().getBooleanExtra("show_link_btn", true)) {

            // The click handler checks mDetail when the button is pressed, because the detail may
            // not have loaded yet.
            topbar.addRightTextButton(getResources().getString(R.string.linked_work_hidden_danger), R.id.topbar_right_text_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDetail == null) {
                        Toast.makeText(MaintenanceDetailActivity.this, getResources().getString(R.string.hidden_danger_id_is_null), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent mIntent = new Intent();
                    mIntent.putExtra("uniqueId", mDetail.hiddenDangerUniqueId);
                    // The hidden-danger screen opened from here receives show_link_btn as false.
                    mIntent.putExtra("show_link_btn", false);

                    // Type 1 opens the report screen; every other value, including 0, opens the
                    // patrol screen.
                    if (mDetail.hiddenDangerType == 1) {//隐患上报
                        mIntent.setClass(MaintenanceDetailActivity.this, HiddenDangerReportActivity.class);
                    } else {//隐患巡查
                        mIntent.setClass(MaintenanceDetailActivity.this, HiddenDangerPatrolActivity.class);
                    }
                    startActivity(mIntent);
                }
            });
        } else {
            // An empty-titled button with the same id is added in place of the link button.
            topbar.addRightTextButton("", R.id.topbar_right_text_button);
        }

        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });
    }

    /**
     * 填充数据
     */
    private void showDetailInfo() {
        // Called after both the dictionary reply and the detail reply, in either order, so it must
        // tolerate the detail not having arrived yet.
        if (mDetail == null) {
            return;
        }

        //标题栏
        mTitle.setText(mDetail.workOrderName);
        mWorkOrder.setText(mDetail.uniqueId);
        // Shows an empty string if the dictionary has not arrived or has no matching code.
        mWorkOrderType.setText(getWorkType(mDetail.workOrderType));
        mWorkOrderStatus.setText(getWorkStatus(mDetail.workOrderStatus));
        mGenerateTime.setText(mDetail.workOrderStartTime);
        mMaintenanceGroup.setText(mDetail.maintenanceName);
        mMaintenanceContact.setText(mDetail.maintenanceAdminName);
        mRepairPersion.setText(mDetail.technicianName);

        //处理结果
        TechnicianRepairResult mProcessResult = mDetail.technicianRepairResult;

        // The result section is hidden whenever the order carries no technician result.
        if(mProcessResult != null){
            mProcessResultll.setVisibility(View.VISIBLE);
            mRepairResult.setText(getRepairResultStatus(mProcessResult.repairResultCode));
            mRemark.setText(mProcessResult.remark);

            List<String> imgList = mProcessResult.repairResultPictureMd5s;
            // A null or empty picture list leaves the three image views untouched.
            if(imgList!=null && imgList.size() > 0){

                // Each MyImageView is passed as its own click listener, so it must implement
                // View.OnClickListener and handles its own taps.
                mImg1.setOnClickListener(mImg1);
                mImg2.setOnClickListener(mImg2);
                mImg3.setOnClickListener(mImg3);

                // Size 0 is excluded by the check above, so default covers three or more pictures;
                // only the first three are loaded, and a list of five shows indexes 0, 1 and 2.
                switch (imgList.size()){
                default:
                    //图片查询
                    mImg1.queryFile(imgList.get(0));
                    mImg2.queryFile(imgList.get(1));
                    mImg3.queryFile(imgList.get(2));
                    break;
                case 2:
                    //图片查询
                    mImg1.queryFile(imgList.get(0));
                    mImg2.queryFile(imgList.get(1));
                    break;
                case 1:
                    //图片查询
                    mImg1.queryFile(imgList.get(0));
                    break;
                }

            }
        }else{
            mProcessResultll.setVisibility(View.GONE);
        }


        //工单流转
        if (mDetail.workOrderFlowStatus != null) {
            mWorkOrderTransferll.setVisibility(View.VISIBLE);
            intiFlowList();//工单流转详情
        } else {
            mWorkOrderTransferll.setVisibility(View.GONE);
        }

        //审核
        if (mDetail.isShowExamineButton) {
            mExamineOrderll.setVisibility(View.VISIBLE);
            // Each visible action area triggers moveContainerUp; repeat calls set the same margin,
            // so two visible areas give the same result as one.
            moveContainerUp();
        } else {
            mExamineOrderll.setVisibility(View.GONE);
        }
        //派单
        if (mDetail.isShowDistributeOrderButton) {
            mDispatchOrderBtn.setVisibility(View.VISIBLE);
            moveContainerUp();
        } else {
            mDispatchOrderBtn.setVisibility(View.GONE);
        }
        //完成工单
        if (mDetail.isShowCompleteOrderButton) {
            mComplete.setVisibility(View.VISIBLE);
            moveContainerUp();
        } else {
            mComplete.setVisibility(View.GONE);
        }

        //受理
        if (mDetail.isShowAcceptOrderButton) {
            mAcceptll.setVisibility(View.VISIBLE);
            moveContainerUp();
        } else {
            mAcceptll.setVisibility(View.GONE);
        }

    }

    /**
     * 向上移动底部区域
     */
    private void moveContainerUp() {
        // Converts 50 dp to pixels so the scroll view ends above the bottom action bar; at density
        // 3.0 the margin is 150 px.
        float density = getResources().getDisplayMetrics().density;
        // The cast assumes the scroll view's parent is a RelativeLayout.
        RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) mContainer.getLayoutParams();
        mParams.bottomMargin = (int) (50 * density);
        mContainer.setLayoutParams(mParams);
    }

    /**
     * 工单流转详情
     */
    private void intiFlowList() {
        // Each call installs a new layout manager and adapter over mDetail.workOrderFlowStatus,
        // replacing the previous list.
        mFlouList.setLayoutManager(new LinearLayoutManager(App.APP_CONTEXT));
        MaintenanceFlowListAdapter adapter = new MaintenanceFlowListAdapter(mDetail.workOrderFlowStatus);
        mFlouList.setAdapter(adapter);
    }

    /**
     * 获取工单状态
     */
    private String getWorkStatus(int workOrderStatus) {
        // A status with no matching dictionary entry, or an empty dictionary, returns an empty
        // string. For example, status 3 matches the entry whose code is "3".
        String ret = "";
        for (EleInfoModel bt : allMaintenanceWorkOrderStatusList) {
            if (String.valueOf(workOrderStatus).equals(bt.code)) {
                ret = bt.name;
                break;
            }
        }
        return ret;
    }

    /**
     * 工单类别
     */
    private String getWorkType(int workOrderTypeCode) {
        String ret = "";
        for (EleInfoModel bt : allMaintenanceWorkOrderTypeList) {
            if (String.valueOf(workOrderTypeCode).equals(bt.code)) {
                ret = bt.name;
                break;
            }
        }
        return ret;
    }

    /**
     * 查询工单详情
     */
    private void queryMessageInfo() {
        // The same string is the request key and the tag uiSuccess compares against, so both must
        // stay identical.
        String threadName = "activitity/maintenance/work/order/queryMaintenanceWorkOrderDetails";
        showProgressHUD(threadName);
        // The order id comes from the launching intent's uniqueId extra.
        String paramString = PackagePostData.getConnectService(getIntent().getStringExtra("uniqueId"));
        netPost(threadName, paramString, MaintenanceMsgDetailActivityBean.class);
    }

    /**
     * 字典数据查询
     */
    private void queryElementsInfo() {
        String threadName = "bms/ele/queryEleInfoByCodeList";
        showProgressHUD(threadName);

        // Three dictionary groups are requested, but uiSuccess stores only the type and status
        // groups; repair results are labelled by getRepairResultStatus.
        List<String> list = new ArrayList<>();
        list.add("maintenanceWorkOrderType");
        list.add("maintenanceWorkOrderStatus");
        list.add("repairResultCode");

        String postData = PackagePostData.queryEleInfoByCodeList(list);
        netPost(threadName, postData, MaintenanceElementInfoByCodelistBean.class);
    }

    /**
     * 维修结果
     */
    private String getRepairResultStatus(String code) {
        // Null or empty codes, and any code other than "1" or "2", produce an empty label.
        if (TextUtils.isEmpty(code)) {
            return "";
        }
        switch (code) {
        case "1":
            return getResources().getString(R.string.problem_solved);
        case "2":
            return getResources().getString(R.string.other_cases);
        default:
            return "";
        }
    }

    @Override
    public void uiSuccess(NetMessageInfo netMsg) {
        super.uiSuccess(netMsg);
        try {
            // Requests are told apart only by thread name; an unknown name is ignored.
            if ("bms/ele/queryEleInfoByCodeList".equals(netMsg.threadName)) {//字典数据查询
                MaintenanceElementInfoByCodelistBean bean = (MaintenanceElementInfoByCodelistBean) netMsg.responsebean;
                if (bean == null) {
                    return;
                }
                // The page is redrawn only when dataDetail is present; a reply without it leaves
                // the lists unchanged and draws nothing.
                if (bean.dataDetail != null) {
                    if (bean.dataDetail.maintenanceWorkOrderStatus != null) {
                        allMaintenanceWorkOrderStatusList.addAll(bean.dataDetail.maintenanceWorkOrderStatus);
                    }
                    if (bean.dataDetail.maintenanceWorkOrderType != null) {
                        allMaintenanceWorkOrderTypeList.addAll(bean.dataDetail.maintenanceWorkOrderType);
                    }

                    showDetailInfo();//填充页面
                }

            } else if ("activitity/maintenance/work/order/queryMaintenanceWorkOrderDetails".equals(netMsg.threadName)) {//查询三级详情
                MaintenanceMsgDetailActivityBean bean = (MaintenanceMsgDetailActivityBean) netMsg.responsebean;
                if (bean == null) {
                    return;
                }
                if (bean.dataDetail != null) {
                    // Replaces the previous detail on every refresh, so each redraw after onResume
                    // or after an action reflects the server's latest state.
                    mDetail = bean.dataDetail;
                    showDetailInfo();//填充页面
                }
            } else if ("activitity/maintenance/work/order/acceptWorkOrder".equals(netMsg.threadName)) {//受理工单
                // After a successful accept, the detail is fetched again so the buttons match the
                // new state.
                queryMessageInfo();
            } else if ("activitity/maintenance/work/order/examineWorkOrder".equals(netMsg.threadName)) {//审核工单
                queryMessageInfo();
            } else if ("activitity/maintenance/work/order/returnWorkOrder".equals(netMsg.threadName)) {//驳回工单
                // The server's returnMsg is toasted before reloading; the toast is skipped if the
                // response bean is null.
                if (netMsg.responsebean != null) {
                    Toast.makeText(MaintenanceDetailActivity.this, netMsg.responsebean.returnMsg, Toast.LENGTH_SHORT).show();
                }
                queryMessageInfo();
            }

        } catch (Exception e) {
            Logs.e(TAG, "fatal:" + e.toString());
        }

    }

    @OnClick(R.id.maintenance_complete_btn)
    public void completeMaintenanceWorkOrder(View view) {//完成工单
        // Without the detail there is no taskId to pass, so the click only logs.
        if (mDetail == null) {
            Logs.e(TAG, "completeMaintenanceWorkOrder  info is null.");
            return;
        }

        try {
            Intent intent = new Intent();
            intent.setClass(this, MaintenanceProcessActivity.class);
            intent.putExtra("taskId", mDetail.taskId);
            // The order's uniqueId is passed under the key maintenanceGroupUniqueId.
            intent.putExtra("maintenanceGroupUniqueId", mDetail.uniqueId);
            startActivity(intent);

        } catch (ActivityNotFoundException e) {
            Logs.e(TAG, "ActivityNotFoundException:" + e);
        }
    }

    @OnClick(R.id.maintenance_dispatch_order_btn)
    public void dispatchOrder(View view) {//派单
        // Dispatch also needs hiddenDangerHandelInfo, because it supplies the group id passed to
        // the dispatch screen.
        if (mDetail == null || mDetail.hiddenDangerHandelInfo == null) {
            Logs.e(TAG, "dispatchOrder  info is null.");
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setClass(this, MaintenanceDispatchActivty.class);

            intent.putExtra("maintenanceWorkOrderUniqueId", mDetail.uniqueId);
            intent.putExtra("taskId", mDetail.taskId);

            intent.putExtra("maintenanceGroupUniqueId", mDetail.hiddenDangerHandelInfo.maintenanceGroupUniqueId);
            startActivity(intent);

        } catch (ActivityNotFoundException e) {
            Logs.e(TAG, "ActivityNotFoundException:" + e);
        }
    }

    @OnClick(R.id.maintenance_accept_btn)
    public void acceptWorkOrder(View view) {//受理

        if (mDetail == null) {
            Logs.e(TAG, "acceptWorkOrder info is null.");
            return;
        }

        // Unlike the detail and dictionary queries, no progress HUD is shown for this request; the
        // reply reloads the detail in uiSuccess.
        String threadName = "activitity/maintenance/work/order/acceptWorkOrder";
        String paramString = PackagePostData.acceptWorkOrder(mDetail.uniqueId, mDetail.taskId);
        netPost(threadName, paramString, BaseBean.class);
    }

    @OnClick(R.id.maintenance_reject_btn)
    public void acceptWorkOrderRefuse(View view) {//驳回
        if (mDetail == null) {
            Logs.e(TAG, "acceptWorkOrderRefuse info is null.");
            return;
        }

        //驳回对话框
        showRefusedDialog();

    }

    /**
     * 驳回对话框
     */
    private void showRefusedDialog() {
        // A single dialog instance is kept; if it is already showing, a second tap returns without
        // inflating another view.
        if (mDialog == null) {
            mDialog = new AlertDialog.Builder(this).create();
        }
        if (mDialog.isShowing()) {
            return;
        }
        // show() runs before the custom view is set, so the window's content is replaced after
        // AlertDialog has built its own layout.
        mDialog.show();
        // A new view is inflated on every call, so the reason field starts empty each time.
        View view = LayoutInflater.from(this)
                .inflate(R.layout.dialog_refuse_work_order, null);

        EditText et = (EditText) view
                .findViewById(R.id.refuse_work_order_et);

        TextView cancel = (TextView) view
                .findViewById(R.id.refuse_work_order_cancel);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        TextView ok = (TextView) view
                .findViewById(R.id.refuse_work_order_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before posting; the text entered, possibly empty, is sent
                // as the return reason.
                mDialog.dismiss();

                String threadName = "activitity/maintenance/work/order/returnWorkOrder";
                String paramString = PackagePostData.returnWorkOrder(mDetail.uniqueId, mDetail.taskId, et.getText().toString());
                netPost(threadName, paramString, BaseBean.class);

            }
        });
        Window window = mDialog.getWindow();
        // AlertDialog sets this flag when its own content has no text field; clearing it lets the
        // soft keyboard appear for the reason field.
        window.clearFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(view);
    }

    @OnClick(R.id.maintenance_examine_order_btn_no)
    public void examinationRefuse(View view) {//审核不通过
        // Like approval, rejection needs hiddenDangerHandelInfo to be non-null, although only
        // uniqueId and taskId are sent.
        if (mDetail == null || mDetail.hiddenDangerHandelInfo == null) {
            Logs.e(TAG, "examinationRefuse info is null.");
            return;
        }

        String threadName = "activitity/maintenance/work/order/examineWorkOrder";
        // Decision code "2" marks the review as failed; the third argument is sent empty.
        String paramString = PackagePostData.examineWorkOrder("2", mDetail.uniqueId, "", mDetail.taskId);
        netPost(threadName, paramString, BaseBean.class);

    }

    @OnClick(R.id.maintenance_examine_order_btn_yes)
    public void examinationWorkOrder(View view) {//审核通过
        if (mDetail == null || mDetail.hiddenDangerHandelInfo == null) {
            Logs.e(TAG, "examinationWorkOrder info is null.");
            return;
        }

        String threadName = "activitity/maintenance/work/order/examineWorkOrder";
        // Decision code "1" marks the review as passed; uiSuccess then reloads the detail.
        String paramString = PackagePostData.examineWorkOrder("1", mDetail.uniqueId, "", mDetail.taskId);
        netPost(threadName, paramString, BaseBean.class);

    }
}
