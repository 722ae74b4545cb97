/*
 * Drives the filter bar above a maintenance work-order list: four buttons, an overlay container,
 * one shared choice list and two date pickers. The three list buttons fill the same RecyclerView
 * from lists passed to initElementInfoList, and mCurChoiceType records which group is open so that
 * adapter clicks resolve against that group's list. A list pick, a reset or a confirmed date range
 * each sends a ChoiceInfo to the listener from setmListener. That ChoiceInfo carries the three
 * stored indexes and the two date strings. initElementInfoList must run before the list buttons
 * can open anything, and the overlay's touch handler calls the listener directly, so setmListener
 * has to come before the overlay can be touched.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belsabex.framework.utils.Logs;
import com.belsabex.safetyfirecontrolsystemandroid.App;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.adapter.AlarmCenterChoiceAdapter;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseFragment;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.EleInfoModel;
import com.belsabex.safetyfirecontrolsystemandroid.interfaces.OnItemClickListener;
import com.belsabex.safetyfirecontrolsystemandroid.utils.StringUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 维保工单列表中，过滤器的选项框。
 */
public class MaintenanceChoiceFrag extends BaseFragment {

    private static final String TAG = "MaintenanceChoiceFrag";
    /**
     * Binding created in onCreateView and released in onDestroyView; the bound views below are
     * only usable between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.maintenance_all_statuses)
    TextView mAllStatuses;// 第一个按钮，所有状态，用来展开状态列表
    @BindView(R.id.maintenance_work_order_type)
    TextView mWorkOrderType;// 第二个按钮，工单类型，用来展开工单类型列表
    @BindView(R.id.maintenance_hidden_danger_type)
    TextView mHiddenDangerType;// 第三个按钮，隐患类型，用来展开隐患类型列表
    @BindView(R.id.maintenance_time_pick)
    TextView mFilterTime;// 第四个按钮，时间筛选，用来展开时间选择

    /**
     * Overlay that holds both popups; touching it outside a popup closes whichever popup is open.
     */
    @BindView(R.id.hidden_danger_container)
    RelativeLayout mChoiceContainer;
    /**
     * One list shared by all three groups; the show methods swap its content instead of using
     * separate lists.
     */
    @BindView(R.id.danger_choice)
    RecyclerView mChoiceList;
    @BindView(R.id.danger_choice_content)
    RelativeLayout mChoiceContent;
    @BindView(R.id.danger_time_content)
    LinearLayout mTimeContent;

    /**
     * Each picker pairs with a label above it, and only one picker is visible at a time (see
     * showStartTimePicker and showEndTimePicker).
     */
    @BindView(R.id.danger_start_time_picker)
    DatePicker mStartDatePicker;
    @BindView(R.id.danger_end_time_picker)
    DatePicker mEndDatePicker;
    @BindView(R.id.danger_time_pick_start)
    TextView mTimeStartTv;
    @BindView(R.id.danger_time_pick_end)
    TextView mTimeEndTv;

    //过滤使用的开始时间与结束时间
    private String mStartTime;
    /**
     * Both range strings use year-month-day with no zero padding, matching what getCurTimeString
     * and the picker callbacks produce.
     */
    private String mEndTime;

    /**
     * Assigned only by initElementInfoList, which keeps the references passed in; each stays null
     * until then.
     */
    private List<EleInfoModel> allWorkOrderTypeList;// 所有工单类型的列表
    private List<EleInfoModel> allStatusesList;// 所有状态的列表
    private List<EleInfoModel> allHiddenDangerTypesList;// 所有隐患类型的列表

    /**
     * Created once in initAdapter with no data; each show method replaces its items.
     */
    private AlarmCenterChoiceAdapter mChoiceAdapter;

    /**
     * Only 0, 1 and 2 are used; the show methods set it, and the adapter click handler reads it to
     * pick the matching list through getChoiceList.
     */
    private int mCurChoiceType = 0;//当前选择项类型，用来获取需要填充的列表数据，分别是，allStatusesList，allWorkOrderTypeList，allHiddenDangerTypesList
    // 各分组当前选中项的下标
    private int mAllStatusIndex = 0;
    private int mWorkOrderTypeIndex = 0;
    private int mHiddenDangerTypeIndex = 0;

    /**
     * Receives every filter change; only processChoice, resetPickTime and ensurePickTime check it
     * for null.
     */
    private onDataFilteredListener mListener;

    /**
     * Must be called before the overlay can be touched, because initView's touch handler calls the
     * listener without a check.
     */
    public void setmListener(onDataFilteredListener mListener) {
        this.mListener = mListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_maintenance_work_order, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Binding has to come first, because initView and initAdapter both touch bound views.
        initView();
        initAdapter();
        // 初始化开始与结束时间
        mStartTime = "1970-1-1";
        // With the fixed start string above and today as the end, the first range covers
        // everything up to the current day.
        mEndTime = getCurTimeString();
        return view;
    }

    /**
     * 设置状态栏为浅色模式
     *
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
    }

    /**
     * The stored selection indexes are not reset here; they stay positions into whichever lists
     * are current.
     */
    public void initElementInfoList(List<EleInfoModel> allStatusesList, List<EleInfoModel> allWorkOrderTypeList, List<EleInfoModel> allHiddenDangerTypesList) {
        this.allWorkOrderTypeList = allWorkOrderTypeList;
        this.allStatusesList = allStatusesList;
        this.allHiddenDangerTypesList = allHiddenDangerTypesList;
    }

    /**
     * INVISIBLE rather than GONE, so both popups keep their layout space while hidden.
     */
    private void initView() {
        mChoiceContent.setVisibility(View.INVISIBLE);
        mTimeContent.setVisibility(View.INVISIBLE);

        initDatePicker();
        // 选择框容器设置触摸监听，用来处理外部点击事件
        mChoiceContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // True only when a popup was open. A touch on an idle overlay is not consumed and
                // reaches views underneath; a touch with a popup open closes it and is consumed.
                boolean ret = mChoiceContent.getVisibility() == View.VISIBLE || mTimeContent.getVisibility() == View.VISIBLE;
                mChoiceContent.setVisibility(View.INVISIBLE);
                mTimeContent.setVisibility(View.INVISIBLE);
                setTvColorBlack();

                // 接口扩展,通知外部,选择框容器被点击到
                mListener.onChoiceContainerTouched();
                return ret;// 点击事件没消耗的话，其他地方也能收到，如果不需要收到事件的话，需要在自己的根view去处理事件的向下传递
            }
        });
    }

    /**
     * Called from initView and again from resetPickTime; each call sets both labels and both
     * pickers back to today and re-registers the change listeners.
     */
    private void initDatePicker() {

        // Labels use the display form from getCurTime, with localized year, month and day
        // suffixes, not the dash form used for filtering.
        mTimeStartTv.setText(getStartTimeString(getCurTime()));
        mTimeEndTv.setText(getEndTimeString(getCurTime()));

        final Time t = new Time();
        t.setToNow();
        // Time.month is zero-based like DatePicker's month, so the raw fields can be passed
        // straight to init.
        mStartDatePicker.init(t.year, t.month, t.monthDay, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker datePicker, int y, int m, int d) {
                // The picker month is zero-based, so an index of 8 is shown and stored as 9.
                String time = y + getString(R.string.year) + (m + 1) + getString(R.string.month) + d + getString(R.string.day);
                mTimeStartTv.setText(getStartTimeString(time));
                // The start string follows the picker as it changes, before any confirm;
                // ensurePickTime reads the pickers again anyway.
                mStartTime = y + "-" + (m + 1) + "-" + d;
            }
        });
        // 屏蔽日期选择器的touch事件
        mStartDatePicker.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch event that reaches the picker view itself.
                return true;
            }
        });
        mEndDatePicker.init(t.year, t.month, t.monthDay, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker datePicker, int y, int m, int d) {
                String time = y + getString(R.string.year) + (m + 1) + getString(R.string.month) + d + getString(R.string.day);
                mTimeEndTv.setText(getEndTimeString(time));
                mEndTime = y + "-" + (m + 1) + "-" + d;
            }
        });
        // 屏蔽日期选择器的touch事件
        mEndDatePicker.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Child views of the pickers cannot take focus.
        mStartDatePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        mEndDatePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * Label text, four spaces, then the date text.
     */
    private String getStartTimeString(String time) {
        return getString(R.string.start_time) + "    " + time;
    }

    private String getEndTimeString(String time) {
        return getString(R.string.end_time) + "    " + time;
    }

    /**
     * Dash form used for filter strings. For example, month field 2 and day 5 give year-3-5.
     */
    private String getCurTimeString() {
        Time t = new Time();
        t.setToNow();
        return t.year + "-" + (t.month + 1) + "-" + t.monthDay;
    }

    /**
     * Display form for the labels, joining each number to its localized unit string.
     */
    private String getCurTime() {
        Time t = new Time();
        t.setToNow();
        return t.year + getString(R.string.year) + (t.month + 1) + getString(R.string.month) + t.monthDay + getString(R.string.day);
    }

    /**
     * Maps the group codes used by mCurChoiceType to lists; any other code, or a group never
     * supplied, yields null, which the adapter click handler logs and ignores.
     */
    private List<EleInfoModel> getChoiceList(int type) {
        List<EleInfoModel> list = null;
        switch (type) {
            case 0:
                list = allStatusesList;
                break;
            case 1:
                list = allWorkOrderTypeList;
                break;
            case 2:
                list = allHiddenDangerTypesList;
                break;
        }

        return list;
    }

    /**
     * The three handle methods take the same steps for their own button: set its label, reset all
     * button colors, then hide both popups.
     */
    private void handleAllStatusChoice(String choice) {
        // 将选择值显示到主按钮上
        mAllStatuses.setText(choice);
        setTvColorBlack();
        // 选择完毕之后，将各个弹框隐藏
        mChoiceContent.setVisibility(View.INVISIBLE);
        mTimeContent.setVisibility(View.INVISIBLE);
    }

    private void handleWorkOrderTypeChoice(String choice) {
        // 将选择值显示到主按钮上
        mWorkOrderType.setText(choice);
        setTvColorBlack();
        // 选择完毕之后，将各个弹框隐藏
        mChoiceContent.setVisibility(View.INVISIBLE);
        mTimeContent.setVisibility(View.INVISIBLE);
    }

    private void handleHiddenDangerTypeChoice(String choice) {
        // 将选择值显示到主按钮上
        mHiddenDangerType.setText(choice);
        setTvColorBlack();
        // 选择完毕之后，将各个弹框隐藏
        mChoiceContent.setVisibility(View.INVISIBLE);
        mTimeContent.setVisibility(View.INVISIBLE);
    }
    /**
     * Each of the four color methods highlights exactly one button and turns the other three
     * black.
     */
    private void setmAllStatusesTvColor() {
        mAllStatuses.setTextColor(getResources().getColor(R.color.color_choice_item_selected));
        mWorkOrderType.setTextColor(getResources().getColor(R.color.color_black));
        mHiddenDangerType.setTextColor(getResources().getColor(R.color.color_black));
        mFilterTime.setTextColor(getResources().getColor(R.color.color_black));
    }

    private void setWorkOrderTypeTvColor() {
        mWorkOrderType.setTextColor(getResources().getColor(R.color.color_choice_item_selected));
        mAllStatuses.setTextColor(getResources().getColor(R.color.color_black));
        mHiddenDangerType.setTextColor(getResources().getColor(R.color.color_black));
        mFilterTime.setTextColor(getResources().getColor(R.color.color_black));
    }
    private void setHiddenDangerTypeTvColor() {
        mHiddenDangerType.setTextColor(getResources().getColor(R.color.color_choice_item_selected));
        mAllStatuses.setTextColor(getResources().getColor(R.color.color_black));
        mWorkOrderType.setTextColor(getResources().getColor(R.color.color_black));
        mFilterTime.setTextColor(getResources().getColor(R.color.color_black));
    }
    private void setFilterTimeTvColor() {
        mFilterTime.setTextColor(getResources().getColor(R.color.color_choice_item_selected));
        mAllStatuses.setTextColor(getResources().getColor(R.color.color_black));
        mWorkOrderType.setTextColor(getResources().getColor(R.color.color_black));
        mHiddenDangerType.setTextColor(getResources().getColor(R.color.color_black));
    }
    /**
     * Used whenever no popup is open: after a choice, on overlay touch and in onResume.
     */
    private void setTvColorBlack() {
        mAllStatuses.setTextColor(getResources().getColor(R.color.color_black));
        mWorkOrderType.setTextColor(getResources().getColor(R.color.color_black));
        mHiddenDangerType.setTextColor(getResources().getColor(R.color.color_black));
        mFilterTime.setTextColor(getResources().getColor(R.color.color_black));
    }

    /**
     * 按钮点击事件，显示所有状态.
     *
     * @param view
     */
    @OnClick(R.id.maintenance_all_statuses)
    public void showAllStatues(View view) {
        // The highlight is applied before the null check, so a tap with no data still colors the
        // button but opens nothing.
        setmAllStatusesTvColor();
        if (null == allStatusesList) {
            Logs.e(TAG, "on Click, but allSystemsList is null, return.");
            return;
        }
        // The container has to be made visible too, since onPause sets it GONE.
        mChoiceContainer.setVisibility(View.VISIBLE);
        mChoiceContent.setVisibility(View.VISIBLE);
        mTimeContent.setVisibility(View.INVISIBLE);
        // Must be set before the adapter can report a click, so the click resolves against the
        // status list.
        mCurChoiceType = 0;

        // Rebuilds the items with only the stored index flagged. With index 2 in a five-item list,
        // only the third item is marked; an index past the end marks none.
        List<AlarmCenterChoiceAdapter.AlarmCenterChoiceItem> list = new ArrayList<>();
        for (int j = 0; j < allStatusesList.size(); j++) {
            if (j == mAllStatusIndex) {
                list.add(new AlarmCenterChoiceAdapter.AlarmCenterChoiceItem(allStatusesList.get(j), true));
            } else {
                list.add(new AlarmCenterChoiceAdapter.AlarmCenterChoiceItem(allStatusesList.get(j), false));
            }
        }
        mChoiceAdapter.setListData(list);
    }

    /**
     * Stores the new index for its group, updates that group's button, then reports the full set,
     * including the current date strings, so the listener always gets all five values together.
     */
    private void processChoice(int curtype, String name, int curIndex) {
        // 第一个参数表示当前是哪一组数据（0-2）
        switch (curtype) {
            case 0:// 代表所有状态分组内修改
                mAllStatusIndex = curIndex;
                handleAllStatusChoice(name);
                break;
            case 1:// 代表工单类型分组内修改
                mWorkOrderTypeIndex = curIndex;
                handleWorkOrderTypeChoice(name);
                break;
            case 2:// 代表隐患类型分组内修改
                mHiddenDangerTypeIndex = curIndex;
                handleHiddenDangerTypeChoice(name);
                break;
        }

        // 接口扩展，将选择完毕后的过滤包，通知外部
        if (mListener != null) {
            mListener.onDataFiltered(new ChoiceInfo(mAllStatusIndex, mWorkOrderTypeIndex, mHiddenDangerTypeIndex, mStartTime, mEndTime));
        }
    }

    /**
     * 按钮点击事件，显示全部工单类型.
     *
     * @param view
     */
    @OnClick(R.id.maintenance_work_order_type)
    public void showWorkOrder(View view) {
        // Same flow as showAllStatues, but for the work-order type list and its stored index.
        setWorkOrderTypeTvColor();
        if (null == allWorkOrderTypeList) {
            Logs.e(TAG, "on Click, but allStatusesList is null, return.");
            return;
        }
        mChoiceContainer.setVisibility(View.VISIBLE);
        mChoiceContent.setVisibility(View.VISIBLE);
        mTimeContent.setVisibility(View.INVISIBLE);

        // Code 1 makes adapter clicks resolve against the work-order type list.
        mCurChoiceType = 1;

        List<AlarmCenterChoiceAdapter.AlarmCenterChoiceItem> list = new ArrayList<>();
        for (int j = 0; j < allWorkOrderTypeList.size(); j++) {
            if (j == mWorkOrderTypeIndex) {
                list.add(new AlarmCenterChoiceAdapter.AlarmCenterChoiceItem(allWorkOrderTypeList.get(j), true));
            } else {
                list.add(new AlarmCenterChoiceAdapter.AlarmCenterChoiceItem(allWorkOrderTypeList.get(j), false));
            }
        }
        mChoiceAdapter.setListData(list);
    }

    private void initAdapter() {
        // Uses the application context from App, not the fragment's context.
        mChoiceList.setLayoutManager(new LinearLayoutManager(App.APP_CONTEXT));
        // The null guard keeps an existing adapter if this runs again; content always comes from
        // the show methods.
        if (null == mChoiceAdapter) {
            mChoiceAdapter = new AlarmCenterChoiceAdapter(null);
        }
        mChoiceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Resolved at click time, so the same listener serves all three groups.
                List<EleInfoModel> list = getChoiceList(mCurChoiceType);
                if (null == list) {
                    Logs.e(TAG, "on Click, but allSystemsList is null, return. position:" + position);
                    return;
                }
                // Positions outside the list are logged and dropped. For example, position 5 in a
                // five-item list reaches the else branch.
                if (position >= 0 && position < list.size()) {
                    if (null == list.get(position)) {
                        Logs.e(TAG, "on Click, allSystemsList.get(position) = null, return. position:" + position);
                        return;
                    }
                    EleInfoModel model = list.get(position);
                    // The model's name becomes the button label; the position becomes the stored
                    // index.
                    processChoice(mCurChoiceType, model.name, position);
                } else {
                    Logs.e(TAG, "on Click, position is not leagal, return. position:" + position);
                }
            }
        });
        mChoiceList.setAdapter(mChoiceAdapter);
    }

    /**
     * 按钮点击事件，显示全部隐患类型.
     *
     * @param view
     */
    @OnClick(R.id.maintenance_hidden_danger_type)
    public void showAllHiddenDangerType(View view) {
        // Same flow as the other list buttons; code 2 routes clicks to the hidden-danger type
        // list.
        setHiddenDangerTypeTvColor();
        if (null == allHiddenDangerTypesList) {
            Logs.e(TAG, "on Click, but allHiddenDangerList is null, return.");
            return;
        }
        mChoiceContainer.setVisibility(View.VISIBLE);
        mChoiceContent.setVisibility(View.VISIBLE);
        mTimeContent.setVisibility(View.INVISIBLE);
        mCurChoiceType = 2;
        List<AlarmCenterChoiceAdapter.AlarmCenterChoiceItem> list = new ArrayList<>();
        for (int j = 0; j < allHiddenDangerTypesList.size(); j++) {
            if (j == mHiddenDangerTypeIndex) {
                list.add(new AlarmCenterChoiceAdapter.AlarmCenterChoiceItem(allHiddenDangerTypesList.get(j), true));
            } else {
                list.add(new AlarmCenterChoiceAdapter.AlarmCenterChoiceItem(allHiddenDangerTypesList.get(j), false));
            }
        }
        mChoiceAdapter.setListData(list);
    }

    /**
     * 按钮点击事件，点击开始
     *
     * @param view
     */
    @OnClick(R.id.danger_time_pick_start)
    public void showStartTimePicker(View view) {

        // Shows only the start picker (the end picker is GONE, not INVISIBLE) and marks the start
        // label as the active tab with a grey background.
        mStartDatePicker.setVisibility(View.VISIBLE);
        mEndDatePicker.setVisibility(View.GONE);
        mTimeStartTv.setTextColor(getResources().getColor(R.color.color_choice_item_selected));
        mTimeStartTv.setBackgroundColor(getResources().getColor(R.color.color_ffe7e7e7));
        mTimeEndTv.setTextColor(getResources().getColor(R.color.color_black));
        mTimeEndTv.setBackgroundColor(getResources().getColor(R.color.color_white));
    }

    /**
     * 按钮点击事件，点击结束
     *
     * @param view
     */
    @OnClick(R.id.danger_time_pick_end)
    public void showEndTimePicker(View view) {

        // Mirror of showStartTimePicker: only the end picker shows, and the end label takes the
        // active colors.
        mStartDatePicker.setVisibility(View.GONE);
        mEndDatePicker.setVisibility(View.VISIBLE);
        mTimeStartTv.setBackgroundColor(getResources().getColor(R.color.color_white));
        mTimeStartTv.setTextColor(getResources().getColor(R.color.color_black));
        mTimeEndTv.setTextColor(getResources().getColor(R.color.color_choice_item_selected));
        mTimeEndTv.setBackgroundColor(getResources().getColor(R.color.color_ffe7e7e7));
    }

    /**
     * 按钮点击事件，显示时间选择.
     *
     * @param view
     */
    @OnClick(R.id.maintenance_time_pick)
    public void showTimePicker(View view) {
        // Opens the time popup in place of the list popup, then starts on the start tab; the view
        // argument is not read, so null is passed.
        setFilterTimeTvColor();
        mChoiceContainer.setVisibility(View.VISIBLE);
        mChoiceContent.setVisibility(View.INVISIBLE);
        mTimeContent.setVisibility(View.VISIBLE);

        mTimeStartTv.setVisibility(View.VISIBLE);
        mTimeEndTv.setVisibility(View.VISIBLE);

        showStartTimePicker(null);

    }

    /**
     * 重置时间选择.
     *
     * @param view
     */
    @OnClick(R.id.danger_time_pick_reset)
    public void resetPickTime(View view) {
        // Puts both pickers and labels back to today. Only the start string is restored below;
        // mEndTime is left as it is.
        initDatePicker();

        // 重置开始时间
        mStartTime = "1970-1-1";

        // GONE closes the time popup before the listener hears about the reset range.
        mTimeContent.setVisibility(View.GONE);
        mFilterTime.setTextColor(getResources().getColor(R.color.color_black));
        if (mListener != null) {
            mListener.onDataFiltered(new ChoiceInfo(mAllStatusIndex, mWorkOrderTypeIndex, mHiddenDangerTypeIndex, mStartTime, mEndTime));
        }
    }

    /**
     * 确定选择日期.
     *
     * @param view
     */
    @OnClick(R.id.danger_time_pick_ensure)
    public void ensurePickTime(View view) {
        // Reads both pickers directly, so the result does not depend on the change callbacks
        // having fired. Month index 0 is written as 1.
        mStartTime = mStartDatePicker.getYear() + "-" + (mStartDatePicker.getMonth() + 1) + "-" + mStartDatePicker.getDayOfMonth();
        mEndTime = mEndDatePicker.getYear() + "-" + (mEndDatePicker.getMonth() + 1) + "-" + mEndDatePicker.getDayOfMonth();

        // A compare result of zero or less counts as a valid range; anything else shows a toast
        // and leaves the popup open.
        boolean isOk = StringUtils.DateCompare(mStartTime, mEndTime) <= 0;
        if (!isOk) {
            Toast.makeText(getActivity(), getResources().getString(R.string.start_time_need_be_smaller_than_end_time), Toast.LENGTH_SHORT).show();
            return;
        }

        // The popup closes and the listener is notified only after the range check passes.
        mTimeContent.setVisibility(View.GONE);
        mFilterTime.setTextColor(getResources().getColor(R.color.color_black));
        if (mListener != null) {
            mListener.onDataFiltered(new ChoiceInfo(mAllStatusIndex, mWorkOrderTypeIndex, mHiddenDangerTypeIndex, mStartTime, mEndTime));
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Clears any button highlight left from before the fragment was paused.
        setTvColorBlack();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the whole overlay so no popup is open on return; any button tap makes it visible
        // again.
        mChoiceContainer.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings; the bound fields must not be used after this.
        unbinder.unbind();
    }

    // entity -----------------------------------------------------------------------------------------------------------------------------------------------

    public static class ChoiceInfo {

        /**
         * Positions in the lists passed to initElementInfoList, not ids from the models; 0 is the
         * default before any choice.
         */
        public int allstatuses;//所有状态
        public int workOrderType;// 工单类型
        public int hiddenDangerType;// 隐患类别

        /**
         * Both dates use the unpadded year-month-day form, and the start falls back to a fixed
         * default after a reset.
         */
        public String startTime;// 统计开始时间
        public String endTime;// 统计结束时间

        public ChoiceInfo(int allstatuses, int workOrderType, int hiddenDangerType, String startTime, String endTime) {
            this.allstatuses = allstatuses;
            this.workOrderType = workOrderType;
            this.hiddenDangerType = hiddenDangerType;
            this.startTime = startTime;
            this.endTime = endTime;
        }
    }

    /**
     * onDataFiltered fires after each list choice, reset or confirmed range;
     * onChoiceContainerTouched fires on every overlay touch, whether or not a popup was open.
     */
    public interface onDataFilteredListener {
        void onDataFiltered(ChoiceInfo info);

        void onChoiceContainerTouched();

        void onChoiceBtnClicked();
    }
}
