/*
 * Shows one patrol point's details and its parts, reloading both from the network on every resume.
 * The screen reads the extras uniqueId, taskId, showScanCode and fromInspectedList. Responses come
 * back through uiSuccess, which tells them apart by request path. The point query fills mDetail,
 * which showDetailInfo renders, and in not-inspected mode it also fills the part list. The
 * task-detail query replaces that list with inspected results, but only when the screen was opened
 * from the inspected list. A local "patrol_task_finish" broadcast whose card number matches this
 * point hides the scan button.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.patrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.adapter.PatrolPartAdapter;
import com.belsabex.safetyfirecontrolsystemandroid.adapter.PatrolPointPartAdapter;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.belsabex.safetyfirecontrolsystemandroid.bean.PatrolPointDetailActivityBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.PatrolPortQueryBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.FacilityPartHiddenInfo;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.PartRelation;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.PatrolPointPatrolResult;
import com.belsabex.safetyfirecontrolsystemandroid.net.PackagePostData;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.device.ScanActivity;

import com.belsabex.safetyfirecontrolsystemandroid.widget.MyLoadMoreView;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡检点详情
 */

public class PatrolPointDetailActivity extends BaseActivity {
    private static final  String TAG =  PatrolPointDetailActivity.class.getSimpleName();
    /**
     * Request code that onActivityResult must see, together with RESULT_OK, before it posts a
     * card-number update.
     */
    private static final int REQ_SCAN = 101;
    @BindView(R.id.topbar)
    IOTUITopBar topbar;
    @BindView(R.id.ll_topbar)
    LinearLayout llTopbar;
    @BindView(R.id.patrol_part_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.patrol_point_name)
    TextView mPatrolPointName;
    @BindView(R.id.patrol_area_belong)
    TextView mAreaBelong;
    @BindView(R.id.scan_code)
    TextView mScanCodeTv;
    @BindView(R.id.patrol_detail_place)
    TextView mDetailPlace;
    @BindView(R.id.patrol_point_container)
    ScrollView mContainer;

    private PatrolPointPartAdapter mAdapter;
    /**
     * Backing list for mAdapter; setNotInspectedList refills it in place so the adapter keeps the
     * same reference.
     */
    private List<PartRelation> mData = new ArrayList<>();

    private boolean mShowScanCode = false;  //true才显示扫码按钮
    private boolean mfromInspectedList = false;   //true是已巡检列表页面跳转，false是未巡检列表页面跳转

    /**
     * Created at most once in registerBroadcast and unregistered in onDestroy.
     */
    private MyReceiver mReceiver;
    /**
     * Set only by a successful queryById response; until then every method that checks it returns
     * early.
     */
    PatrolPortQueryBean.Detail mDetail;

    /**
     * Reloads only the point info; it is also called after a card-number update so the new number
     * reaches mDetail.
     */
    private void requestData() {
        queryPatrolPointInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both queries run on every resume, so coming back from ScanActivity refreshes the point
        // and its parts.
        requestData();
        queryPartList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is logged through Logs.fatalException rather than rethrown.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_patrol_point_detail);
            ButterKnife.bind(this);
            QMUIStatusBarHelper.translucent(this);
            llTopbar.setBackgroundColor(getResources().getColor(R.color.color_white));
            QMUIStatusBarHelper.setStatusBarLightMode(this);
            // A missing extra defaults to false, which means no scan button and not-inspected
            // mode.
            mShowScanCode = getIntent().getBooleanExtra("showScanCode", false);
            mfromInspectedList = getIntent().getBooleanExtra("fromInspectedList",false);

            // initAdapter must run before any response reaches setNotInspectedList, because that
            // method notifies mAdapter.
            initView();
            initAdapter();
            registerBroadcast();
        } catch ( Exception e) {
            Logs.fatalException(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterBroadcast();
    }


    /**
     * Swaps the recycler's layout manager and adapter for a PatrolPartAdapter over the inspected
     * results, replacing mAdapter on screen.
     */
    private void setHasInspectedPointParts(List<FacilityPartHiddenInfo> list) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL
                , false));
        PatrolPartAdapter adapter = new PatrolPartAdapter(list);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void uiSuccess(NetMessageInfo infoBean) {
        try {
            super.uiSuccess(infoBean);
            // Each request path must match, character for character, the first argument passed to
            // netPost.
            if ("business-enquery/potrl/patrolPort/queryById".equals(infoBean.threadName)) {
                PatrolPortQueryBean data = (PatrolPortQueryBean) infoBean.responsebean;
                if (data == null || data.dataDetail == null) {
                    return;
                }

                mDetail = data.dataDetail;
                showDetailInfo();
            } else if ("business-enquery/potrl/patrolCardNo/update".equals(infoBean.threadName)) {
                if (infoBean.responsebean != null) {
                    Toast.makeText(this, infoBean.responsebean.returnMsg, Toast.LENGTH_SHORT).show();
                }
                // The server message is shown first, then the point is queried again so mDetail
                // picks up the stored card number.
                requestData();
            } else if ("business-enquery/patrol/task/patrolTaskDetail".equals(infoBean.threadName)) {
                PatrolPointDetailActivityBean data = (PatrolPointDetailActivityBean) infoBean.responsebean;
                if (data == null || data.dataDetail == null || data.dataDetail.patrolPointPatrolResultList == null) {
                    return;
                }
                // In not-inspected mode this response is ignored, and the parts come from the
                // point query's partRelations instead.
                if(mfromInspectedList == false){
                    return;
                }
                // The first result whose patrolPortId equals the uniqueId extra wins. If none
                // matches, the empty mAdapter stays in place, since inspected mode never fills
                // mData.
                String uniqueId = getIntent().getStringExtra("uniqueId");
                for(PatrolPointPatrolResult each : data.dataDetail.patrolPointPatrolResultList){
                    if(uniqueId!=null&&uniqueId.equals(each.patrolPortId)){
                        setHasInspectedPointParts(each.facilityPartHiddenInfoList);
                        break;
                    }
                }
            }
        } catch ( Exception e) {
            Logs.fatalException(e);
        }
    }

    /**
     * Called after the point query and again from the receiver once mShowScanCode has been
     * cleared.
     */
    private void showDetailInfo() {
        if (mDetail == null) {
            return;
        }

        mPatrolPointName.setText(mDetail.pointName);
        mAreaBelong.setText(mDetail.buildName);
        mDetailPlace.setText(mDetail.areaFullName);

        // While the scan button shows, 50dp is reserved below the scroll view; at density 2.0 that
        // is (int)(2.0 * 50) = 100 px.
        float density = this.getResources().getDisplayMetrics().density;

        // The cast requires mContainer's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mContainer.getLayoutParams();
        if (mShowScanCode) {
            mScanCodeTv.setVisibility(View.VISIBLE);
            layoutParams.bottomMargin = (int)(density * 50);
        } else {
            mScanCodeTv.setVisibility(View.GONE);
            layoutParams.bottomMargin = 0;
        }
        mContainer.setLayoutParams(layoutParams);

        if(mfromInspectedList == false){
            setNotInspectedList(mDetail.partRelations);
        }

        addCenter(topbar, mDetail.pointName);
    }

    /**
     * A null list leaves the previous contents unchanged, while a non-null list replaces them
     * entirely.
     */
    private void setNotInspectedList(List<PartRelation> parts) {
        if (parts == null) {
            return;
        }
        mData.clear();
        mData.addAll(parts);
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.scan_code)
    public void scanCode(View view) {
        jumpToScanActivity();
    }

    @Override
    public void uiFinish(NetMessageInfo info) {
        super.uiFinish(info);
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL
                , false));
        mAdapter = new PatrolPointPartAdapter(mData);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * The point is looked up by the uniqueId extra that the caller passed in.
     */
    private void queryPatrolPointInfo() {
        showProgressHUD("business-enquery/potrl/patrolPort/queryById");
        netPost("business-enquery/potrl/patrolPort/queryById",
                PackagePostData.patrolPortQueryById(getIntent().getStringExtra("uniqueId")), PatrolPortQueryBean.class);
    }

    private void queryPartList() {
        showProgressHUD("business-enquery/patrol/task/patrolTaskDetail");
        // The task detail is requested by the taskId extra, packaged by the same helper as the
        // point query.
        netPost("business-enquery/patrol/task/patrolTaskDetail",
                PackagePostData.patrolPortQueryById(getIntent().getStringExtra("taskId")), PatrolPointDetailActivityBean.class);
    }

    private void initView() {
        topbar.setBackgroundDividerEnabled(false);
        topbar.addRightTextButton("", R.id.topbar_right_text_button);
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Does nothing until the point info has loaded. It passes the point's id, card number and the
     * taskId on to ScanActivity.
     */
    private void jumpToScanActivity() {
        if (mDetail == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(PatrolPointDetailActivity.this, ScanActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("id", mDetail.uniqueId);
        intent.putExtra("needCheckPatrolNum", true);
        intent.putExtra("patrolCardNo", mDetail.patrolCardNo);
        intent.putExtra("taskId", getIntent().getStringExtra("taskId"));
        startActivity(intent);
    }

    private void registerBroadcast() {
        // The null check stops a second registration; the filter accepts only the
        // "patrol_task_finish" action.
        if (mReceiver == null ){
            mReceiver = new MyReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("patrol_task_finish");
            LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
        }
    }

    private void unregisterBroadcast() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After a successful scan for a loaded point, the scanned value is posted as the point's
        // new card number, and the update response then triggers a reload.
        if (requestCode == REQ_SCAN && resultCode == RESULT_OK) {
            if(mDetail == null){
                return;
            }

            String result = data.getStringExtra("DATA");  // 就是关联的patrolCardNo
            netPost("business-enquery/potrl/patrolCardNo/update",
                    PackagePostData.patrolCardNoUpdate(mDetail.uniqueId, result), BaseBean.class);
        }
    }

    /**
     * Reacts to "patrol_task_finish" broadcasts sent through LocalBroadcastManager.
     */
    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(mDetail == null){
                return;
            }

            String patrolNum = intent.getStringExtra("cardNum");
            // A missing or empty cardNum is ignored.
            if (TextUtils.isEmpty(patrolNum)) {
                return;
            }

            // Only a broadcast for this point's own card number counts. Because mShowScanCode
            // stays false, later reloads on resume also keep the button hidden.
            if(patrolNum.equals(mDetail.patrolCardNo)){
                mShowScanCode = false;
                showDetailInfo();
            }
        }
    }
}
