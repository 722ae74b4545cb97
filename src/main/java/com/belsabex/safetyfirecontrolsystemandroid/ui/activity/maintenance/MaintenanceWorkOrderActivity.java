/*
 * Shows a paged, filterable list of maintenance work orders. On creation it fetches three code
 * lists (statuses, work order types, hidden danger types), puts an 'all' entry with an empty code
 * at the front of each, and hands them to the adapter and the filter fragment. List requests can
 * only run after that, because requestChoiceData returns early while any list is null. Filter
 * changes, pull-to-refresh, resume and search results go back to page 1 and set mNeedClear, so the
 * next successful page replaces the rows, while load-more appends pages of 20. Every response
 * arrives in uiSuccess and is routed by the request path held in threadName.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.maintenance;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.Time;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belsabex.framework.net.NetMessageInfo;
import com.belsabex.framework.utils.Logs;
import com.belsabex.safetyfirecontrolsystemandroid.App;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.adapter.MaintenanceInfoAdapter;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.belsabex.safetyfirecontrolsystemandroid.bean.MaintenanceElementInfoByCodelistBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.MaintenanceMsgDetailActivityBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.EleInfoModel;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.MaintenanceWorkOrderInfo;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.MaintenanceWorkOrderInfoBean;
import com.belsabex.safetyfirecontrolsystemandroid.net.PackagePostData;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.dataMonitor.DataMonitorSearchActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.fragment.MaintenanceChoiceFrag;
import com.belsabex.safetyfirecontrolsystemandroid.widget.MyLoadMoreView;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIFollowRefreshOffsetCalculator;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceWorkOrderActivity extends BaseActivity implements QMUIPullRefreshLayout.OnPullListener {

    private static final String TAG = "MaintenanceWorkOrderActivity";


    @BindView(R.id.topbar)
    public IOTUITopBar topbar;

    /**
     * Used to recognise the search screen's result in onActivityResult; results with any other
     * request code are ignored.
     */
    private static int REQUEST_CODE = 100;


    /**
     * Device name returned by the search screen and sent with every list request; it stays empty
     * until a search returns a result.
     */
    private String mSearchedName = "";

    @BindView(R.id.ll_topbar)
    LinearLayout llTopbar;

    @BindView(R.id.hidden_danger_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.danger_refresh_layout)
    QMUIPullRefreshLayout mRefreshLayout;

    @BindView(R.id.hidden_danger_empty)
    LinearLayout mEmptyView;

    private MaintenanceInfoAdapter mAdapter;


    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;

    /**
     * These hold positions in allStatusesList, allWorkOrderTypeList and allHiddenDangerTypesList,
     * not codes; the default 0 selects the 'all' entry at the front, whose code is empty.
     */
    private int mAllstatuses;
    private int mWorkOrderType;
    private int mHiddenDangerType;
    /**
     * Dates are year-month-day strings without zero padding; the request adds a start-of-day or
     * end-of-day time to each.
     */
    private String mStartTime;
    private String mEndTime;


    private MaintenanceChoiceFrag.onDataFilteredListener mReportListener = new MaintenanceChoiceFrag.onDataFilteredListener() {
        @Override
        public void onDataFiltered(MaintenanceChoiceFrag.ChoiceInfo info) {
            // A new filter starts again at page 1 and marks the list for replacement, so the old
            // rows are dropped only when the first filtered response arrives.
            mNeedClear = true;
            mCurPageNum = 1;
            mAllstatuses = info.allstatuses;
            mWorkOrderType = info.workOrderType;
            mHiddenDangerType = info.hiddenDangerType;
            mStartTime = info.startTime;
            mEndTime = info.endTime;
            requestChoiceData();
        }

        @Override
        public void onChoiceBtnClicked() {

            mEmptyView.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onChoiceContainerTouched() {
            // Shows the empty view again only when no rows are loaded, undoing the hide done in
            // onChoiceBtnClicked.
            if (mData.size() == 0) {

                mEmptyView.setVisibility(View.VISIBLE);
            }
        }
    };

    private MaintenanceChoiceFrag mChoiceFragment;

    /**
     * Next page to request; uiSuccess increments it only when the server reports another page.
     */
    private int mCurPageNum = 1;

    private List<MaintenanceWorkOrderInfo> mData = new ArrayList<>();

    /**
     * Set on every reset path and consumed by setListData, so only the first page after a reset
     * replaces mData and later pages append.
     */
    private boolean mNeedClear = false;
    /**
     * These stay null until the code-list response arrives, and list requests and refreshes check
     * them first.
     */
    private List<EleInfoModel> allStatusesList;
    private List<EleInfoModel> allWorkOrderTypeList;
    private List<EleInfoModel> allHiddenDangerTypesList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Any exception during setup is only logged, so the activity stays open even if a step
        // failed.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_maintenance_work_order);
            ButterKnife.bind(this);

            QMUIStatusBarHelper.translucent(this);
            llTopbar.setBackgroundColor(getResources().getColor(R.color.color_white));
            QMUIStatusBarHelper.setStatusBarLightMode(this);

            initView();
            initAdapter();

            // Starts the code-list request; the first list query is sent from its success handler,
            // because requestChoiceData needs the three lists.
            queryElementsInfo();

            mRefreshLayout.setRefreshOffsetCalculator(new QMUIFollowRefreshOffsetCalculator());
            mRefreshLayout.setOnPullListener(this);

            // The default range runs from a fixed early date up to today, so the first query is in
            // effect not limited by date.
            mStartTime = "1970-1-1";
            mEndTime = getCurTimeString();
        } catch (Exception e) {
            Logs.e(TAG, "fatal:" + e.toString());
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        mCurPageNum = 1;
        mNeedClear = true;
        // Runs on every resume, including after the search screen returns, since onActivityResult
        // runs before onResume; until the code lists arrive this call sends nothing.
        requestChoiceData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // Only the name and paging are reset here; the reload itself comes from the
                // onResume call that follows.
                mSearchedName = data.getStringExtra("deviceName");
                mCurPageNum = 1;
                mNeedClear = true;
            }
        }
    }

    private String getCurTimeString() {
        Time now = new Time();
        now.setToNow();
        // Time.month counts from 0, so a field of 2 gives month 3; month and day are not
        // zero-padded, which gives strings like year-3-5.
        int month = now.month + 1;
        return now.year + "-" + month + "-" + now.monthDay;
    }

    private void queryElementsInfo() {

        // The progress key is the request path, the same string uiSuccess matches against
        // threadName.
        showProgressHUD("bms/ele/queryEleInfoByCodeList");
        List<String> elementList = new ArrayList<>();
        elementList.add("allHiddenDangerType");
        elementList.add("maintenanceWorkOrderType");
        elementList.add("maintenanceWorkOrderStatus");

        // The three codes asked for here come back as the three fields that uiSuccess reads from
        // dataDetail.
        netPost("bms/ele/queryEleInfoByCodeList", PackagePostData.queryEleInfoByCodeList(elementList), MaintenanceElementInfoByCodelistBean.class);

    }


    private void initView() {
        topbar.setBackgroundDividerEnabled(false);
        addCenter(topbar, getResources().getString(R.string.maintenance_work_order));
        topbar.addRightImageButton(R.drawable.search, R.id.topbar_right_text_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(MaintenanceWorkOrderActivity.this, DataMonitorSearchActivity.class);
                // The search screen sends its pick back in the 'deviceName' extra, which
                // onActivityResult reads.
                intent.putExtra("type", 1);
                startActivityForResult(intent, REQUEST_CODE);

            }
        });
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mFragmentManager = getSupportFragmentManager();

        initFrag();

    }


    private void initFrag() {

        mFragmentTransaction = mFragmentManager.beginTransaction();

        // After the activity is recreated, the fragment manager may already hold the fragment
        // under this tag; reusing it avoids adding a second copy.
        mChoiceFragment = (MaintenanceChoiceFrag) mFragmentManager.findFragmentByTag("mChoiceFragment");


        if (mChoiceFragment == null) {
            mChoiceFragment = new MaintenanceChoiceFrag();
            mChoiceFragment.setmListener(mReportListener);
            mFragmentTransaction.add(R.id.hidden_danger_choice_container, mChoiceFragment, "mChoiceFragment");
        } else if (mChoiceFragment != null) {
            // The listener is set again because the found fragment may still point to the listener
            // of the activity instance that created it.
            mChoiceFragment.setmListener(mReportListener);
            mFragmentTransaction.show(mChoiceFragment);
        }
        // Allows the commit even after state has been saved; the change may then be lost if that
        // saved state is restored.
        mFragmentTransaction.commitAllowingStateLoss();

    }


    private void initAdapter() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // mData is handed to the adapter and later edited in place, with notifyDataSetChanged
        // called after each change.
        mAdapter = new MaintenanceInfoAdapter(mData);

        mAdapter.setLoadMoreView(new MyLoadMoreView());
        DividerItemDecoration decoration = new DividerItemDecoration(App.APP_CONTEXT, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(App.APP_CONTEXT, R.drawable.divide_gray));
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {

                // Requests mCurPageNum, which uiSuccess already advanced after the previous page;
                // unless a reset is pending, mNeedClear is false and the new rows are appended.
                requestChoiceData();
            }
        }, mRecyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a position that is out of date after the list was cleared or
                // replaced.
                if (position < 0 || position >= mData.size() || mData.get(position) == null) {
                    Logs.e(TAG, "on click illeagal argument .");
                    return;
                }
                MaintenanceWorkOrderInfo msg = mData.get(position);
                Intent intent = new Intent();
                intent.setClass(MaintenanceWorkOrderActivity.this, MaintenanceDetailActivity.class);
                intent.putExtra("uniqueId", msg.uniqueId);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds the list query from the selected filter positions; decisions about paging and
     * clearing belong to the callers and to uiSuccess.
     */
    private void requestChoiceData(int curPageNum, int pageSize) {
        try {

            if (allWorkOrderTypeList == null
                    || allHiddenDangerTypesList == null
                    || allStatusesList == null) {
                Logs.e(TAG, "processChoice null return .");
                return;
            }

            // Position 0 maps to the 'all' entry with an empty code; for example, mAllstatuses 0
            // sends an empty status, while 2 sends the code of the second status from the server.
            String queryStatus = allStatusesList.get(mAllstatuses).code;
            String workOderTypes = allWorkOrderTypeList.get(mWorkOrderType).code;
            String hiddenDangerType = allHiddenDangerTypesList.get(mHiddenDangerType).code;

            showProgressHUD("activitity/maintenance/work/order/queryMaintenanceWorkOrderList");

            // The added times cover each whole day: the start date from 0:00:00 and the end date
            // to 23:59:59.
            netPost("activitity/maintenance/work/order/queryMaintenanceWorkOrderList", PackagePostData.queryMaintenanceWorkOrderList(queryStatus, workOderTypes, hiddenDangerType,
                    mStartTime + " 0:00:00", mEndTime + " 23:59:59", curPageNum, pageSize, mSearchedName),
                    MaintenanceWorkOrderInfoBean.class);

        } catch (Exception e) {
            // Any failure, such as a position outside a list, is logged and no request is sent.
            Logs.fatalException(e);
        }
    }

    private void requestChoiceData() {
        // Filter, resume and load-more requests all use a fixed page size of 20.
        requestChoiceData(mCurPageNum, 20);

    }

    private void setListData(List<MaintenanceWorkOrderInfo> list) {

        // Clearing here rather than when the request starts keeps the old rows on screen until new
        // data arrives.
        if (mNeedClear) {
            mData.clear();
            mNeedClear = false;
        }
        mData.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void uiSuccess(NetMessageInfo msg) {
        super.uiSuccess(msg);
        try {
            // Responses are told apart by threadName, which carries the request path that was
            // passed to netPost.
            if ("activitity/maintenance/work/order/queryMaintenanceWorkOrderList".equals(msg.threadName)) {
                MaintenanceWorkOrderInfoBean info = (MaintenanceWorkOrderInfoBean) msg.responsebean;
                // A missing or empty list on page 1 means there are no results; on a later page it
                // means the end has been reached.
                if (info == null || info.dataDetail == null || info.dataDetail.list == null || info.dataDetail.list.size() <= 0) {
                    if (mCurPageNum == 1) {
                        mEmptyView.setVisibility(View.VISIBLE);
                        mData.clear();
                        mCurPageNum = 1;
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.loadMoreEnd(false);
                    }
                } else {
                    mEmptyView.setVisibility(View.GONE);
                    setListData(info.dataDetail.list);

                    // Trace: page 1 returns 20 rows with hasNextPage true, so mCurPageNum becomes
                    // 2 and the next load-more asks for page 2; once hasNextPage is false,
                    // load-more stops.
                    if (!info.dataDetail.hasNextPage) {
                        mAdapter.loadMoreEnd(false);
                    } else {
                        mCurPageNum++;
                        mAdapter.loadMoreComplete();
                    }
                }

            } else if ("bms/ele/queryEleInfoByCodeList".equals(msg.threadName)) {
                MaintenanceElementInfoByCodelistBean bean = (MaintenanceElementInfoByCodelistBean) msg.responsebean;

                if (bean == null || bean.dataDetail == null) {
                    return;
                }

                allStatusesList = bean.dataDetail.maintenanceWorkOrderStatus;

                // The 'all' entry goes to position 0 so the positions chosen in the fragment match
                // these lists.
                if (allStatusesList != null) {
                    EleInfoModel allStatuses = new EleInfoModel();
                    allStatuses.code = "";
                    allStatuses.name = getResources().getString(R.string.all_statuses);
                    allStatuses.parent = "0";
                    allStatusesList.add(0, allStatuses);
                }

                allWorkOrderTypeList = bean.dataDetail.maintenanceWorkOrderType;
                if (allWorkOrderTypeList != null) {
                    EleInfoModel allIWorkOrderType = new EleInfoModel();
                    allIWorkOrderType.code = "";
                    allIWorkOrderType.name = getResources().getString(R.string.all_work_order);
                    allIWorkOrderType.parent = "0";
                    allWorkOrderTypeList.add(0, allIWorkOrderType);
                }

                allHiddenDangerTypesList = bean.dataDetail.allHiddenDangerType;
                if (allHiddenDangerTypesList != null) {
                    EleInfoModel allHiddenDanger = new EleInfoModel();
                    allHiddenDanger.code = "";
                    allHiddenDanger.name = getResources().getString(R.string.all_hidden_danger);
                    allHiddenDanger.parent = "0";
                    allHiddenDangerTypesList.add(0, allHiddenDanger);
                }

                // The adapter receives only the status and work order type lists, while the
                // fragment receives all three, each with its 'all' entry already in place.
                mAdapter.initElementModelInfo(allStatusesList, allWorkOrderTypeList);
                mChoiceFragment.initElementInfoList(allStatusesList, allWorkOrderTypeList, allHiddenDangerTypesList);

                // This is the first list request that can pass the null checks in
                // requestChoiceData.
                requestChoiceData();

            } else if ("activitity/maintenance/work/order/queryMaintenanceWorkOrderDetails".equals(msg.threadName)) {
                MaintenanceMsgDetailActivityBean bean = (MaintenanceMsgDetailActivityBean) msg.responsebean;

                if (bean == null || bean.dataDetail == null) {
                    return;
                }

                // Updates the status of only the first row whose hidden danger id matches the
                // detail response; rows without that id are skipped.
                for (MaintenanceWorkOrderInfo workOrder : mData) {
                    if (workOrder.hiddenDangerUniqueId == null) continue;

                    if (workOrder.hiddenDangerUniqueId.equals(bean.dataDetail.hiddenDangerUniqueId)) {
                        workOrder.workOrderStatus = bean.dataDetail.workOrderStatus;
                        mAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Logs.fatalException(e);
        }

    }

    @Override
    public void uiFailure(NetMessageInfo info) {
        super.uiFailure(info);
        // Only a failed later page is marked as a load-more failure; a failed first page leaves
        // the current rows and the empty view as they were.
        if ("activitity/maintenance/work/order/queryMaintenanceWorkOrderList".equals(info.threadName) && mCurPageNum > 1) {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void uiFinish(NetMessageInfo info) {
        super.uiFinish(info);
        // Runs after success or failure of any request, so the pull indicator stops even when a
        // refresh did not start the request.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onRefresh() {
        // A refresh before the code lists arrive only stops the indicator, because no query can be
        // built yet.
        if (allWorkOrderTypeList == null || allHiddenDangerTypesList == null || allStatusesList == null) {
            mRefreshLayout.finishRefresh();
            return;
        }
        mNeedClear = true;
        mCurPageNum = 1;
        requestChoiceData(mCurPageNum, 20);
    }

    @Override
    public void onMoveTarget(int offset) {

    }

    @Override
    public void onMoveRefreshView(int offset) {

    }
}
