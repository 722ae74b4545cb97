/*
 * Provides the shared pull-to-refresh, load-more list screen that the video-monitor list screens
 * extend. onCreate binds the views, builds the adapter over mInfoList, lets the subclass add
 * top-bar buttons, and then calls queryList. Subclasses request page mPageNum and pass results to
 * fillData or processEmptyList. Pull refresh resets to page 1 with mNeedClear set, while load-more
 * calls queryList again with the page already advanced.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.vedioMonitor;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belsabex.framework.net.NetMessageInfo;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.adapter.VedioMonitorInfoAdapter;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.VedioMonitorInfo;
import com.belsabex.safetyfirecontrolsystemandroid.widget.MyLoadMoreView;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIFollowRefreshOffsetCalculator;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 视频监控基类.
 */

public abstract class VedioMonitorBaseActivity extends BaseActivity implements QMUIPullRefreshLayout.OnPullListener {
    private static final String TAG = "VedioMonitorBaseActivity";

    /**
     * Request code for the area picker; onActivityResult forwards only this code, and only with
     * RESULT_OK.
     */
    protected static final int REQUEST_CODE_100 = 100;
    /**
     * Backs the adapter directly, so changes to it are shown only after notifyDataSetChanged.
     */
    protected List<VedioMonitorInfo> mInfoList = new ArrayList<>();
    protected VedioMonitorInfoAdapter mAdapter;
    @BindView(R.id.topbar)
    IOTUITopBar topbar;
    @BindView(R.id.ll_topbar)
    LinearLayout llTopbar;
    @BindView(R.id.vedio_monitor_refresh_layout)
    QMUIPullRefreshLayout refreshLayout;
    @BindView(R.id.vedio_monitor_list)
    RecyclerView mRecyclerView;
    /**
     * Next page to request, starting at 1; fillData increments it after a page that has a
     * successor.
     */
    protected int mPageNum = 1;
    /**
     * Set by a refresh or a new filter, and consumed by setListData, which clears the rows and
     * resets the flag.
     */
    protected boolean mNeedClear = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vedio_monitor);
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        llTopbar.setBackgroundColor(getResources().getColor(R.color.color_white));
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // initView runs first so that mAdapter exists before queryList's response arrives.
        initView();

        //查询数据
        queryList();
    }

    /**
     * 设置ListItem点击的监听器
     *
     * @param listener
     */
    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener){
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(listener);
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        topbar.setBackgroundDividerEnabled(false);
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Called after the back button is added, so subclass buttons go onto a top bar that
        // already holds it.
        initTopbar();

        refreshLayout.setRefreshOffsetCalculator(new QMUIFollowRefreshOffsetCalculator());
        refreshLayout.setOnPullListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new VedioMonitorInfoAdapter(mInfoList);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        // The adapter calls this when the list reaches its end while more pages remain; mPageNum
        // was already advanced by fillData.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //加载更多
                queryList();
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
    }

    protected abstract void queryList();

    protected abstract void initTopbar();

    /**
     * 填充列表数据
     *
     * @param toList
     */
    protected void setListData(List<VedioMonitorInfo> toList) {
        // Rows are cleared only when the flag is set, so ordinary pages append; for example, a
        // 20-row page 2 after a 20-row page 1 leaves 40 rows.
        if (mNeedClear) {
            mNeedClear = false;
            mInfoList.clear();
        }
        if (toList != null) {
            mInfoList.addAll(toList);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_100 && resultCode == RESULT_OK) {
            processActivityResult(requestCode, resultCode, data);
        }
    }

    protected abstract void processActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    public void uiFailure(NetMessageInfo info) {
        super.uiFailure(info);
        // The list requests differ per screen; a failure while a page is loading marks it failed.
        if (mAdapter.isLoading()) {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void uiFinish(NetMessageInfo info) {
        super.uiFinish(info);
        // Runs after both success and failure, so the refresh indicator stops either way.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onMoveRefreshView(int offset) {

    }

    @Override
    public void onMoveTarget(int offset) {

    }

    @Override
    public void onRefresh() {
        // Setting the clear flag and resetting the page together makes the response replace the
        // rows, starting from page 1.
        mNeedClear = true;
        mPageNum = 1;
        queryList();
    }

    protected void fillData(List<VedioMonitorInfo> toList, boolean hasNextPage) {
        setListData(toList);
        // With no next page, load-more is ended and mPageNum stays the same. Otherwise the page
        // moves on; for example, page 1 with more data sets mPageNum to 2 for the next load-more.
        if (!hasNextPage) {
            mAdapter.loadMoreEnd(false);
        } else {
            mPageNum++;
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * 处理列表数据为空的情况
     */
    protected void processEmptyList() {
        // An empty later page leaves the current rows as they are and ends load-more.
        if (mPageNum == 1) {
            // An empty first page clears the rows and shows the default empty view.
            mInfoList.clear();
            mAdapter.notifyDataSetChanged();
            View view = View.inflate(this, R.layout.layout_empty_view_default, null);
            mAdapter.setEmptyView(view);
        } else {
            mAdapter.loadMoreEnd(false);
        }
    }


}
