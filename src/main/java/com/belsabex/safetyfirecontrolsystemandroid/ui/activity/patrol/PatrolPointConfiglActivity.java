/*
 * Shows the patrol points in two tabs: those with no patrol card number and those with one. Each
 * resume and each pull-to-refresh posts the patrol point list request. uiSuccess splits the reply
 * into mNotBindList and mBindList and copies the active tab's list into mData, the list the
 * adapter displays. The tab methods swap mData between the two cached lists without a new request.
 * Tapping a point opens PatrolCardConfiglActivity for its uniqueId, and the reload in onResume
 * refreshes the lists on return; error and failure replies only stop the refresh spinner and
 * update the empty view.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.patrol;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belsabex.framework.net.NetMessageInfo;
import com.belsabex.framework.utils.Logs;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.adapter.PatrolCardAdapter;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.belsabex.safetyfirecontrolsystemandroid.bean.PatrolPointConfigListBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.PatrolCardInfo;
import com.belsabex.safetyfirecontrolsystemandroid.widget.MyLoadMoreView;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIFollowRefreshOffsetCalculator;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 *  巡更点配置
 */
public class PatrolPointConfiglActivity extends BaseActivity implements QMUIPullRefreshLayout.OnPullListener {
    private static final String TAG = "PatrolPointConfiglActivity";
    /**
     * Request code used when opening the card configuration screen for a point.
     */
    private static final int REQ_SCAN = 101;
    /**
     * 0 selects the bound tab and any other value the unbound tab; the screen starts on the
     * unbound tab.
     */
    private int mTabIndex = 1;

    @BindView(R.id.topbar)
    IOTUITopBar topbar;
    @BindView(R.id.ll_topbar)
    LinearLayout llTopbar;

    @BindView(R.id.bind_card_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.bind_card_refresh_layout)
    QMUIPullRefreshLayout mRefreshLayout;
    @BindView(R.id.not_bind_card_tv)
    TextView mNotBindTv;
    @BindView(R.id.not_bind_card_img)
    ImageView mNotBindImg;
    @BindView(R.id.bind_card_tv)
    TextView mBindTv;
    @BindView(R.id.bind_card_img)
    ImageView mBindImg;
    @BindView(R.id.patrol_point_empty)
    LinearLayout mEmptyView;

    /**
     * Cached split of the last successful reply, rebuilt on each success.
     */
    private List<PatrolCardInfo> mNotBindList = new ArrayList<>();
    private List<PatrolCardInfo> mBindList = new ArrayList<>();
    /**
     * The adapter keeps this very list, so it is only changed in place with clear and addAll;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<PatrolCardInfo> mData = new ArrayList<>();
    private PatrolCardAdapter mAdapter;

    /**
     * 请求数据
     */
    private void requestData() {
        queryPatrolPointInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs right after onCreate, so both the first load and the reload after
        // returning from a child screen start here.
        requestData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_patrol_point_config);
            ButterKnife.bind(this);
            QMUIStatusBarHelper.translucent(this);
            llTopbar.setBackgroundColor(getResources().getColor(R.color.color_white));
            QMUIStatusBarHelper.setStatusBarLightMode(this);
            // Makes the refresh view move along with the pulled list; the listener set next routes
            // onRefresh to requestData.
            mRefreshLayout.setRefreshOffsetCalculator(new QMUIFollowRefreshOffsetCalculator());
            mRefreshLayout.setOnPullListener(this);
            initView();
            initAdapter();
        } catch (Exception e) {
            Logs.fatalException(e);
        }
    }

    @Override
    public void uiSuccess(NetMessageInfo data) {
        try {
            super.uiSuccess(data);
            if ("business-enquery/potrl/patrolPortList".equals(data.threadName)) {
                // The spinner stops before the body is checked, so it ends even when the reply is
                // empty.
                mRefreshLayout.finishRefresh();
                PatrolPointConfigListBean patrolPointConfigListBean = (PatrolPointConfigListBean) data.responsebean;
                // If any level of the reply is null, the cached lists and mData are left as they
                // were.
                if(patrolPointConfigListBean != null && patrolPointConfigListBean.dataDetail != null && patrolPointConfigListBean.dataDetail.list != null) {
                    mNotBindList.clear();
                    mBindList.clear();

                    for (PatrolCardInfo info : patrolPointConfigListBean.dataDetail.list) {
                        // isEmpty counts both null and an empty string as unbound: for card
                        // numbers "A1", null and "", the bound list gets one point and the unbound
                        // list two.
                        if (TextUtils.isEmpty(info.patrolCardNo)) {
                            mNotBindList.add(info);
                        } else {
                            mBindList.add(info);
                        }
                    }
                    // mData is rebuilt for whichever tab is active, so a reload never switches
                    // tabs.
                    mData.clear();
                    if(mTabIndex == 0) {
                        mData.addAll(mBindList);
                    } else {
                        mData.addAll(mNotBindList);
                    }

                    showNoDataViewIfNecessary();
                    // The whole list comes in one reply, so load-more is marked finished with its
                    // end view kept visible.
                    mAdapter.loadMoreEnd(false);
                    mAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            Logs.fatalException(e);
        }
    }

    @Override
    public void uiFinish(NetMessageInfo data) {
        super.uiFinish(data);
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new PatrolCardAdapter(mData);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The list request carries no paging, so a load-more request fetches the full list
                // again.
                queryPatrolPointInfo();
            }
        }, mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Positions index the active tab's cached list, which holds the same items in the
                // same order as mData after every update.
                List<PatrolCardInfo> data = getList(mTabIndex);
                if (position >= 0 && position < data.size() && data.get(position) != null) {
                    PatrolCardInfo info = data.get(position);
                    if (info == null) {
                        Logs.e(TAG, "on click info is null .");
                        return;
                    }
                    Intent intent = new Intent(PatrolPointConfiglActivity.this, PatrolCardConfiglActivity.class);
                    intent.putExtra("uniqueId", info.uniqueId);
                    startActivityForResult(intent, REQ_SCAN);
                } else {
                    Logs.e(TAG, "on click illeagal argument .");
                }
            }
        });
    }

    @Override
    public void uiError(NetMessageInfo data) {
        super.uiError(data);
        // Stops the spinner and re-checks the empty view; the lists keep their previous contents.
        mRefreshLayout.finishRefresh();
        showNoDataViewIfNecessary();
    }

    @Override
    public void uiFailure(NetMessageInfo data) {
        super.uiFailure(data);
        mRefreshLayout.finishRefresh();
        showNoDataViewIfNecessary();
    }

    /**
     * The empty view replaces the list while mData has no items; the list is made INVISIBLE rather
     * than GONE, so it keeps its space in the layout.
     */
    private void showNoDataViewIfNecessary() {
        if (mData.isEmpty()) {
            mEmptyView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.INVISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps a tab index to its cached list: 0 gives the bound points and any other value the
     * unbound ones.
     */
    private List<PatrolCardInfo> getList(int type) {
        if(type == 0) {
            return mBindList;
        }
        return mNotBindList;
    }

    /**
     * A null list leaves mData and the adapter unchanged.
     */
    private void setInspectedPoints(List<PatrolCardInfo> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same steps as setInspectedPoints, used for the unbound tab.
     */
    private void setNotInspectedPoints(List<PatrolCardInfo> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 查询巡更点信息
     */
    private void queryPatrolPointInfo() {
        // The progress indicator and the request are both keyed by the same path, and uiSuccess
        // matches replies on that path.
        showProgressHUD("business-enquery/potrl/patrolPortList");
        // The body is an empty JSON object, so the request carries no paging or filter fields.
        netPost("business-enquery/potrl/patrolPortList", "{}", PatrolPointConfigListBean.class);
    }

    private void initView() {
        topbar.setBackgroundDividerEnabled(false);
        addCenter(topbar, getResources().getString(R.string.patrol_point_config));
        // Adds a right button with no text and no click handler.
        topbar.addRightTextButton("", R.id.topbar_right_text_button);
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PatrolPointConfiglActivity.this.finish();
            }
        });
    }

    /**
     * Pull movement needs no handling here; only onRefresh acts.
     */
    @Override
    public void onMoveRefreshView(int offset) {

    }

    @Override
    public void onMoveTarget(int offset) {

    }

    @Override
    public void onRefresh() {
        requestData();
    }

    /**
     * Switches to the unbound tab using the cached list from the last reply, without a new
     * request. It restyles both tab headers so the active one is bold and black with its indicator
     * image shown.
     */
    public void showNotBindCard(View v) {
        mTabIndex = 1;
        // bold
        mNotBindTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mNotBindTv.setTextColor(getResources().getColor(R.color.color_black));
        mNotBindImg.setVisibility(View.VISIBLE);
        mBindTv.setTypeface(Typeface.DEFAULT);
        mBindTv.setTextColor(getResources().getColor(R.color.color_9A9A9A));
        mBindImg.setVisibility(View.GONE);
        setNotInspectedPoints(mNotBindList);
        showNoDataViewIfNecessary();
    }

    /**
     * Mirror of showNotBindCard for the bound tab.
     */
    public void showBindCard(View v) {
        mTabIndex = 0;
        // bold
        mBindTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mBindTv.setTextColor(getResources().getColor(R.color.color_black));
        mBindImg.setVisibility(View.VISIBLE);
        mNotBindTv.setTypeface(Typeface.DEFAULT);
        mNotBindTv.setTextColor(getResources().getColor(R.color.color_9A9A9A));
        mNotBindImg.setVisibility(View.GONE);
        setInspectedPoints(mBindList);
        showNoDataViewIfNecessary();
    }
}
