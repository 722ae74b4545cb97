/*
 * Shows a paged, pull-to-refresh list of patrol tasks, filtered by task, status and person values
 * chosen in an embedded filter fragment. Requests go out through netPost. The responses come back
 * to uiSuccess and uiFailure, which tell them apart by the request path held in threadName. That
 * path decides whether the reply fills the task list, fills the person choices, or just triggers a
 * reload. requestData restarts at page 1 and flags the next non-empty page to replace the list;
 * load-more reuses mCurPage, which only advances after a full page of 20 arrives.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.patrol;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belsabex.framework.net.NetMessageInfo;
import com.belsabex.framework.utils.Logs;
import com.belsabex.safetyfirecontrolsystemandroid.App;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.adapter.PatrolChoiceAdapter;
import com.belsabex.safetyfirecontrolsystemandroid.adapter.PatrolTaskInfoAdapter;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.belsabex.safetyfirecontrolsystemandroid.bean.PatrolActivityBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.PatrolPersonBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.PatrolPersonInfo;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.PatrolTaskInfo;
import com.belsabex.safetyfirecontrolsystemandroid.net.PackagePostData;
import com.belsabex.safetyfirecontrolsystemandroid.ui.fragment.PatrolChoiceFrag;
import com.belsabex.safetyfirecontrolsystemandroid.widget.MyLoadMoreView;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIFollowRefreshOffsetCalculator;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PatrolActivity extends BaseActivity implements QMUIPullRefreshLayout.OnPullListener {
    private static final String TAG = "PatrolActivity";
    //筛选条件 任务 状态 人员
    private String mTaskContent = "1";
    private String mStatusContent = "";
    private String mPersonContent = "";
    //用于分页
    private int mCurPage = 1;
    /**
     * Set by requestData and consumed by setListData. The first non-empty page after a reset
     * therefore replaces mData instead of appending to it.
     */
    private boolean mNeedClear = false;

    @BindView(R.id.topbar)
    IOTUITopBar topbar;
    @BindView(R.id.ll_topbar)
    LinearLayout llTopbar;

    @BindView(R.id.patrol_task_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.patrol_task_empty)
    TextView mEmptyView;

    private PatrolTaskInfoAdapter mAdapter;

    @BindView(R.id.patrol_task_refresh_layout)
    QMUIPullRefreshLayout mRefreshLayout;

    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;

    private PatrolChoiceFrag mChoiceFragment;

    /**
     * Only onDataFiltered acts. It copies all three filter values from the fragment's result and
     * restarts the list from page 1.
     */
    private PatrolChoiceFrag.onDataFilteredListener mReportListener = new PatrolChoiceFrag.onDataFilteredListener() {
        @Override
        public void onChoiceContainerTouched() {

        }

        @Override
        public void onChoiceBtnClicked() {

        }

        @Override
        public void onDataFiltered(PatrolChoiceFrag.ChoiceInfo result) {
            mTaskContent = result.task;
            mStatusContent = result.status;
            mPersonContent = result.person;
            requestData();
        }
    };

    /**
     * The adapter is constructed on this same list, so clearing or adding here followed by
     * notifyDataSetChanged is what updates the screen.
     */
    private List<PatrolTaskInfo> mData = new ArrayList<>();

    /**
     * For example, after pages 1 and 2 have loaded, mCurPage is 3. This call sets it back to 1 and
     * requests 20 rows, and the reply then replaces the 40 rows shown.
     */
    private void requestData(){
        mNeedClear = true;
        mCurPage = 1;
        queryPatrolList(mCurPage, 20);
    }

    /**
     * The first load of the list happens here rather than in onCreate. The list also reloads every
     * time the screen returns to the foreground, such as after coming back from the detail or
     * point-config screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is logged rather than rethrown.
        try{
            super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_patrol);
            ButterKnife.bind(this);
            QMUIStatusBarHelper.translucent(this);// 沉浸式状态栏
            llTopbar.setBackgroundColor(getResources().getColor(R.color.color_white));
            QMUIStatusBarHelper.setStatusBarLightMode(this);// 状态栏字体深色

            mRefreshLayout.setRefreshOffsetCalculator(new QMUIFollowRefreshOffsetCalculator());
            // A pull gesture ends in onRefresh, which reloads from page 1.
            mRefreshLayout.setOnPullListener(this);

            initView();
            initAdapter();

            // Runs after initView has created or restored mChoiceFragment, because the person-list
            // reply hands its data straight to that fragment.
            requestChoiceData();
        }catch(Exception e){
            Logs.e(TAG, "fatal:"+e.toString());
        }
    }

    @Override
    public void uiSuccess(NetMessageInfo netmessageInfo) {
        try{
            super.uiSuccess(netmessageInfo);
            if ( "business-enquery/patrol/task/getPatrolTaskList".equals(netmessageInfo.threadName)) {
                // Called for every list reply, including load-more pages, so that the pull
                // indicator stops in all cases.
                mRefreshLayout.finishRefresh();
                PatrolActivityBean taskListBean = (PatrolActivityBean) netmessageInfo.responsebean;
                if (taskListBean != null && taskListBean.dataDetail != null && taskListBean.dataDetail.size() > 0) {
                    mEmptyView.setVisibility(View.GONE);
                    setListData(taskListBean.dataDetail);

                    // A short page means the server has no more rows. For example, 7 items ends
                    // load-more and leaves mCurPage unchanged, while exactly 20 items moves
                    // mCurPage from 1 to 2 and allows another load-more.
                    if (taskListBean.dataDetail.size() < 20) {
                        mAdapter.loadMoreEnd(false);
                    } else {
                        mCurPage += 1;
                        mAdapter.loadMoreComplete();
                    }
                } else if (mCurPage == 1) {
                    mEmptyView.setVisibility(View.VISIBLE);
                    mData.clear();
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter.loadMoreEnd(false);
                }
            } else if ("ums/user/notDefaultUser/queryList".equals(netmessageInfo.threadName)) {
                // Each person becomes an unselected choice holding realName and uniqueId. The same
                // list instance is given to both the filter fragment and the task adapter.
                PatrolPersonBean personBean = (PatrolPersonBean) netmessageInfo.responsebean;
                if (personBean != null && personBean.dataDetail != null) {
                    List<PatrolChoiceAdapter.ChoiceItem> list = new ArrayList<>();

                    for (PatrolPersonInfo patrolPersonInfo: personBean.dataDetail) {
                        PatrolChoiceAdapter.ChoiceItem item = new PatrolChoiceAdapter.ChoiceItem(patrolPersonInfo.realName, patrolPersonInfo.uniqueId,false);
                        list.add(item);
                    }

                    mChoiceFragment.setPatrolPersonList(list);
                    mAdapter.setPatrolPersonList(list);
                }
            } else if ("business-enquery/patrol/task/updatePatrolUser".equals(netmessageInfo.threadName)) {
                if (netmessageInfo.responsebean != null) {
                    Toast.makeText(this, netmessageInfo.responsebean.returnMsg, Toast.LENGTH_SHORT).show();
                }
                requestData();
            } else if ("business-enquery/patrol/task/startTask".equals(netmessageInfo.threadName)) {
                if (netmessageInfo.responsebean != null) {
                    Toast.makeText(this, netmessageInfo.responsebean.returnMsg, Toast.LENGTH_SHORT).show();
                }
                requestData();
            } else if ("business-enquery/patrol/task/commitTaskResult".equals(netmessageInfo.threadName)) {
                if (netmessageInfo.responsebean != null) {
                    Toast.makeText(this, netmessageInfo.responsebean.returnMsg, Toast.LENGTH_SHORT).show();
                }
                requestData();
            }
        }catch (Exception e){
            Logs.e(TAG, "fatal:"+e);
        }
    }

    @Override
    public void uiFailure(NetMessageInfo netmessageInfo) {
        super.uiFailure(netmessageInfo);
        // A failure on a later page marks load-more as failed so it can be retried. A failure on
        // page 1 leaves the current rows untouched.
        if ("business-enquery/patrol/task/getPatrolTaskList".equals(netmessageInfo.threadName) && mCurPage > 1) {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void uiFinish(NetMessageInfo netmessageInfo) {
        super.uiFinish(netmessageInfo);
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new PatrolTaskInfoAdapter(mData);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        DividerItemDecoration d = new DividerItemDecoration(App.APP_CONTEXT, LinearLayoutManager.VERTICAL);
        d.setDrawable(ContextCompat.getDrawable(App.APP_CONTEXT, R.drawable.divide_gray));
        mRecyclerView.addItemDecoration(d);
        mRecyclerView.setAdapter(mAdapter);
        // Asks for mCurPage, which uiSuccess has already advanced past the last full page. Because
        // mNeedClear is false here, the rows are appended.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                queryPatrolList(mCurPage, 20);
            }
        }, mRecyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against stale positions. The detail screen receives the task's uniqueId
                // and taskStatus as extras.
                if (position < 0 || position >= mData.size() || mData.get(position) == null) {
                    Logs.e(TAG, "on click illeagal argument .");
                }else {
                    PatrolTaskInfo info = mData.get(position);
                    if (info == null) {
                        Logs.e(TAG, "on click info is null .");
                        return;
                    }

                    Intent intent = new Intent();
                    intent.setClass(PatrolActivity.this, PatrolTaskDetailActivity.class);
                    intent.putExtra("uniqueId", info.uniqueId);
                    intent.putExtra("taskStatus", info.taskStatus);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Logs.e(TAG,"ActivityNotFoundException:"+e);
                    }
                }
            }
        });
    }

    /**
     * A null list is ignored. The clear happens at most once per requestData cycle, so later pages
     * in the same cycle append.
     */
    private void setListData(List<PatrolTaskInfo> list) {
        if (list != null) {
            if (mNeedClear) {
                mData.clear();
                mNeedClear = false;
            }
            mData.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void queryPatrolList(int page, int size) {
        // The progress HUD is keyed by the same path as the request.
        showProgressHUD("business-enquery/patrol/task/getPatrolTaskList");
        netPost("business-enquery/patrol/task/getPatrolTaskList",
                PackagePostData.getPatrolTaskList(mTaskContent, page, size, mPersonContent, mStatusContent), PatrolActivityBean.class);
    }

    private void requestChoiceData() {
        showProgressHUD("ums/user/notDefaultUser/queryList");
        netPost("ums/user/notDefaultUser/queryList",
                PackagePostData.getPatrolPerson(), PatrolPersonBean.class);
    }

    private void initView() {
        //初始化顶部栏
        topbar.setBackgroundDividerEnabled(false);
        this.addCenter(topbar, getResources().getString(R.string.fire_inspection));
        this.topbar.addRightTextButton(R.string.patrol_point_config, R.id.topbar_right_text_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(PatrolActivity.this, PatrolPointConfiglActivity.class);
                startActivity(intent);
            }
        });
        this.topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PatrolActivity.this.finish();
            }
        });

        // Must be set before initFrag, which begins its transaction on this manager.
        mFragmentManager = getSupportFragmentManager();
        initFrag();
    }

    private void initFrag() {
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // After recreation, the fragment manager may already hold the fragment under this tag, so
        // it is shown again instead of a second copy being added. The listener is set on both a
        // new and a restored fragment.
        mChoiceFragment = (PatrolChoiceFrag) mFragmentManager.findFragmentByTag("mChoiceFragment");
        if (mChoiceFragment == null) {
            mChoiceFragment = new PatrolChoiceFrag();
            mChoiceFragment.setmListener(mReportListener);
            mFragmentTransaction.add(R.id.patrol_task_choice_container, mChoiceFragment, "mChoiceFragment");
        } else if (mChoiceFragment != null) {
            mChoiceFragment.setmListener(mReportListener);
            mFragmentTransaction.show(mChoiceFragment);
        }

        // Commits even after state has been saved. In that case the transaction may not survive a
        // restore.
        mFragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onMoveTarget(int offset) {

    }

    @Override
    public void onMoveRefreshView(int offset) {

    }

    /**
     * Pull-to-refresh always goes back to page 1 with the current filters.
     */
    @Override
    public void onRefresh() {
        requestData();
    }
}
