/*
 * Shows a paged list of hidden-danger records with today's totals, filtered by device system,
 * repair status, danger type, date range, area and report-or-patrol type. Startup first loads the
 * three filter code lists. Each response gets an "all" entry at index 0 and is passed to the
 * adapter and the filter fragment, and then the first page of records is requested. Filter
 * changes, type switches, pull-to-refresh and onResume all reset paging to page 1 and set
 * mNeedClear, so the next non-empty response replaces the rows instead of appending. Every network
 * reply comes back through uiSuccess, uiFailure and uiFinish and is told apart by its request
 * path.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.hiddenDanger;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.Time;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belsabex.framework.net.NetMessageInfo;
import com.belsabex.framework.utils.Logs;
import com.belsabex.safetyfirecontrolsystemandroid.App;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.adapter.HiddenDangerInfoAdapter;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.belsabex.safetyfirecontrolsystemandroid.bean.DailyStatisticsBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.HiddenDangerEleInfoByCodeListBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.HiddenDangerInfoBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.HiddenDangerMsgDetailBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.AreaTreeModel;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.EleInfoModel;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.UserInfo;
import com.belsabex.safetyfirecontrolsystemandroid.net.PackagePostData;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.area.AreaChoiceActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.fragment.HiddenDangerReportChoiceFrag;
import com.belsabex.safetyfirecontrolsystemandroid.widget.MyLoadMoreView;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIFollowRefreshOffsetCalculator;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HiddenDangerActivity extends BaseActivity implements QMUIPullRefreshLayout.OnPullListener {
    private final static String TAG = "HiddenDangerActivity";

    /**
     * Matched in onActivityResult so that only the area picker's result replaces mModel.
     */
    private final static int REQUEST_CODE = 258;
    @BindView(R.id.topbar)
    public IOTUITopBar topbar;

    @BindView(R.id.tv_today_alarm)
    TextView tvTodayAlarm;
    @BindView(R.id.tv_unhandled_alarm)
    TextView tvUnhandledAlarm;

    @BindView(R.id.hidden_danger_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.danger_refresh_layout)
    QMUIPullRefreshLayout mRefreshLayout;

    @BindView(R.id.hidden_danger_empty)
    LinearLayout mEmptyView;

    @BindView(R.id.hidden_danger_switch_ll)
    LinearLayout mSwitchll;

    @BindView(R.id.ll_topbar)
    LinearLayout llTopbar;

    /**
     * The title view added to the top bar; tapping it shows or hides the report/patrol switch
     * panel, and the switch methods change its text.
     */
    private TextView mTitle;


    private FragmentTransaction mFragmentTransaction;

    private FragmentManager mFragmentManager;

    /**
     * 筛选条件的选中索引
     */
    private int mSystemItemIndex = 0;
    /**
     * Each index points into the matching filter list, where 0 is the inserted "all" entry with an
     * empty code, so the defaults send no filter.
     */
    private int mStatusItemIndex = 0;
    private int mHiddenDangerTypeItemIndex = 0;

    /**
     * 1 selects reported dangers and 2 selects patrol dangers; the value is sent with every list
     * request and passed to the filter fragment.
     */
    private int mType = 1;

    /**
     * 回调选择数据
     */
    private HiddenDangerReportChoiceFrag.onDataFilteredListener mReportListener = new HiddenDangerReportChoiceFrag.onDataFilteredListener() {

        @Override
        public void onDataFiltered(HiddenDangerReportChoiceFrag.ChoiceInfo info) {
            // Copies the fragment's chosen indices and dates, then reloads from page 1 so the old
            // rows are swapped out when the new results arrive.
            mNeedClear = true;
            mCurPageNum = 1;

            mSystemItemIndex = info.system;
            mStatusItemIndex = info.repairedStatus;
            mHiddenDangerTypeItemIndex = info.hiddenDangerType;
            mStartTime = info.startTime;
            mEndTime = info.endTime;

            requestChoiceData();
        }

        @Override
        public void onChoiceBtnClicked() {
            // Hides the empty view while the filter panel is opened.
            mEmptyView.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onChoiceContainerTouched() {
            // Shows the empty view again only when no rows are loaded.
            if (mData.size() == 0) {
                mEmptyView.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is only logged, so a failure part-way leaves the rest of the
        // steps undone.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_hidden_danger);
            ButterKnife.bind(this);
            QMUIStatusBarHelper.translucent(this);
            llTopbar.setBackgroundColor(getResources().getColor(R.color.color_white));
            QMUIStatusBarHelper.setStatusBarLightMode(this);
            initView();
            initAdapter();
            // The response to this call triggers the first list request; until then
            // requestChoiceData returns early because the filter lists are null.
            queryElementsInfo();

            mRefreshLayout.setRefreshOffsetCalculator(new QMUIFollowRefreshOffsetCalculator());
            mRefreshLayout.setOnPullListener(this);

            // The default range runs from this fixed start to today, and requestChoiceData widens
            // it to whole days with times 0:00:00 and 23:59:59.
            mStartTime = "1970-1-1";
            mEndTime = getCurTimeString();
        } catch (Exception e) {
            Logs.e(TAG, e.toString());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity reloads the counts and page 1 every time it comes to the front, including
        // after returning from a detail screen or the area picker.
        queryDailyStatistics();

        mNeedClear = true;
        mCurPageNum = 1;

        requestChoiceData(mCurPageNum, PAGE_SIZE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the area is stored here; onResume runs after this result and sends the page-1
        // request with the new area.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            /* 保存选中的区域，重置分页 */
            mModel = data.getParcelableExtra("areaTreeModel");
            mNeedClear = true;
            mCurPageNum = 1;
        }
    }

    /**
     * Builds a year-month-day string without zero padding. Time.month counts from 0, so a month
     * field of 2 is written as 3, and day 5 is written as "5".
     */
    private String getCurTimeString() {
        Time now = new Time();
        now.setToNow();

        String curDateStr = "";
        curDateStr = curDateStr + now.year + "-" + (now.month + 1) + "-" + now.monthDay;

        return curDateStr;
    }

    /**
     * 查询设备信息
     */
    private void queryElementsInfo() {
        // All three code lists are fetched in one call; uiSuccess stores them and adds an "all"
        // entry to each.
        showProgressHUD("bms/ele/queryEleInfoByCodeList");
        List<String> queryList = new ArrayList<>();
        queryList.add("devicesystemtype");
        queryList.add("hiddenDangerFixStatusType");
        queryList.add("allHiddenDangerType");
        netPost("bms/ele/queryEleInfoByCodeList", PackagePostData.queryEleInfoByCodeList(queryList), HiddenDangerEleInfoByCodeListBean.class);
    }

    /**
     * 初始化view
     */
    private void initView() {
        topbar.setBackgroundDividerEnabled(false);
        mTitle = addCenterWithDownIcon(topbar, getResources().getString(R.string.hidden_danger_report));
        mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the switch panel between GONE and VISIBLE.
                if (mSwitchll.getVisibility() == View.GONE) {
                    mSwitchll.setVisibility(View.VISIBLE);
                } else if (mSwitchll.getVisibility() == View.VISIBLE) {
                    mSwitchll.setVisibility(View.GONE);
                }
            }
        });

        topbar.addRightTextButton("区域", R.id.topbar_right_text_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HiddenDangerActivity.this, AreaChoiceActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });


       topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Touching the panel hides it; returning true consumes the touch.
        mSwitchll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(mSwitchll.getVisibility() == View.VISIBLE) {
                    mSwitchll.setVisibility(View.GONE);
                }
                return true;
            }
        });



        // initFrag needs this manager, so the order of these two steps matters.
        mFragmentManager = getSupportFragmentManager();

        initFrag();
    }

    /**
     * 切换数据列表为隐患上报
     *
     * @param v
     */
    @OnClick(R.id.hidden_danger_swtich_report)
    public void switchToReportHiddenDanger(View v) {
        mTitle.setText(getResources().getString(R.string.hidden_danger_report));
        mSwitchll.setVisibility(View.GONE);

        // Choosing the type already shown only closes the panel; a new type resets paging, tells
        // the fragment and reloads.
        if (mType != 1) {
            mNeedClear = true;
            mCurPageNum = 1;
            mType = 1;
            mChoiceFragment.setHiddenDangerType(mType);
            requestChoiceData();
        }
    }

    /**
     * 切换数据列表为隐患巡检
     *
     * @param v
     */
    @OnClick(R.id.hidden_danger_swtich_patrol)
    public void switchToPatrolHiddenDanger(View v) {
        mTitle.setText(getResources().getString(R.string.hidden_danger_patrol));
        mSwitchll.setVisibility(View.GONE);

        // Same rule as the report switch, for type 2.
        if (mType != 2) {
            mNeedClear = true;
            mCurPageNum = 1;
            mType = 2;
            mChoiceFragment.setHiddenDangerType(mType);
            requestChoiceData();
        }
    }

    /**
     * The filter panel fragment; it is set in initFrag and must exist before the filter lists
     * arrive in uiSuccess.
     */
    private HiddenDangerReportChoiceFrag mChoiceFragment;

    /**
     * 加载碎片
     */
    private void initFrag() {
        mFragmentTransaction = mFragmentManager.beginTransaction();

        // An existing fragment found under the tag is reused, and gets this activity's listener
        // again so callbacks reach the current instance.
        mChoiceFragment = (HiddenDangerReportChoiceFrag) mFragmentManager.findFragmentByTag("mChoiceFragment");
        if (mChoiceFragment == null) {
            mChoiceFragment = new HiddenDangerReportChoiceFrag();
            mChoiceFragment.setmListener(mReportListener);
            mFragmentTransaction.add(R.id.hidden_danger_choice_container, mChoiceFragment, "mChoiceFragment");
        } else if (mChoiceFragment != null) {
            mChoiceFragment.setmListener(mReportListener);
            mFragmentTransaction.show(mChoiceFragment);
        }

        // commitAllowingStateLoss lets the transaction go ahead even after state has been saved,
        // at the cost of possibly losing it on restore.
        mFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 显示的信息
     */
    private AreaTreeModel mModel; //上一个界面选中的区域
    /**
     * Both dates are in the year-month-day form built by getCurTimeString or supplied by the
     * filter fragment.
     */
    private String mStartTime;
    private String mEndTime;
    private HiddenDangerInfoAdapter mAdapter;

    /**
     * 初始化数据列表
     */
    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter is given mData itself, so setListData changes that list and then calls
        // notifyDataSetChanged.
        mAdapter = new HiddenDangerInfoAdapter(mData);
        mAdapter.setLoadMoreView(new MyLoadMoreView());

        DividerItemDecoration horizontalDecoration = new DividerItemDecoration(App.APP_CONTEXT, DividerItemDecoration.VERTICAL);
        horizontalDecoration.setDrawable(ContextCompat.getDrawable(App.APP_CONTEXT, R.drawable.divide_gray));
        mRecyclerView.addItemDecoration(horizontalDecoration);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for mCurPageNum, which uiSuccess has already moved to the next page when
                // the last response had hasNextPage set.
                requestChoiceData();
            }
        }, mRecyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores out-of-range positions or null rows instead of failing.
                if (position < 0 || position >= mData.size() || mData.get(position) == null) {
                    Logs.e(TAG, "on click illeagal argument .");
                    return;
                }
                HiddenDangerMsgDetailBean.HiddenDangerDetail item = mData.get(position);
                Intent intent = new Intent();
                // The row's type picks the detail screen: 1 opens the report view and 2 opens the
                // patrol view, and uniqueId identifies the record.
                if (item.type == 1) {
                    intent.setClass(HiddenDangerActivity.this, HiddenDangerReportActivity.class);
                } else if (item.type == 2) {
                    intent.setClass(HiddenDangerActivity.this, HiddenDangerPatrolActivity.class);
                }

                intent.putExtra("uniqueId", item.uniqueId);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    Logs.e(TAG, "ActivityNotFoundException:" + ex);
                }
            }
        });
    }

    //筛选接口
    private List<EleInfoModel> allSystemsList;
    /**
     * These lists stay null until the code-list response arrives, and requestChoiceData and
     * onRefresh both check for that.
     */
    private List<EleInfoModel> allStatusesList;
    private List<EleInfoModel> allHiddenDangerTypesList;

    /**
     * 请求隐患数据
     */
    private final static int PAGE_SIZE = 20;
    /**
     * Starts at 1; it goes up only after a non-empty page that has a next page. For example, a
     * full first page of 20 with hasNextPage makes it 2, and the next load-more asks for page 2.
     */
    private int mCurPageNum = 1;
    /**
     * The rows shown by the adapter; rows are added one page at a time and cleared only through
     * mNeedClear or an empty first page.
     */
    private List<HiddenDangerMsgDetailBean.HiddenDangerDetail> mData = new ArrayList<HiddenDangerMsgDetailBean.HiddenDangerDetail>();
    /**
     * When true, the next non-empty response clears the old rows before adding the new ones, so
     * the old rows stay visible until then.
     */
    private boolean mNeedClear = false;

    private void requestChoiceData(int pageNum, int pageSize) {

        //筛选列表尚未加载时不发起请求
        if (allSystemsList == null || allHiddenDangerTypesList == null || allStatusesList == null) {
            Logs.e(TAG, "processChoice null return .");
            return;
        }


        // Without a logged-in user nothing is sent.
        if (App.USER_INFO == null || App.USER_INFO.userInfo == null) {
            Log.e(TAG, "area choose  info is null, return.");
            return;
        }
        try {
            UserInfo userInfo = App.USER_INFO.userInfo;
            String areaTreeModelCode = "";
            String orgType = "";
            String valueTypeNum = "";

            // With no area chosen, the code, org type and value type are all sent as empty
            // strings.
            if (mModel != null) {
                areaTreeModelCode = mModel.code;
                orgType = mModel.orgType;
                valueTypeNum = String.valueOf(2);
            }
            // The list index becomes the server code. If the server returns [A, B], the list is
            // [all, A, B], so index 0 sends "" and index 2 sends B's code.
            String elementSystemCode = allSystemsList.get(mSystemItemIndex).code; //设备系统code
            String elementHiddenDangerTypeCode = allHiddenDangerTypesList.get(mHiddenDangerTypeItemIndex).code; //隐患类型Code
            String elementHiddenDangerTypeStatusCode = allStatusesList.get(mStatusItemIndex).code;
            //开始请求
            showProgressHUD("business-enquery/dataCentre/getHiddenDangerList");
            netPost("business-enquery/dataCentre/getHiddenDangerList", PackagePostData.getHiddenDangerList("", mType, pageNum, pageSize,
                    mStartTime + " " + "0:00:00", mEndTime + " " + "23:59:59", elementHiddenDangerTypeCode,
                    elementSystemCode, elementHiddenDangerTypeStatusCode, areaTreeModelCode, orgType, valueTypeNum), HiddenDangerInfoBean.class);
        } catch (Exception e) {
            Logs.fatalException(e);
        }
    }

    private void requestChoiceData() {
        requestChoiceData(mCurPageNum, PAGE_SIZE);
    }

    private void setListData(List<HiddenDangerMsgDetailBean.HiddenDangerDetail> alarm) {
        // Clears only once per reset, so later pages append.
        if (mNeedClear == true) {
            mData.clear();
            mNeedClear = false;
        }
        mData.addAll(alarm);
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void uiSuccess(NetMessageInfo netMessageInfo) {
        try {
            super.uiSuccess(netMessageInfo);
            // Each reply is matched by the request path passed to netPost.
            if ("dms/overview/dailyStatistics".equals(netMessageInfo.threadName)) {
                DailyStatisticsBean responseBean = (DailyStatisticsBean) netMessageInfo.responsebean;
                if (responseBean != null
                        && responseBean.dataDetail != null) {
                    tvTodayAlarm.setText(responseBean.dataDetail.hiddenDangerCount + "");
                    tvUnhandledAlarm.setText(responseBean.dataDetail.noDealHiddenDangerCount + "");
                }
            } else if ("business-enquery/dataCentre/getHiddenDangerList".equals(netMessageInfo.threadName)) {
                HiddenDangerInfoBean responseBean = (HiddenDangerInfoBean) netMessageInfo.responsebean;
                if (responseBean != null
                        && responseBean.dataDetail != null
                        && responseBean.dataDetail.list != null
                        && responseBean.dataDetail.list.size() > 0) {
                    mEmptyView.setVisibility(View.GONE);
                    setListData(responseBean.dataDetail.list);
                    // loadMoreEnd stops further load-more; loadMoreComplete allows the next page
                    // once the page number has moved on.
                    if (!responseBean.dataDetail.hasNextPage) {
                        mAdapter.loadMoreEnd(false); //设置为没有更多数据
                    } else {
                        mCurPageNum++;
                        mAdapter.loadMoreComplete(); //设置为加载完成，需要上拉加载更多
                    }
                } else {
                    // An empty response on the first page means no matches, so the list is cleared
                    // and the empty view is shown. An empty later page leaves the rows as they
                    // are and ends load-more.
                    if (mCurPageNum == 1) {
                        mEmptyView.setVisibility(View.VISIBLE);
                        mData.clear();
                        mCurPageNum = 1;
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.loadMoreEnd(false);
                    }
                }
            } else if ("bms/ele/queryEleInfoByCodeList".equals(netMessageInfo.threadName)) {
                HiddenDangerEleInfoByCodeListBean responseBean = (HiddenDangerEleInfoByCodeListBean) netMessageInfo.responsebean;
                if (responseBean != null
                        && responseBean.dataDetail != null) {
                    // The "all" entry is inserted at position 0 of each list that is not null,
                    // which is why filter index 0 means no filter.
                    allSystemsList = responseBean.dataDetail.devicesystemtype;
                    if (allSystemsList != null) {
                        EleInfoModel allElementInfo = new EleInfoModel();
                        allElementInfo.code = "";
                        allElementInfo.name = getResources().getString(R.string.all_systems);
                        allElementInfo.parent = "0";
                        allSystemsList.add(0, allElementInfo);
                    }

                    allStatusesList = responseBean.dataDetail.hiddenDangerFixStatusType;
                    if (allStatusesList != null) {
                        EleInfoModel allElementStatusInfo = new EleInfoModel();
                        allElementStatusInfo.code = "";
                        allElementStatusInfo.name = getResources().getString(R.string.all);
                        allElementStatusInfo.parent = "0";
                        allStatusesList.add(0, allElementStatusInfo);
                    }

                    allHiddenDangerTypesList = responseBean.dataDetail.allHiddenDangerType;
                    if (allHiddenDangerTypesList != null) {
                        EleInfoModel allHiddenDangerType = new EleInfoModel();
                        allHiddenDangerType.code = "";
                        allHiddenDangerType.name = getResources().getString(R.string.all);
                        allHiddenDangerType.parent = "0";
                        allHiddenDangerTypesList.add(0, allHiddenDangerType);
                    }

                    // The adapter and the fragment get the same list objects with the same "all"
                    // entries, so they agree on indices.
                    mAdapter.initElementModelInfo(allSystemsList, allStatusesList, allHiddenDangerTypesList);

                    //设置列表
                    mChoiceFragment.initElementInfoList(allSystemsList, allStatusesList, allHiddenDangerTypesList);

                    // This is the first list request after startup; it uses the default dates and
                    // index 0 for every filter.
                    requestChoiceData();
                }
            }
        } catch (Exception e) {
            Logs.fatalException(e);
        }
    }

    @Override
    public void uiFailure(NetMessageInfo netMessageInfo) {
        super.uiFailure(netMessageInfo);
        // Only a failed later page marks load-more as failed so it can be retried; a failed first
        // page leaves the list as it is.
        if ("business-enquery/dataCentre/getHiddenDangerList".equals(netMessageInfo.threadName) && mCurPageNum > 1) {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void uiFinish(NetMessageInfo netMessageInfo) {
        super.uiFinish(netMessageInfo);
        // Every finished request ends the pull-refresh spinner, whatever the request was.
        mRefreshLayout.finishRefresh();
    }

    /**
     * 查询统计数据
     */
    private void queryDailyStatistics() {
        // Like requestChoiceData, nothing is sent while App.USER_INFO.userInfo is not set.
        if (App.USER_INFO == null || App.USER_INFO.userInfo == null) {
            return;
        }
        showProgressHUD("dms/overview/dailyStatistics");
        // The counts are fetched for the logged-in user's uniqueId and shown by uiSuccess.
        netPost("dms/overview/dailyStatistics", PackagePostData.queryDailyStatistics(App.USER_INFO.userInfo.uniqueId), DailyStatisticsBean.class);
    }

    /********************************************************
     * QMUIPullRefreshLayout Related begin
     *********************************************************/

    @Override
    public void onMoveTarget(int offset) {

    }

    @Override
    public void onMoveRefreshView(int offset) {

    }

    @Override
    public void onRefresh() {
        // If the filter lists are not loaded, no request would be sent, so the spinner is stopped
        // here instead of waiting for uiFinish.
        if (allSystemsList == null || allHiddenDangerTypesList == null || allStatusesList == null) {
            mRefreshLayout.finishRefresh();
            return;
        }
        showProgressHUD("business-enquery/dataCentre/getHiddenDangerList");
        // Like the other resets, the rows are replaced only when the new first page arrives.
        mNeedClear = true;
        mCurPageNum = 1;
        requestChoiceData(mCurPageNum, PAGE_SIZE);
    }

    /********************************************************
     * QMUIPullRefreshLayout Related end
     *********************************************************/
}
