/*
 * Shows one hidden-danger patrol record, picked by the "uniqueId" intent extra, and lets the user
 * send it on for processing or approve or reject how it was handled. Two requests run
 * independently. onCreate asks once for the status and contact-type lookup tables, and onResume
 * asks for the record detail every time. Both responses arrive in uiSuccess, which tells them
 * apart by request path and calls showDetailInfo each time, so the screen renders correctly
 * whichever answer comes first. The approve and reject buttons post an examine request, and its
 * response starts a fresh detail request so mDetail follows the server's state.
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
import com.belsabex.safetyfirecontrolsystemandroid.adapter.PatrolPartAdapter;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.belsabex.safetyfirecontrolsystemandroid.bean.HiddenDangerDetailActivityBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.HiddenDangerEleInfoByCodeListBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.EleInfoModel;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.FacilityPartHiddenInfo;
import com.belsabex.safetyfirecontrolsystemandroid.net.PackagePostData;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.maintenance.MaintenanceDetailActivity;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class HiddenDangerPatrolActivity extends BaseActivity {
    /**
     * Used only in the error logs written when a review button is pressed before the detail and
     * its handling info are present.
     */
    private static final String TAG = "HiddenDangerPatrolActivity";
    @BindView(R.id.topbar)
    IOTUITopBar topbar;
    @BindView(R.id.ll_topbar)
    LinearLayout llTopbar;

    @BindView(R.id.hidden_danger_msg_detail_container)
    ScrollView mContainer;
    @BindView(R.id.hidden_danger_msg_title)
    TextView mTitle;
    @BindView(R.id.hidden_danger_patrol_place)
    TextView mPatrolPlace;
    @BindView(R.id.hidden_danger_area_belong)
    TextView mAreaBelong;
    @BindView(R.id.hidden_danger_detail_location)
    TextView mDetailLocation;
    @BindView(R.id.hidden_danger_unit_belong)
    TextView mUnitBelong;
    @BindView(R.id.hidden_danger_reporter)
    TextView mReporter;
    @BindView(R.id.hidden_danger_report_time)
    TextView mReportTime;
    @BindView(R.id.hidden_danger_deal_status)
    TextView mDealStatus;
    @BindView(R.id.hidden_danger_patrol_part_list)
    RecyclerView mPatrolPartList;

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
     * Created with an empty label in initView; it gets text and a click handler only when the
     * detail reports a linked work order and the caller allows the link.
     */
    Button mRightBtn;

    /**
     * Latest detail from the server, replaced on every successful detail response. It is null
     * until the first one arrives, and showDetailInfo and the click handlers do nothing while it
     * is null.
     */
    HiddenDangerDetailActivityBean.Detail mDetail;
    /**
     * Set from the first detail response that carries a part list; later refreshes keep this list
     * and its adapter.
     */
    List<FacilityPartHiddenInfo> mFacilityPartList;

    @BindView(R.id.hidden_danger_examine_btn_ll)
    LinearLayout mExaminell;

    //隐患状态
    private List<EleInfoModel> allStatusesList;
    //单位联系人类型
    private List<EleInfoModel> unitContactTypeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hidden_patrol_msg_detail);
        // Binding must follow setContentView so that the annotated fields can be found in the
        // inflated layout.
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        llTopbar.setBackgroundColor(getResources().getColor(R.color.color_white));
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        initView();
        queryElementsInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //每次回来之后，定义会刷新页面进行detail请求
        queryDetailInfo();

    }

    /**
     * The same path string goes to showProgressHUD and netPost, and uiSuccess recognises the
     * response by comparing threadName with it, so a change here must be mirrored there.
     */
    private void queryDetailInfo(){
        String uniqueId = getIntent().getStringExtra("uniqueId");
        showProgressHUD("business-enquery/dataCentre/getHiddenDangerDetail");
        netPost("business-enquery/dataCentre/getHiddenDangerDetail", PackagePostData.getConnectService(uniqueId), HiddenDangerDetailActivityBean.class);

    }
    /**
     * Requests both lookup tables at once; uiSuccess reads them back from response fields named
     * after these two codes.
     */
    private void queryElementsInfo(){
        showProgressHUD("bms/ele/queryEleInfoByCodeList");
        List<String> typeCodeList = new ArrayList<>();
        typeCodeList.add("hiddenDangerFixStatusType");
        typeCodeList.add("unitContactType");
        netPost("bms/ele/queryEleInfoByCodeList", PackagePostData.queryEleInfoByCodeList(typeCodeList), HiddenDangerEleInfoByCodeListBean.class);
    }
    private void initView(){
        topbar.setBackgroundDividerEnabled(false);
        addCenter(topbar, getResources().getString(R.string.hidden_danger_detail));

        mRightBtn = topbar.addRightTextButton("",R.id.topbar_right_text_button);
        // The back button simply finishes the activity.
        View btn2 = topbar.addLeftBackImageButton();
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HiddenDangerPatrolActivity.this.finish();
            }
        });
    }

    @OnClick(R.id.hidden_danger_process_btn)
    public void processMsg(View view){
        // Ignored until a detail has loaded, because the unit and task ids come from it.
        if(mDetail == null){
            return;
        }
        Intent intent = new Intent();
        intent.setClass(HiddenDangerPatrolActivity.this, HiddenDangerMsgProcessActivity.class);
        intent.putExtra("unitId",mDetail.unitId);
        String uniqueId = getIntent().getStringExtra("uniqueId");
        intent.putExtra("taskId",mDetail.taskId);
        intent.putExtra("uniqueId",uniqueId);

        startActivity(intent);
    }

    @Override
    public void uiSuccess(NetMessageInfo netMessageInfo){
        super.uiSuccess(netMessageInfo);

        if("business-enquery/dataCentre/getHiddenDangerDetail".equals(netMessageInfo.threadName)) {
            HiddenDangerDetailActivityBean bean = (HiddenDangerDetailActivityBean) netMessageInfo.responsebean;
            if (bean == null || bean.dataDetail == null) {
                return;
            }
            mDetail = bean.dataDetail;
            showDetailInfo();
            // The list and adapter are built only once. A detail without a part list leaves
            // mFacilityPartList null, so a later refresh gets another try.
            if (mFacilityPartList == null) {
                mFacilityPartList = mDetail.facilityPartHiddenInfoList;
                if (mFacilityPartList == null) {
                    return;
                }
                mPatrolPartList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                PatrolPartAdapter adapter = new PatrolPartAdapter(mDetail.facilityPartHiddenInfoList);
                mPatrolPartList.setAdapter(adapter);
            }
        }else if("bms/ele/queryEleInfoByCodeList".equals(netMessageInfo.threadName)){
            HiddenDangerEleInfoByCodeListBean bean = (HiddenDangerEleInfoByCodeListBean) netMessageInfo.responsebean;
            if (bean == null || bean.dataDetail == null) {
                return;
            }
            allStatusesList = bean.dataDetail.hiddenDangerFixStatusType;
            unitContactTypeList = bean.dataDetail.unitContactType;
            showDetailInfo();
        }else if("activitity/maintenance/work/order/examineWorkOrder".equals(netMessageInfo.threadName)){
            BaseBean bean = netMessageInfo.responsebean;
            if(bean != null){
                Toast.makeText(this,bean.returnMsg,Toast.LENGTH_SHORT).show();
            }

            queryDetailInfo();
        }

    }

    /**
     * Fills the text fields from mDetail, then chooses which bottom action area and which handling
     * block are visible.
     */
    private void showDetailInfo(){
        if(mDetail == null){
            return;
        }
        mTitle.setText(mDetail.name);
        mPatrolPlace.setText(mDetail.pointName);
        mAreaBelong.setText(mDetail.location);
        mDetailLocation.setText(mDetail.address);
        mUnitBelong.setText(mDetail.unitName);
        mReporter.setText(mDetail.reportUserName);
        mReportTime.setText(mDetail.reportTime);
        mDealStatus.setText(getRepairStatus(mDetail.repairStatus));
        
        // Converts 50dp to pixels for the scroll container's bottom margin, so content isn't
        // covered by a visible bottom bar. For example, at density 3.0 the margin is 150 px; with
        // no bar it is 0.
        float scale = getResources().getDisplayMetrics().density;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mContainer.getLayoutParams();
        // Handle mode shows only the process button and hides the review bar and the handling
        // block. Review mode shows the review bar together with the handling block.
        if (mDetail.isShowHandleButton) {
            lp.bottomMargin = (int) (50 * scale);
            mProcessBtn.setVisibility(View.VISIBLE);

            mExaminell.setVisibility(View.GONE);
            mProcessMsgContainer.setVisibility(View.GONE);
        } else {
            lp.bottomMargin = 0;
            mProcessBtn.setVisibility(View.GONE);

            if(mDetail.isShowHiddenDangerExamineButton){
                lp.bottomMargin = (int) (50 * scale);
                mExaminell.setVisibility(View.VISIBLE);
                mProcessMsgContainer.setVisibility(View.VISIBLE);
            }else{
                lp.bottomMargin = 0;
                mExaminell.setVisibility(View.GONE);
            }
        }
        // The edited params are set back so the new margin takes effect.
        mContainer.setLayoutParams(lp);
        if (mDetail.isShowWorkOrder){
            // The flag defaults to true. The work-order screen opened from here is passed false
            // under the same key.
            boolean showBth = getIntent().getBooleanExtra("show_link_btn", true);
            if (showBth){
                mRightBtn.setText(getResources().getString(R.string.linked_work_order));
                mRightBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent();
                        intent.setClass(HiddenDangerPatrolActivity.this, MaintenanceDetailActivity.class);
                        intent.putExtra("show_link_btn", false);
                        intent.putExtra("uniqueId",mDetail.uniqueId);
                        startActivity(intent);
                    }
                });

                // A shown work-order link also reveals the handling block.
                mProcessMsgContainer.setVisibility(View.VISIBLE);
            }
        }

        // Without handling info, these four fields keep whatever text they already had.
        if(mDetail.hiddenDangerHandelInfo != null){

            mProcessTime.setText(mDetail.hiddenDangerHandelInfo.confirmDateTime);
            mProcessor.setText(mDetail.hiddenDangerHandelInfo.confirmUserName);
            mProcessResult.setText(getDealSuggestion(mDetail.hiddenDangerHandelInfo.handleOpinionCode));
            mRemark.setText(mDetail.hiddenDangerHandelInfo.remark);

        }
    }

    /**
     * Maps opinion codes 1, 2 and 3 to their string resources; any other code, such as 0, gives an
     * empty string.
     */
    private String getDealSuggestion(int dealCode){
        String re;
        switch (dealCode) {
            case 1:
                re = App.APP_CONTEXT.getResources().getString(R.string.deal_suggestion_real_alarm);
                break;
            case 2:
                re = App.APP_CONTEXT.getResources().getString(R.string.deal_suggestion_wrong_alarm);
                break;
            case 3:
                re = App.APP_CONTEXT.getResources().getString(R.string.deal_suggestion_test);
                break;
            default:
                re = "";
                break;
        }

        return re;

    }
    /**
     * Compares the decimal text of status with each entry's code, so 2 matches code "2". Returns
     * empty while the table hasn't loaded or when no code matches.
     */
    private String getRepairStatus(int status){
        String re = "";
        if(allStatusesList == null) return re;
        for (EleInfoModel model : allStatusesList) {
            if(String.valueOf(status).equals(model.code)){
                return model.name;
            }
        }

        return re;

    }

    /**
     * Same lookup as getRepairStatus, but against the unit contact-type table.
     */
    private String getUnitContactType(int type){
        String re = "";
        if(unitContactTypeList == null) return re;
        for (EleInfoModel model : unitContactTypeList) {
            if(String.valueOf(type).equals(model.code)){
                return model.name;
            }
        }

        return re;
    }
    @Override
    public void uiFinish(NetMessageInfo netMessageInfo){
        super.uiFinish(netMessageInfo);
    }
    @OnClick(R.id.hidden_danger_examine_refuse_btn)
    public void examinationRefuse(View view){
        if(mDetail == null || mDetail.hiddenDangerHandelInfo == null){
            Logs.e(TAG,"examinationRefuse info is null.");
            return;
        }
        String examineResult = "2";
        netPost("activitity/maintenance/work/order/examineWorkOrder", PackagePostData.examineWorkOrder(examineResult,mDetail.uniqueId,"",mDetail.taskId), BaseBean.class);
    }

    @OnClick(R.id.hidden_danger_examine_ok_btn)
    public void examinationWorkOrder(View view){

        if(mDetail == null || mDetail.hiddenDangerHandelInfo == null){
            Logs.e(TAG,"examinationWorkOrder info is null.");
            return;
        }
        String examineResult = "1";
        netPost("activitity/maintenance/work/order/examineWorkOrder", PackagePostData.examineWorkOrder(examineResult,mDetail.uniqueId,"",mDetail.taskId), BaseBean.class);
    }
}
