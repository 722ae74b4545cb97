/*
 * Shows a pageable alarm history list that can be filtered by device system, processing status,
 * alarm type, a date range and an optional area, along with today's alarm counts. onCreate
 * requests the three filter option lists; when they arrive in uiSuccess, each gets an "all" entry
 * at index 0 and the first page is requested. Choosing a filter, confirming or resetting dates,
 * resuming the screen and pulling to refresh each set mNeedClear and mCurPageNum back to 1 before
 * or while the next request goes out. Network replies come back through uiSuccess, uiError and
 * uiFailure, and are routed by comparing the thread name with the endpoint path that was passed to
 * netPost. setListData appends each page to mData, which is the list the history adapter displays,
 * and empties it first when a fresh query has started.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.alarmCenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.Time;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belsabex.framework.net.NetMessageInfo;
import com.belsabex.framework.utils.Logs;
import com.belsabex.safetyfirecontrolsystemandroid.App;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.adapter.AlarmCenterChoiceAdapter;
import com.belsabex.safetyfirecontrolsystemandroid.adapter.AlarmCenterHistoryInfoAdapter;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.belsabex.safetyfirecontrolsystemandroid.bean.AlarmCenterEleInfoByCodeListBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.AlarmHistoryInfoBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.DailyStatisticsBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.AlarmHistoryInfo;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.AreaTreeModel;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.EleInfoModel;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.UserInfo;
import com.belsabex.safetyfirecontrolsystemandroid.interfaces.OnItemClickListener;
import com.belsabex.safetyfirecontrolsystemandroid.net.PackagePostData;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.area.AreaChoiceActivity;
import com.belsabex.safetyfirecontrolsystemandroid.utils.StringUtils;
import com.belsabex.safetyfirecontrolsystemandroid.widget.MyLoadMoreView;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIFollowRefreshOffsetCalculator;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AlarmCenterActivity extends BaseActivity implements QMUIPullRefreshLayout.OnPullListener {
    private static final String TAG = "AlarmCenterActivity";

    /**
     * Request code passed to AreaChoiceActivity; onActivityResult ignores any result that does not
     * carry it.
     */
    private static final int REQUEST_CODE = 0x101;

    @BindView(R.id.ll_topbar)
    LinearLayout llTopbar;
    @BindView(R.id.topbar)
    public IOTUITopBar topbar;
    @BindView(R.id.tv_today_alarm)
    TextView tvTodayAlarm;
    @BindView(R.id.tv_unhandled_alarm)
    TextView tvUnhandledAlarm;

    @BindView(R.id.alarm_center_choice_container)
    RelativeLayout mChoiceContainer;
    @BindView(R.id.alarm_center_choice_content)
    RelativeLayout mChoiceContent;
    @BindView(R.id.alarm_center_time_content)
    LinearLayout mTimeContent;
    @BindView(R.id.alarm_center_time_pick_start)
    TextView mTimeStartTv;
    @BindView(R.id.alarm_center_time_pick_end)
    TextView mTimeEndTv;
    @BindView(R.id.alarm_center_start_time_picker)
    DatePicker mStartDatePicker;
    @BindView(R.id.alarm_center_end_time_picker)
    DatePicker mEndDatePicker;
    @BindView(R.id.alarm_center_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.alarm_center_refresh_layout)
    QMUIPullRefreshLayout mRefreshLayout;
    @BindView(R.id.alarm_center_choice)
    RecyclerView mChoiceList;
    @BindView(R.id.alarm_center_empty)
    LinearLayout mEmptyView;
    @BindView(R.id.alarm_all_systems_tv)
    TextView mAllSytemTv;
    @BindView(R.id.alarm_all_statuses_tv)
    TextView mAllStatusTv;
    @BindView(R.id.alarm_all_alarms_tv)
    TextView mAllAlarmTv;
    @BindView(R.id.alarm_time_tv)
    TextView mAlarmTimeTv;

    /**
     * Filter options for the three dropdowns. They stay null until the element-info reply arrives,
     * and requestChoiceData returns without sending anything while any of them is null. After
     * loading, index 0 holds an "all" entry with an empty code.
     */
    private List<EleInfoModel> allSystemsList;
    private List<EleInfoModel> allStatusesList;

    private List<EleInfoModel> allAlarmTypesList;


    private AlarmCenterHistoryInfoAdapter mAdapter;
    private AlarmCenterChoiceAdapter mChoiceAdapter;

    /**
     * Query dates are built as year-month-day with a 1-based month and no zero padding.
     * requestChoiceData adds the time of day to each when it sends them.
     */
    private String mAlarmStartTime;
    private String mAlarmEndTime;

    /**
     * Says which list the shared choice panel is showing: 0 systems, 1 statuses, 2 alarm types.
     * The show* methods set it, and the panel's click handler reads it through getChoiceList and
     * processChoice.
     */
    private int mCurChoiceType = 0;
    /**
     * Selected positions within the matching option lists. The default 0 selects the "all" entry
     * added in uiSuccess.
     */
    private int mSystemItemIndex = 0;
    private int mStatusItemIndex = 0;

    private int mAlarmTypeItemIndex = 0;

    /**
     * Next page to request. It is reset to 1 for every fresh query and advanced only after a reply
     * reports hasNextPage.
     */
    private int mCurPageNum = 1;

    /**
     * Area picked in AreaChoiceActivity. While it is null, requestChoiceData sends empty area,
     * level and index strings.
     */
    private AreaTreeModel mModel;

    /**
     * This same list instance is handed to the history adapter, so it must be changed in place and
     * followed by notifyDataSetChanged rather than replaced.
     */
    private List<AlarmHistoryInfo> mData = new ArrayList<>();

    /**
     * Set when a query restarts at page 1. The next non-empty reply then replaces mData instead of
     * appending to it, and the flag is cleared in setListData.
     */
    private boolean mNeedClear = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_center);
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        llTopbar.setBackgroundColor(getResources().getColor(R.color.color_white));
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
        initAdapter();
        // The filter lists are requested here; the history request waits until that reply has set
        // all three lists.
        queryElementsInfo();
        // The default range runs from the epoch date to today, so the first query covers all
        // history up to now.
        this.mAlarmStartTime = "1970-1-1";
        this.mAlarmEndTime = getCurTimeString();
        mRefreshLayout.setRefreshOffsetCalculator(new QMUIFollowRefreshOffsetCalculator());
        // Pull gestures on the refresh layout call onRefresh and the onMove callbacks below.
        mRefreshLayout.setOnPullListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume refetches today's counts and reloads page 1 with the current filters.
        // Android delivers onActivityResult before onResume, so a newly picked area is applied by
        // this reload.
        queryDailyStatistics();
        mNeedClear = true;
        mCurPageNum = 1;
        requestChoiceData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any open filter overlay so it is not still showing when the user returns.
        mChoiceContainer.setVisibility(View.GONE);
        setTvColorBlack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            // Only stores the picked area and resets paging; the request itself is sent from
            // onResume, which follows.
            mModel = data.getParcelableExtra("areaTreeModel");
            mNeedClear = true;
            mCurPageNum = 1;
        }
    }

    /**
     * One call fetches all three option lists by code. uiSuccess reads them back from the fields
     * devicesystemtype, alarmProcessStatusType and allAlarmType.
     */
    private void queryElementsInfo() {
        showProgressHUD("bms/ele/queryEleInfoByCodeList");
        List<String> eleCodes = new ArrayList<>();
        eleCodes.add("devicesystemtype");
        eleCodes.add("alarmProcessStatusType");
        eleCodes.add("allAlarmType");

        netPost("bms/ele/queryEleInfoByCodeList",
                PackagePostData.queryEleInfoByCodeList(eleCodes),
                AlarmCenterEleInfoByCodeListBean.class);
    }


    private void initView() {
        topbar.setBackgroundDividerEnabled(false);
        addCenter(topbar, getResources().getString(R.string.alarm_center));
        topbar.addRightTextButton("区域", R.id.topbar_right_text_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The area picker is opened only for a logged-in user, which is the same condition
                // requestChoiceData checks.
                if (App.USER_INFO == null || App.USER_INFO.userInfo == null) {
                    Log.e(TAG, "area choose  info is null, return.");
                    return;
                }
                Intent intent = new Intent(AlarmCenterActivity.this, AreaChoiceActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both panels start hidden. The show* methods make one of them visible inside
        // mChoiceContainer.
        mChoiceContent.setVisibility(View.INVISIBLE);
        mTimeContent.setVisibility(View.INVISIBLE);

        initDatePicker();
        // Touching outside the open panel closes it; the touch is consumed only if a panel was open
        mChoiceContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                boolean handle = (mChoiceContent.getVisibility() == View.VISIBLE) || (mTimeContent.getVisibility() == View.VISIBLE);
                mChoiceContent.setVisibility(View.INVISIBLE);
                mTimeContent.setVisibility(View.INVISIBLE);
                setChoicesTvBlack();
                // The show* methods hide the empty view while a panel is open; closing the panel
                // restores it only when there are no rows.
                if (mData.size() == 0) {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
                return handle;
            }
        });
    }

    private void initDatePicker() {
        // The labels start at today, while mAlarmStartTime is still the epoch default until a date
        // is picked or confirmed.
        this.mTimeStartTv.setText(getStartTimeString(getCurTime()));
        this.mTimeEndTv.setText(getEndTimeString(getCurTime()));
        Time today = new Time();
        today.setToNow();
        mStartDatePicker.init(today.year, today.month, today.monthDay, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are 0-based, hence the +1. For a picked month index of 0, the
                // label and the stored date both show month 1.
                String time = year + getString(R.string.year) + (month + 1) + getString(R.string.month) + dayOfMonth + getString(R.string.day);
                mTimeStartTv.setText(getStartTimeString(time));

                // Keeps the start date in step with the picker; ensurePickTime reads the pickers
                // again anyway before it sends a request.
                mAlarmStartTime = year + "-" + (month + 1) + "-" + dayOfMonth;
            }
        });
        // Touches the picker itself does not handle are consumed here, so they do not pass on to
        // the touch handling of the views around it.
        mStartDatePicker.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        mEndDatePicker.init(today.year, today.month, today.monthDay, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
                String time = year + getString(R.string.year) + (month + 1) + getString(R.string.month) + dayOfMonth + getString(R.string.day);
                mTimeEndTv.setText(getEndTimeString(time));

                mAlarmEndTime = year + "-" + (month + 1) + "-" + dayOfMonth;
            }
        });
        mEndDatePicker.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        // Stops the pickers' inner number fields from taking focus, so the date cannot be typed in
        // with the keyboard.
        mStartDatePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        mEndDatePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter is given mData itself, which is why setListData only mutates this list.
        mAdapter = new AlarmCenterHistoryInfoAdapter(mData);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        DividerItemDecoration divider = new DividerItemDecoration(App.APP_CONTEXT, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(App.APP_CONTEXT, R.drawable.divide_gray));
        mRecyclerView.addItemDecoration(divider);

        // Load-more asks for mCurPageNum, which uiSuccess advanced after the previous page
        // reported more data.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestChoiceData();
            }
        }, mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter displays mData, so the click position indexes it directly. The
                // record id is passed on to the detail screen.
                AlarmHistoryInfo info = mData.get(position);
                Intent intent = new Intent(AlarmCenterActivity.this, AlarmMsgDetailActivity.class);
                intent.putExtra("id", info.id);
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        mChoiceList.setLayoutManager(new LinearLayoutManager(App.APP_CONTEXT));
        if (mChoiceAdapter == null) {
            // Created with no data; each show* method fills it with setListData when its panel
            // opens.
            mChoiceAdapter = new AlarmCenterChoiceAdapter(null);
        }
        mChoiceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int position) {
                List<EleInfoModel> choiceList = getChoiceList(mCurChoiceType);
                // The option lists can still be null before the element reply arrives, and the
                // position is checked against whichever list is current.
                if (choiceList == null) {
                    Logs.e(TAG, "on Click, but allSystemsList is null, return. position:" + position);
                    return;
                }
                if (position < 0 || position >= choiceList.size()) {
                    Logs.e(TAG, "on Click, position is not leagal, return. position:" + position);
                    return;
                }
                if (choiceList.get(position) == null) {
                    Logs.e(TAG, "on Click, allSystemsList.get(position) = null, return. position:" + position);
                    return;
                }

                // Resetting paging before processChoice makes its request load page 1 and replace
                // the old rows.
                mNeedClear = true;
                mCurPageNum = 1;
                EleInfoModel choiceItem = choiceList.get(position);
                processChoice(mCurChoiceType, choiceItem.name, position);
            }
        });
        mChoiceList.setAdapter(mChoiceAdapter);
    }

    private String getStartTimeString(String timeString) {
        return getString(R.string.start_time) + "    " + timeString;
    }

    private String getEndTimeString(String timeString) {
        return getString(R.string.end_time) + "    " + timeString;
    }

    /**
     * Gives today's date in the same unpadded year-month-day form used for mAlarmEndTime.
     */
    private String getCurTimeString() {
        Time today = new Time();
        today.setToNow();

        return today.year + "-" + (today.month + 1) + "-" + today.monthDay;
    }

    /**
     * Gives today's date as display text, with the localized year, month and day unit strings
     * after each number.
     */
    private String getCurTime() {
        Time today = new Time();
        today.setToNow();
        int year = today.year;
        int month = today.month;
        int day = today.monthDay;

        return year + getString(R.string.year) + (month + 1) + getString(R.string.month) + day + getString(R.string.day);
    }

    /**
     * Records the picked index for the filter matching choiceType, updates its label and closes
     * the panel. The request that follows then reads the new index.
     */
    private void processChoice(int choiceType, String s, int position) {
        switch (choiceType) {
            case 0:
                mSystemItemIndex = position;
                handleSystemChoice(s);
                break;
            case 1:
                mStatusItemIndex = position;
                handleProcessStatusChoice(s);
                break;

            case 2:
                mAlarmTypeItemIndex = position;
                handleAlarmTypeChoice(s);
                break;
            default:
                break;

        }

        requestChoiceData();
    }

    /**
     * Builds and sends the alarm history query from the current filters, dates, page and area. Any
     * exception is logged and no request is sent.
     */
    private void requestChoiceData(int pageNum, int pageSize) {
        try {
            if (allSystemsList == null || allAlarmTypesList == null || allStatusesList == null) {
                Logs.e(TAG, "processChoice null return .");
                return;
            }
            if (App.USER_INFO == null || App.USER_INFO.userInfo == null) {
                Log.e(TAG, "area choose  info is null, return.");
                return;
            }

            UserInfo userInfo = App.USER_INFO.userInfo;
            String areaCode = "";
            String levelCode = "";
            String levelIndex = "";
            if (mModel != null) {
                // User types 0 to 3 send the area's full code. Types 4 and 5 send a single
                // "_"-separated part of it, and any other type sends an empty code.
                if (userInfo.userType == 0 || userInfo.userType == 1) {
                    areaCode = mModel.code;
                } else if (userInfo.userType == 2 || userInfo.userType == 3) {
                    areaCode = mModel.code;
                } else if (userInfo.userType == 4 || userInfo.userType == 5) {
                    // The code holds one "_"-separated part per level; take the part of the model's level
                    if (mModel.code != null) {
                        String[] split = mModel.code.split("_");
                        // The part is used only when the number of parts equals level + 1. For
                        // example, code "a_b_c" at level 2 splits into 3 parts and sends "c"; at
                        // level 1 the count does not match and areaCode stays empty.
                        if (split != null && split.length == mModel.level + 1) {
                            areaCode = split[mModel.level];
                        }
                    }
                }

                levelCode = mModel.orgType;
                // Whenever an area is set, the level index is sent as the fixed value "2".
                levelIndex = String.valueOf(2);
            }

            // Index 0 is the "all" entry, whose empty code leaves that filter open.
            String system = allSystemsList.get(mSystemItemIndex).code;
            String alarmType = allAlarmTypesList.get(mAlarmTypeItemIndex).code;
            String processStatus = allStatusesList.get(mStatusItemIndex).code;

            showProgressHUD("business-enquery/dataCentre/getAlarmHistoryInfo");

            // Whole days are covered: the start date gets " 0:00:00" added and the end date "
            // 23:59:59".
            netPost("business-enquery/dataCentre/getAlarmHistoryInfo", PackagePostData.queryAlarmCenterHistoryMsg(system, alarmType, processStatus, mAlarmStartTime + " 0:00:00", mAlarmEndTime + " 23:59:59", pageNum, pageSize, areaCode, levelCode, levelIndex),
                    AlarmHistoryInfoBean.class);
        } catch (Exception e) {
            Logs.fatalException(e);
        }
    }

    private void requestChoiceData() {

        // Page size is fixed at 20.
        requestChoiceData(mCurPageNum, 20);
    }

    /**
     * Sets the systems label to the picked name and closes both panels; mChoiceContainer's own
     * visibility is left as it is.
     */
    private void handleSystemChoice(String s) {
        this.mAllSytemTv.setText(s);
        setTvColorBlack();

        this.mChoiceContent.setVisibility(View.INVISIBLE);
        this.mTimeContent.setVisibility(View.INVISIBLE);
    }

    private void handleProcessStatusChoice(String s) {
        this.mAllStatusTv.setText(s);
        setTvColorBlack();

        this.mChoiceContent.setVisibility(View.INVISIBLE);
        this.mTimeContent.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns every filter label to black, which means no tab is highlighted.
     */
    private void setChoicesTvBlack() {
        mAllSytemTv.setTextColor(getResources().getColor(R.color.color_black));
        mAllStatusTv.setTextColor(getResources().getColor(R.color.color_black));
        mAllAlarmTv.setTextColor(getResources().getColor(R.color.color_black));
        mAlarmTimeTv.setTextColor(getResources().getColor(R.color.color_black));
    }

    /**
     * Highlights only the systems tab while its panel is open; the three setters below do the same
     * for their own tabs.
     */
    private void setSystemTvColor() {
        mAllSytemTv.setTextColor(getResources().getColor(R.color.color_choice_item_selected));
        mAllStatusTv.setTextColor(getResources().getColor(R.color.color_black));
        mAllAlarmTv.setTextColor(getResources().getColor(R.color.color_black));
        mAlarmTimeTv.setTextColor(getResources().getColor(R.color.color_black));
    }

    private void setStatusTvColor() {
        mAllStatusTv.setTextColor(getResources().getColor(R.color.color_choice_item_selected));
        mAllSytemTv.setTextColor(getResources().getColor(R.color.color_black));
        mAllAlarmTv.setTextColor(getResources().getColor(R.color.color_black));
        mAlarmTimeTv.setTextColor(getResources().getColor(R.color.color_black));
    }

    private void setAlarmTypeTvColor() {
        mAllAlarmTv.setTextColor(getResources().getColor(R.color.color_choice_item_selected));
        mAllStatusTv.setTextColor(getResources().getColor(R.color.color_black));
        mAllSytemTv.setTextColor(getResources().getColor(R.color.color_black));
        mAlarmTimeTv.setTextColor(getResources().getColor(R.color.color_black));
    }

    private void setTimePickerTvColor() {
        mAlarmTimeTv.setTextColor(getResources().getColor(R.color.color_choice_item_selected));
        mAllStatusTv.setTextColor(getResources().getColor(R.color.color_black));
        mAllSytemTv.setTextColor(getResources().getColor(R.color.color_black));
        mAllAlarmTv.setTextColor(getResources().getColor(R.color.color_black));
    }

    private void handleAlarmTypeChoice(String s) {
        mAllAlarmTv.setText(s);
        setTvColorBlack();

        this.mChoiceContent.setVisibility(View.INVISIBLE);
        this.mTimeContent.setVisibility(View.INVISIBLE);
    }

    private void setTvColorBlack() {
        mAllStatusTv.setTextColor(getResources().getColor(R.color.color_black));
        mAllSytemTv.setTextColor(getResources().getColor(R.color.color_black));
        mAllAlarmTv.setTextColor(getResources().getColor(R.color.color_black));
        mAlarmTimeTv.setTextColor(getResources().getColor(R.color.color_black));
    }

    /**
     * Returns null for an unknown type, and the click handler then does nothing.
     */
    private List<EleInfoModel> getChoiceList(int choiceType) {
        switch (choiceType) {
            case 0:
                return allSystemsList;
            case 1:
                return allStatusesList;
            case 2:
                return allAlarmTypesList;
            default:
                break;
        }
        return null;
    }

    /**
     * The tab is highlighted even if the list is still null, in which case no panel opens.
     * Otherwise the panel is filled from allSystemsList, with only the current selection marked as
     * checked.
     */
    public void showAllSystems(View view) {
        this.setSystemTvColor();
        List<EleInfoModel> choiceList = allSystemsList;
        if (choiceList == null) {
            Logs.e(TAG, "on Click, but allSystemsList is null, return.");
            return;
        }
        mChoiceContainer.setVisibility(View.VISIBLE);
        mChoiceContent.setVisibility(View.VISIBLE);
        mTimeContent.setVisibility(View.INVISIBLE);

        // The empty view is hidden while the panel covers the list; mChoiceContainer's touch
        // listener brings it back.
        mEmptyView.setVisibility(View.INVISIBLE);
        mCurChoiceType = 0;

        List<AlarmCenterChoiceAdapter.AlarmCenterChoiceItem> itemList = new ArrayList<>();
        for (int i = 0; i < allSystemsList.size(); i++) {

            if (i == mSystemItemIndex) {
                itemList.add(new AlarmCenterChoiceAdapter.AlarmCenterChoiceItem(allSystemsList.get(i), true));
            } else {
                itemList.add(new AlarmCenterChoiceAdapter.AlarmCenterChoiceItem(allSystemsList.get(i), false));
            }
        }
        mChoiceAdapter.setListData(itemList);
    }

    /**
     * Same flow as showAllSystems, for the processing status list and mStatusItemIndex.
     */
    public void showAllStatus(View view) {

        this.setStatusTvColor();
        List<EleInfoModel> choiceList = allStatusesList;
        if (choiceList == null) {
            Logs.e(TAG, "on Click, but allStatusesList is null, return.");
            return;
        }
        mChoiceContainer.setVisibility(View.VISIBLE);
        mChoiceContent.setVisibility(View.VISIBLE);
        mTimeContent.setVisibility(View.INVISIBLE);

        mEmptyView.setVisibility(View.INVISIBLE);
        mCurChoiceType = 1;

        List<AlarmCenterChoiceAdapter.AlarmCenterChoiceItem> itemList = new ArrayList<>();
        for (int i = 0; i < allStatusesList.size(); i++) {

            if (i == mStatusItemIndex) {
                itemList.add(new AlarmCenterChoiceAdapter.AlarmCenterChoiceItem(allStatusesList.get(i), true));
            } else {
                itemList.add(new AlarmCenterChoiceAdapter.AlarmCenterChoiceItem(allStatusesList.get(i), false));
            }
        }
        mChoiceAdapter.setListData(itemList);
    }

    /**
     * Same flow as showAllSystems, for the alarm type list and mAlarmTypeItemIndex.
     */
    public void showAllAlarmType(View view) {
        this.setAlarmTypeTvColor();
        List<EleInfoModel> choiceList = allAlarmTypesList;
        if (choiceList == null) {
            Logs.e(TAG, "on Click, but allStatusesList is null, return.");
            return;
        }
        mChoiceContainer.setVisibility(View.VISIBLE);
        mChoiceContent.setVisibility(View.VISIBLE);
        mTimeContent.setVisibility(View.INVISIBLE);

        mEmptyView.setVisibility(View.INVISIBLE);
        mCurChoiceType = 2;

        List<AlarmCenterChoiceAdapter.AlarmCenterChoiceItem> itemList = new ArrayList<>();
        for (int i = 0; i < allAlarmTypesList.size(); i++) {

            if (i == mAlarmTypeItemIndex) {
                itemList.add(new AlarmCenterChoiceAdapter.AlarmCenterChoiceItem(allAlarmTypesList.get(i), true));
            } else {
                itemList.add(new AlarmCenterChoiceAdapter.AlarmCenterChoiceItem(allAlarmTypesList.get(i), false));
            }
        }
        mChoiceAdapter.setListData(itemList);
    }

    /**
     * Only one picker is visible at a time, and its label is highlighted with a grey background.
     * showTimePicker calls this with a null view, which is never read.
     */
    public void showStartTimePicker(View view) {
        mEmptyView.setVisibility(View.INVISIBLE);
        mStartDatePicker.setVisibility(View.VISIBLE);
        mEndDatePicker.setVisibility(View.GONE);
        mTimeStartTv.setTextColor(getResources().getColor(R.color.color_choice_item_selected));
        mTimeStartTv.setBackgroundColor(getResources().getColor(R.color.color_ffe7e7e7));

        mTimeEndTv.setTextColor(getResources().getColor(R.color.color_black));
        mTimeEndTv.setBackgroundColor(getResources().getColor(R.color.color_white));
    }

    /**
     * Shows the end date picker in place of the start picker and moves the highlight to the end
     * label.
     */
    public void showEndTimePicker(View view) {
        mStartDatePicker.setVisibility(View.GONE);
        mEndDatePicker.setVisibility(View.VISIBLE);
        mTimeStartTv.setBackgroundColor(getResources().getColor(R.color.color_white));
        mTimeStartTv.setTextColor(getResources().getColor(R.color.color_black));
        mTimeEndTv.setTextColor(getResources().getColor(R.color.color_choice_item_selected));
        mTimeEndTv.setBackgroundColor(getResources().getColor(R.color.color_ffe7e7e7));
    }

    /**
     * Opens the date panel in place of the option list, starting on the start date picker.
     */
    public void showTimePicker(View view) {
        setTimePickerTvColor();
        mChoiceContainer.setVisibility(View.VISIBLE);
        mChoiceContent.setVisibility(View.INVISIBLE);
        mTimeContent.setVisibility(View.VISIBLE);
        mTimeStartTv.setVisibility(View.VISIBLE);
        mTimeEndTv.setVisibility(View.VISIBLE);
        showStartTimePicker(null);
    }

    public void resetPickTime(View view) {
        initDatePicker();
        // This returns both dates to the same defaults as onCreate. The pickers and their labels
        // go back to today.
        mAlarmStartTime = "1970-1-1";
        mAlarmEndTime = getCurTimeString();
        // processTimePicker closes the panel and resets paging, so the request below replaces the
        // list.
        processTimePicker();

        requestChoiceData();
    }

    public void ensurePickTime(View view) {
        // Dates are read straight from the pickers, with the month shifted to 1-based.
        mAlarmStartTime = mStartDatePicker.getYear() + "-" + (mStartDatePicker.getMonth() + 1) + "-" + mStartDatePicker.getDayOfMonth();
        mAlarmEndTime = mEndDatePicker.getYear() + "-" + (mEndDatePicker.getMonth() + 1) + "-" + mEndDatePicker.getDayOfMonth();

        // A result above zero is treated as the start coming after the end. The toast is shown,
        // the panel stays open and nothing is sent.
        if (StringUtils.DateCompare(mAlarmStartTime, mAlarmEndTime) > 0) {
            Toast.makeText(this, getResources().getString(R.string.start_time_need_be_smaller_than_end_time), Toast.LENGTH_SHORT).show();
            return;
        }
        processTimePicker();
        requestChoiceData();
    }


    /**
     * Closes the date panel, clears all tab highlights and resets paging for the request that
     * comes next.
     */
    private void processTimePicker() {

        setChoicesTvBlack();
        mTimeContent.setVisibility(View.GONE);
        mAlarmTimeTv.setTextColor(getResources().getColor(R.color.color_black));
        mNeedClear = true;
        mCurPageNum = 1;
    }


    @Override
    public void addCenter(IOTUITopBar topBar, String text) {
        super.addCenter(topBar, text);
    }

    /**
     * Rows are cleared only when new data actually arrives. For example, after a filter change the
     * old rows stay visible until page 1 of the new query returns, and then they are replaced by
     * its rows.
     */
    private void setListData(List<AlarmHistoryInfo> list) {
        if (mNeedClear) {
            mData.clear();
            mNeedClear = false;
        }
        mData.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void uiSuccess(NetMessageInfo netMessageInfo) {
        try {
            super.uiSuccess(netMessageInfo);

            // Replies are matched by threadName, which equals the endpoint path given to netPost
            // and showProgressHUD.
            if ("dms/overview/dailyStatistics".equals(netMessageInfo.threadName)) {
                DailyStatisticsBean responsebean = (DailyStatisticsBean) netMessageInfo.responsebean;
                if (responsebean != null) {
                    if (responsebean.dataDetail != null) {
                        tvTodayAlarm.setText("" + responsebean.dataDetail.alarmCount);
                        tvUnhandledAlarm.setText("" + responsebean.dataDetail.noDealAlarmCount);
                    }
                }
            } else if ("business-enquery/dataCentre/getAlarmHistoryInfo".equals(netMessageInfo.threadName)) {

                AlarmHistoryInfoBean responsebean = (AlarmHistoryInfoBean) netMessageInfo.responsebean;
                // A reply counts as data only when it has a non-empty list; any other reply goes
                // to the branch below.
                if (responsebean != null && responsebean.dataDetail != null && responsebean.dataDetail.list != null && responsebean.dataDetail.list.size() > 0) {
                    mEmptyView.setVisibility(View.GONE);
                    setListData(responsebean.dataDetail.list);

                    // If there is no next page, load-more is switched off. If there is, the page
                    // counter moves on; for example, page 1 with hasNextPage makes the next
                    // load-more request page 2.
                    if (!responsebean.dataDetail.hasNextPage) {
                        mAdapter.loadMoreEnd(false);
                    } else {
                        mCurPageNum++;
                        mAdapter.loadMoreComplete();
                    }
                } else {
                    // An empty first page clears the rows and shows the empty view. An empty later
                    // page only ends load-more and keeps the rows already shown.
                    if (mCurPageNum == 1) {
                        mData.clear();
                        mCurPageNum = 1;
                        mAdapter.notifyDataSetChanged();
                        mEmptyView.setVisibility(View.VISIBLE);
                    } else {
                        mAdapter.loadMoreEnd(false);
                    }
                }

            } else if ("bms/ele/queryEleInfoByCodeList".equals(netMessageInfo.threadName)) {

                AlarmCenterEleInfoByCodeListBean responsebean = (AlarmCenterEleInfoByCodeListBean) netMessageInfo.responsebean;
                if (responsebean != null && responsebean.dataDetail != null) {
                    // Each list gets an "all" entry with an empty code at the front
                    allSystemsList = responsebean.dataDetail.devicesystemtype;
                    if (allSystemsList != null) {
                        EleInfoModel model = new EleInfoModel();
                        model.code = "";
                        model.name = getResources().getString(R.string.all_systems);
                        model.parent = "0";
                        // Inserting at 0 shifts the server's entries to indices 1 and up, so the
                        // default index 0 means "all".
                        allSystemsList.add(0, model);
                    }
                    allStatusesList = responsebean.dataDetail.alarmProcessStatusType;
                    if (allStatusesList != null) {
                        EleInfoModel model = new EleInfoModel();
                        model.code = "";
                        model.name = getResources().getString(R.string.all_statuses);
                        model.parent = "0";
                        allStatusesList.add(0, model);
                    }
                    allAlarmTypesList = responsebean.dataDetail.allAlarmType;
                    if (allAlarmTypesList != null) {
                        EleInfoModel model = new EleInfoModel();
                        model.code = "";
                        model.name = getResources().getString(R.string.all_alarm);
                        model.parent = "0";
                        allAlarmTypesList.add(0, model);
                    }

                    // The history adapter receives the same three lists, including their "all"
                    // entries.
                    mAdapter.initElementModelInfo(allSystemsList, allStatusesList, allAlarmTypesList);
                    // All three lists are set now, so the first history page can be requested.
                    requestChoiceData();
                }
            }
        } catch (Exception e) {
            Logs.fatalException(e);
        }
    }

    @Override
    public void uiError(NetMessageInfo netMessageInfo) {
        super.uiError(netMessageInfo);
        // Only load-more failures are marked on the adapter so the user can retry. Errors on page
        // 1 are left to the base class.
        if ("business-enquery/dataCentre/getAlarmHistoryInfo".equals(netMessageInfo.threadName) && mCurPageNum > 1) {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void uiFailure(NetMessageInfo netMessageInfo) {
        super.uiFailure(netMessageInfo);
        // Mirrors uiError for requests that fail outright.
        if ("business-enquery/dataCentre/getAlarmHistoryInfo".equals(netMessageInfo.threadName) && mCurPageNum > 1) {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void uiFinish(NetMessageInfo netMessageInfo) {
        super.uiFinish(netMessageInfo);
        // Any finished request, including the stats and element queries, stops the pull-to-refresh
        // indicator.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void uiCancel(String threadName) {
        super.uiCancel(threadName);
    }

    /**
     * Fetches today's alarm total and unhandled count for the logged-in user; without a user it
     * silently does nothing.
     */
    private void queryDailyStatistics() {
        if (App.USER_INFO == null || App.USER_INFO.userInfo == null) {
            return;
        }
        showProgressHUD("dms/overview/dailyStatistics");
        netPost("dms/overview/dailyStatistics", PackagePostData.queryDailyStatistics(App.USER_INFO.userInfo.uniqueId), DailyStatisticsBean.class);
    }

    @Override
    public void onMoveTarget(int offset) {

    }

    @Override
    public void onMoveRefreshView(int offset) {

    }

    @Override
    public void onRefresh() {
        if (allSystemsList == null || allAlarmTypesList == null || allStatusesList == null) {
            queryElementsInfo();
            return;
        }
        showProgressHUD("business-enquery/dataCentre/getAlarmHistoryInfo");
        mNeedClear = true;
        mCurPageNum = 1;
        requestChoiceData();
    }
}
