/*
 * Shows a patrol task's points in two tabs, not inspected and inspected. On every resume and every
 * pull to refresh it posts two requests for the task's uniqueId. The point-list response refills
 * both list fields and the visible tab. The task-detail response sets the title and the task
 * status. mData is the list the adapter shows; showTab rebuilds it from one of the two lists
 * whenever the data or the tab changes. Both the scan button and the extras passed to
 * PatrolPointDetailActivity depend on the current tab and on whether the task is ongoing.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.patrol;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belsabex.framework.net.NetMessageInfo;
import com.belsabex.framework.utils.Logs;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.adapter.PatrolPointAdapter;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.belsabex.safetyfirecontrolsystemandroid.bean.PatrolPointDetailActivityBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.PatrolPointInfoBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.PatrolPointInfo;
import com.belsabex.safetyfirecontrolsystemandroid.constant.PatrolConstants;
import com.belsabex.safetyfirecontrolsystemandroid.net.PackagePostData;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.device.ScanActivity;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIFollowRefreshOffsetCalculator;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡检任务详情：任务的巡检点，分未巡检和已巡检两栏
 */
public class PatrolTaskDetailActivity extends BaseActivity implements QMUIPullRefreshLayout.OnPullListener {
    private static final String TAG = "PatrolTaskDetailActivity";
    /**
     * 0 shows the points not inspected yet, 1 the inspected ones.
     */
    private int mTabIndex = 0;
    /**
     * From the "taskStatus" extra (absent when opened from a message), then from the task detail.
     */
    private int mTaskStatus = -1;

    @BindView(R.id.topbar)
    IOTUITopBar topbar;
    @BindView(R.id.ll_topbar)
    LinearLayout llTopbar;
    @BindView(R.id.patrol_point_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.patrol_point_refresh_layout)
    QMUIPullRefreshLayout mRefreshLayout;
    @BindView(R.id.not_inspected_tv)
    TextView mNotInspectedTv;
    @BindView(R.id.not_inspected_img)
    ImageView mNotInspectedImg;
    @BindView(R.id.inspected_tv)
    TextView mInspectedTv;
    @BindView(R.id.inspected_img)
    ImageView mInspectedImg;
    @BindView(R.id.patrol_point_empty)
    LinearLayout mEmptyView;
    @BindView(R.id.scan_code)
    TextView mScanCodeTv;

    /**
     * Declared as ArrayList rather than List because scanCode passes it as a parcelable ArrayList
     * extra.
     */
    private ArrayList<PatrolPointInfo> mNotInspectedList = new ArrayList<>();
    private List<PatrolPointInfo> mInspectedList = new ArrayList<>();
    /**
     * The adapter is built on this list, so the code only clears and refills it and never
     * reassigns it.
     */
    private List<PatrolPointInfo> mData = new ArrayList<>();
    private PatrolPointAdapter mAdapter;

    /**
     * Only the point-list request shows the progress HUD. The two responses can arrive in either
     * order, and each one re-evaluates the scan button.
     */
    private void requestData() {
        String taskId = getIntent().getStringExtra("uniqueId");
        showProgressHUD("business-enquery/patrol/task/getTaskPatrolPointInfoList");
        netPost("business-enquery/patrol/task/getTaskPatrolPointInfoList",
                PackagePostData.getTaskPatrolPointInfoList(taskId), PatrolPointInfoBean.class);
        netPost("business-enquery/patrol/task/patrolTaskDetail",
                PackagePostData.patrolPortQueryById(taskId), PatrolPointDetailActivityBean.class);
    }

    /**
     * Reloads on every resume, so a point patrolled on the following screens moves to the
     * inspected tab on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_task_detail);
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        llTopbar.setBackgroundColor(getResources().getColor(R.color.color_white));
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Until the detail response replaces it, this value decides the scan button and the
        // showScanCode extra. The extra is absent when the screen is opened from a message, and
        // the value is then -1.
        mTaskStatus = getIntent().getIntExtra("taskStatus", -1);
        // The refresh indicator follows the finger while pulling; releasing the pull calls
        // onRefresh, which reloads both requests.
        mRefreshLayout.setRefreshOffsetCalculator(new QMUIFollowRefreshOffsetCalculator());
        mRefreshLayout.setOnPullListener(this);
        initView();
        initAdapter();
    }

    @Override
    public void uiSuccess(NetMessageInfo data) {
        // An exception while handling either response is logged instead of crashing the screen,
        // which can leave the screen partly updated.
        try {
            super.uiSuccess(data);
            if ("business-enquery/patrol/task/getTaskPatrolPointInfoList".equals(data.threadName)) {
                // The pull indicator is stopped whatever the body holds. A null bean or dataDetail
                // keeps the old lists on screen.
                mRefreshLayout.finishRefresh();
                PatrolPointInfoBean bean = (PatrolPointInfoBean) data.responsebean;
                if (bean != null && bean.dataDetail != null) {
                    // Both lists are cleared before they are refilled, so a point the server has
                    // moved between them shows up only once. A null sub-list leaves its tab empty.
                    mNotInspectedList.clear();
                    mInspectedList.clear();
                    if (bean.dataDetail.notDealPatrolPortList != null) {
                        mNotInspectedList.addAll(bean.dataDetail.notDealPatrolPortList);
                    }
                    if (bean.dataDetail.hasDealPatrolPortList != null) {
                        mInspectedList.addAll(bean.dataDetail.hasDealPatrolPortList);
                    }
                    showTab();
                }
            } else if ("business-enquery/patrol/task/patrolTaskDetail".equals(data.threadName)) {
                PatrolPointDetailActivityBean bean = (PatrolPointDetailActivityBean) data.responsebean;
                if (bean != null && bean.dataDetail != null) {
                    // The server's status replaces the one from the extra. The title is set only
                    // here, because initView starts it empty.
                    mTaskStatus = bean.dataDetail.taskStatus;
                    addCenter(topbar, bean.dataDetail.taskName);
                    showScanButton();
                }
            }
        } catch (Exception e) {
            Logs.fatalException(e);
        }
    }

    @Override
    public void uiError(NetMessageInfo data) {
        super.uiError(data);
        // An error or failure on either request also stops the pull indicator; otherwise it would
        // keep spinning until a later point-list success.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void uiFailure(NetMessageInfo data) {
        super.uiFailure(data);
        mRefreshLayout.finishRefresh();
    }

    private void initView() {
        topbar.setBackgroundDividerEnabled(false);
        addCenter(topbar, "");
        topbar.addRightTextButton("", R.id.topbar_right_text_button);
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new PatrolPointAdapter(mData);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Ignores a position outside mData, for example a click that lands just after
                // showTab has shrunk the list.
                if (position < 0 || position >= mData.size() || mData.get(position) == null) {
                    Logs.e(TAG, "on click illeagal argument .");
                    return;
                }
                // Example: on the not-inspected tab of an ongoing task, showScanCode is true and
                // fromInspectedList is false. On the inspected tab, both are false.
                boolean inspected = mTabIndex == 1;
                Intent intent = new Intent(PatrolTaskDetailActivity.this, PatrolPointDetailActivity.class);
                intent.putExtra("uniqueId", mData.get(position).uniqueId);
                // The task id is the uniqueId extra this screen was opened with; the point's own
                // id goes in uniqueId.
                intent.putExtra("taskId", getIntent().getStringExtra("uniqueId"));
                intent.putExtra("showScanCode", !inspected && mTaskStatus == PatrolConstants.TASK_STATUS_ONGOING);
                intent.putExtra("fromInspectedList", inspected);
                startActivity(intent);
            }
        });
    }

    /**
     * Fills the list from the current tab's points.
     */
    private void showTab() {
        mData.clear();
        mData.addAll(mTabIndex == 1 ? mInspectedList : mNotInspectedList);
        // The adapter is told which tab it is showing before it redraws.
        mAdapter.setHasInspected(mTabIndex == 1);
        mAdapter.notifyDataSetChanged();
        // An empty tab hides the list as INVISIBLE, so it keeps its layout space, and shows the
        // empty view in its place.
        if (mData.isEmpty()) {
            mEmptyView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.INVISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        // Called on every rebuild because the button depends on both the tab and whether any
        // not-inspected points are left.
        showScanButton();
    }

    /**
     * Scanning a card patrols a point, so it is offered only on the not-inspected tab of an
     * ongoing task.
     */
    private void showScanButton() {
        // Example: tab 0, an ongoing task and three unpatrolled points show the button. Once the
        // last point is patrolled and the list reloads empty, the button hides.
        boolean show = mTabIndex == 0 && mTaskStatus == PatrolConstants.TASK_STATUS_ONGOING
                && !mNotInspectedList.isEmpty();
        mScanCodeTv.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.scan_code)
    public void scanCode(View view) {
        // ScanActivity gets the task id and the not-inspected points loaded most recently.
        Intent intent = new Intent(this, ScanActivity.class);
        intent.putExtra("type", ScanActivity.SCAN_TYPE_START_PATROL_TASK);
        intent.putExtra("taskId", getIntent().getStringExtra("uniqueId"));
        intent.putParcelableArrayListExtra("notInspectedPoints", mNotInspectedList);
        startActivity(intent);
    }

    @OnClick(R.id.not_inspected_tab)
    public void showNotInspected(View view) {
        // Switching tabs only restyles the two headers and rebuilds the list from data already
        // loaded; no request is sent.
        mTabIndex = 0;
        mNotInspectedTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mNotInspectedTv.setTextColor(getResources().getColor(R.color.color_black));
        mNotInspectedImg.setVisibility(View.VISIBLE);
        mInspectedTv.setTypeface(Typeface.DEFAULT);
        mInspectedTv.setTextColor(getResources().getColor(R.color.color_9A9A9A));
        mInspectedImg.setVisibility(View.GONE);
        showTab();
    }

    @OnClick(R.id.inspected_tab)
    public void showInspected(View view) {
        mTabIndex = 1;
        mInspectedTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mInspectedTv.setTextColor(getResources().getColor(R.color.color_black));
        mInspectedImg.setVisibility(View.VISIBLE);
        mNotInspectedTv.setTypeface(Typeface.DEFAULT);
        mNotInspectedTv.setTextColor(getResources().getColor(R.color.color_9A9A9A));
        mNotInspectedImg.setVisibility(View.GONE);
        showTab();
    }

    /**
     * Pull movement needs no handling here; only onRefresh acts.
     */
    @Override
    public void onMoveTarget(int offset) {

    }

    @Override
    public void onMoveRefreshView(int offset) {

    }

    @Override
    public void onRefresh() {
        requestData();
    }
}
