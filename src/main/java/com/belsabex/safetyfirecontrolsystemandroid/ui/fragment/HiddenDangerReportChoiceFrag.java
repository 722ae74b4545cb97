/*
 * Runs a filter panel for hidden-danger reports. Four header labels (system, status, danger type,
 * report time) each open an overlay inside one container: the first three show a list built from
 * lists the host supplies, and the time header shows two date pickers. Picks are kept as list
 * positions plus "year-month-day" strings. Each confirmed pick, date confirm or date reset sends
 * all five current values as one ChoiceInfo through the listener. The host must call
 * initElementInfoList before a list header can open, and setHiddenDangerType chooses which headers
 * are shown.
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
 * Keeps the selected positions in fields, so when a header is opened again its earlier pick is
 * still marked, even though the adapter is refilled each time.
 */
public class HiddenDangerReportChoiceFrag extends BaseFragment {

    private static final String TAG = "HiddenDangerReportChoiceFrag";

    @BindView(R.id.danger_all_systems_tv)
    TextView mAllSytemTv;

    @BindView(R.id.danger_all_systems_ll)
    LinearLayout mSystemsll;

    @BindView(R.id.danger_all_statuses_tv)
    TextView mAllStatusTv;

    @BindView(R.id.danger_all_hidden_danger_ll)
    LinearLayout mHiddenDangell;

    @BindView(R.id.danger_all_hidden_danger_tv)
    TextView mAllHiddenDangerTv;

    /**
     * Placeholders shown only for hidden-danger type 2, where they take the place of the system
     * and danger-type headers.
     */
    @BindView(R.id.danger_occupy_the_pit1)
    LinearLayout mOccupyPit1;

    @BindView(R.id.danger_occupy_the_pit2)
    LinearLayout mOccupyPit2;

    @BindView(R.id.danger_time_tv)
    TextView mRepotTimeTv;

    /**
     * Overlay parent for both panels; its touch listener closes them, and onPause hides it.
     */
    @BindView(R.id.hidden_danger_container)
    RelativeLayout mChoiceContainer;

    /**
     * Holds the RecyclerView used for whichever of the three lists is open.
     */
    @BindView(R.id.danger_choice_content)
    RelativeLayout mChoiceContent;

    /**
     * Holds the start/end labels and the two date pickers; only one picker is visible at a time.
     */
    @BindView(R.id.danger_time_content)
    LinearLayout mTimeContent;

    @BindView(R.id.danger_time_pick_start)
    TextView mTimeStartTv;

    @BindView(R.id.danger_time_pick_end)
    TextView mTimeEndTv;

    @BindView(R.id.danger_start_time_picker)
    DatePicker mStartDatePicker;

    @BindView(R.id.danger_end_time_picker)
    DatePicker mEndDatePicker;

    @BindView(R.id.danger_choice)
    RecyclerView mChoiceList;

    /**
     * One adapter serves all three lists; mCurChoiceType tells its click handler which list the
     * positions refer to.
     */
    private AlarmCenterChoiceAdapter mChoiceAdapter;

    /**
     * This class calls onDataFiltered with the full filter state after each pick, date confirm or
     * date reset, and calls onChoiceContainerTouched on every touch event that reaches the overlay
     * container.
     */
    public interface onDataFilteredListener {
        public void onDataFiltered(ChoiceInfo choice);
        public void onChoiceBtnClicked();
        public void onChoiceContainerTouched();
    }

    private onDataFilteredListener mListener;

    /**
     * Every call through mListener is guarded by a null check, so passing null just turns
     * notifications off.
     */
    public void setmListener(onDataFilteredListener mListener) {
        this.mListener = mListener;
    }

    private int mHiddenDangerType;
    /**
     * Value 1 shows the system and danger-type headers, and value 2 hides them and shows the
     * placeholders. Any other value leaves visibility as it is. This works on bound views, so it
     * belongs after onCreateView.
     */
    public void setHiddenDangerType(int task_type) {
        mHiddenDangerType = task_type;
        initChoiseBtns();
    }

    /**
     * The three ints are positions in the supplied lists, not ids from the models. Both dates use
     * year-month-day with a 1-based month and no zero padding, e.g. picker month 2, day 5 gives
     * "...-3-5".
     */
    public static class ChoiceInfo {
        public int system;
        public int repairedStatus;
        public int hiddenDangerType;
        public String startTime;
        public String endTime;

        public ChoiceInfo(int system, int repairedStatus, int hiddenDangerType, String startTime, String endTime) {
            this.system = system;
            this.repairedStatus = repairedStatus;
            this.hiddenDangerType = hiddenDangerType;
            this.startTime = startTime;
            this.endTime = endTime;
        }
    }

    /**
     * Start begins at "1970-1-1" and end at today, so the first filter covers everything up to
     * today. The picker change listeners, ensurePickTime and resetPickTime all rewrite these.
     */
    private String mStartTime;
    private String mEndTime;
    private List<EleInfoModel> allSystemsList;
    private List<EleInfoModel> allStatusesList;
    private List<EleInfoModel> allHiddenDangerTypesList;
    /**
     * 0 = systems, 1 = statuses, 2 = danger types. The show methods set it, and the adapter click
     * handler reads it.
     */
    private int mCurChoiceType = 0;

    /**
     * All three start at 0, so the first item of each list is marked on first open, and 0 is what
     * ChoiceInfo carries until the user picks something.
     */
    private int mSystemItemIndex = 0;
    private int mStatusItemIndex = 0;
    private int mHiddenDangerTypeItemIndex = 0;

    /**
     * Released in onDestroyView.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_hidden_danger_report, container, false);
        // Binding must come first because initView and initAdapter use the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        initAdapter();
        // Set here rather than in the field declarations, so each new view starts again from the
        // full range ending today.
        mStartTime = "1970-1-1";
        mEndTime = getCurTimeString();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
    }


    /**
     * Keeps the lists exactly as given. An open list is not refreshed; the lists are read again
     * the next time a header opens or an item is clicked. Until this is called, the list headers
     * log an error and do nothing.
     */
    public void initElementInfoList(List<EleInfoModel> allSystemsList,
                                    List<EleInfoModel> allStatusesList,
                                    List<EleInfoModel> allHiddenDangerTypesList) {
        this.allSystemsList = allSystemsList;
        this.allStatusesList = allStatusesList;
        this.allHiddenDangerTypesList = allHiddenDangerTypesList;
    }

    private void initView() {
        //默认选择区域不可见
        mChoiceContent.setVisibility(View.INVISIBLE);
        //时间区域不可见
        mTimeContent.setVisibility(View.INVISIBLE);

        // Puts both labels and pickers on today before any panel can be opened.
        initDatePicker();

        //点击空白区域关闭菜单
        mChoiceContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The touch counts as handled only if a panel was open; with nothing open it
                // returns false, so the touch is not marked consumed.
                boolean handled = false;

                //未选择任何菜单时，使空白区域点击事件不被处理
                if(mChoiceContent.getVisibility() == View.VISIBLE
                        || mTimeContent.getVisibility() == View.VISIBLE) {
                    handled = true;
                }

                // Both panels are closed and the headers reset on every touch event, including
                // move and up, whichever panel was open.
                mChoiceContent.setVisibility(View.INVISIBLE);
                mTimeContent.setVisibility(View.INVISIBLE);
                setTvColorBlack();

                // Called for every touch event the listener gets, not once per tap.
                if(mListener != null)
                    mListener.onChoiceContainerTouched();
                return handled;
            }
        });
        // Applies the current mHiddenDangerType; with the default 0 neither branch runs and the
        // layout's own visibility stays.
        initChoiseBtns();
    }

    private void initChoiseBtns() {
        if(mHiddenDangerType == 1) {
            mSystemsll.setVisibility(View.VISIBLE);
            mHiddenDangell.setVisibility(View.VISIBLE);
            mOccupyPit1.setVisibility(View.GONE);
            mOccupyPit2.setVisibility(View.GONE);
        } else if(mHiddenDangerType == 2) {
            mSystemsll.setVisibility(View.GONE);
            mHiddenDangell.setVisibility(View.GONE);
            mOccupyPit1.setVisibility(View.VISIBLE);
            mOccupyPit2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both pickers start on today. Their change listeners rewrite the label with the localized
     * year/month/day words and store the same date as "y-m-d". DatePicker months are 0-based, so 1
     * is added in both strings.
     */
    private void initDatePicker() {
        mTimeStartTv.setText(getStartTimeString(getCurTime()));
        mTimeEndTv.setText(getEndTimeString(getCurTime()));
        //设置起止时间选择器时间
        Time t = new Time();
        t.setToNow(); // 取得系统时间。
        int year = t.year;
        int month = t.month;
        int day= t.monthDay;
        mStartDatePicker.init(year, month, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String strStartTime = year + getString(R.string.year) + (monthOfYear + 1) + getString(R.string.month) + dayOfMonth+getString(R.string.day);
                mTimeStartTv.setText(getStartTimeString(strStartTime));

                mStartTime = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
            }
        });
        // Returns true, so touches handed to this listener are reported as consumed.
        mStartDatePicker.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        mEndDatePicker.init(year, month, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {


                String strEndTime = year + getString(R.string.year) + (monthOfYear + 1) + getString(R.string.month) + dayOfMonth+getString(R.string.day);
                mTimeEndTv.setText(getEndTimeString(strEndTime));

                mEndTime = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
            }
        });
        mEndDatePicker.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Stops the pickers' inner fields from taking focus.
        mStartDatePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        mEndDatePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
    }

    private String getStartTimeString(String strStartTime) {
        // Label text is the localized prefix, four spaces, then the date text.
        return getString(R.string.start_time) + "    " + strStartTime;
    }

    private String getEndTimeString(String strEndTime) {
        return getString(R.string.end_time) + "    " + strEndTime;
    }

    /**
     * Uses the same "y-m-d" format as the picker listeners and ensurePickTime, so DateCompare
     * always gets one format. Time.month is 0-based, hence the +1.
     */
    private String getCurTimeString() {
        Time t = new Time();
        t.setToNow(); // 取得系统时间。
        int year = t.year;
        int month = t.month;
        int day= t.monthDay;
        return  year + "-" + (month + 1) + "-" + day;
    }

    /**
     * Same date as getCurTimeString but with the localized unit words, for the labels only.
     */
    private String getCurTime() {
        Time t = new Time();
        t.setToNow(); // 取得系统时间。
        int year = t.year;
        int month = t.month;
        int day= t.monthDay;
        return  year + getString(R.string.year) + (month + 1) + getString(R.string.month) + day+getString(R.string.day);
    }

    /**
     * Maps mCurChoiceType to its list. Any other type, or a list not yet supplied, gives null,
     * which the click handler logs and ignores.
     */
    private List<EleInfoModel> getChoiceList(int curChoiceType) {
        List<EleInfoModel> choiceList = null;
        switch (curChoiceType) {
            case 0:
                choiceList = allSystemsList;
                break;
            case 1:
                choiceList = allStatusesList;
                break;
            case 2:
                choiceList = allHiddenDangerTypesList;
                break;
            default:
                break;
        }

        return choiceList;
    }

    /**
     * Shows the chosen name on the system header, resets header colors and closes both panels. The
     * status and danger-type handlers below do the same for their own headers.
     */
    private void handleSystemChoice(String str) {
        mAllSytemTv.setText(str);
        setTvColorBlack();

        mChoiceContent.setVisibility(View.INVISIBLE);
        mTimeContent.setVisibility(View.INVISIBLE);//选举左右不可见，此时不可见
    }
    private void handleProcessStatusChoice(String str) {
        mAllStatusTv.setText(str);
        setTvColorBlack();

        mChoiceContent.setVisibility(View.INVISIBLE);
        mTimeContent.setVisibility(View.INVISIBLE);//选举左右不可见，此时不可见
    }

    /**
     * Each of these helpers highlights one header and turns the other three black, so at most one
     * header looks active.
     */
    private void setSystemTvColor() {
        mAllSytemTv.setTextColor(getResources().getColor(R.color.color_choice_item_selected));
        mAllStatusTv.setTextColor(getResources().getColor(R.color.color_black));
        mAllHiddenDangerTv.setTextColor(getResources().getColor(R.color.color_black));
        mRepotTimeTv.setTextColor(getResources().getColor(R.color.color_black));
    }

    private void setStatusTvColor() {
        mAllStatusTv.setTextColor(getResources().getColor(R.color.color_choice_item_selected));
        mAllSytemTv.setTextColor(getResources().getColor(R.color.color_black));
        mAllHiddenDangerTv.setTextColor(getResources().getColor(R.color.color_black));
        mRepotTimeTv.setTextColor(getResources().getColor(R.color.color_black));
    }

    private void setAlarmTypeTvColor() {
        mAllHiddenDangerTv.setTextColor(getResources().getColor(R.color.color_choice_item_selected));
        mAllStatusTv.setTextColor(getResources().getColor(R.color.color_black));
        mAllSytemTv.setTextColor(getResources().getColor(R.color.color_black));
        mRepotTimeTv.setTextColor(getResources().getColor(R.color.color_black));
    }

    private void setTimePickerTvColor() {
        mRepotTimeTv.setTextColor(getResources().getColor(R.color.color_choice_item_selected));
        mAllStatusTv.setTextColor(getResources().getColor(R.color.color_black));
        mAllSytemTv.setTextColor(getResources().getColor(R.color.color_black));
        mAllHiddenDangerTv.setTextColor(getResources().getColor(R.color.color_black));
    }

    private void handleAlarmTypeChoice(String str) {
        mAllHiddenDangerTv.setText(str);
        setTvColorBlack();

        mChoiceContent.setVisibility(View.INVISIBLE);
        mTimeContent.setVisibility(View.INVISIBLE);//选举左右不可见，此时不可见
    }

    /**
     * Used whenever a panel closes, so no header stays highlighted.
     */
    private void setTvColorBlack() {
        mAllStatusTv.setTextColor(getResources().getColor(R.color.color_black));
        mAllSytemTv.setTextColor(getResources().getColor(R.color.color_black));
        mAllHiddenDangerTv.setTextColor(getResources().getColor(R.color.color_black));
        mRepotTimeTv.setTextColor(getResources().getColor(R.color.color_black));
    }

    @OnClick(R.id.danger_all_systems_ll)
    public void showAllSystems(View view) {
        // The highlight is applied before the null check, so the header turns highlighted even
        // when the list is missing and nothing opens.
        setSystemTvColor();
        if(allSystemsList == null) {
            Logs.e(TAG, "on Click, but allSystemsList is null, return.");
            return;
        }

        mChoiceContainer.setVisibility(View.VISIBLE);
        mChoiceContent.setVisibility(View.VISIBLE);
        mTimeContent.setVisibility(View.INVISIBLE);//选举左右不可见，此时不可见
        mCurChoiceType = 0;

        // Marks only the item at the stored position, e.g. position 2 in four systems gives false,
        // false, true, false. A stored position past the end of a shorter new list marks nothing.
        List<AlarmCenterChoiceAdapter.AlarmCenterChoiceItem> listData = new ArrayList<>();
        for(int i = 0; i < allSystemsList.size(); ++i) {
            if(i == mSystemItemIndex) {
                listData.add(new AlarmCenterChoiceAdapter.AlarmCenterChoiceItem(allSystemsList.get(i), true));
            } else {
                listData.add(new AlarmCenterChoiceAdapter.AlarmCenterChoiceItem(allSystemsList.get(i), false));
            }
        }
        mChoiceAdapter.setListData(listData);
    }

    /**
     * Stores the position for the list in use, updates that header, then always reports all five
     * values, so the host never gets a partial filter.
     */
    private void processChoice(int choiceType, String choiceStr, int choiceItemIndex) {
        switch (choiceType) {
            case 0:
                mSystemItemIndex = choiceItemIndex;
                handleSystemChoice(choiceStr);
                break;
            case 1:
                mStatusItemIndex = choiceItemIndex;
                handleProcessStatusChoice(choiceStr);
                break;
            case 2:
                mHiddenDangerTypeItemIndex = choiceItemIndex;
                handleAlarmTypeChoice(choiceStr);
                break;
            default:
                break;
        }

        if(mListener != null)
            mListener.onDataFiltered(new ChoiceInfo(
                    mSystemItemIndex, mStatusItemIndex, mHiddenDangerTypeItemIndex, mStartTime, mEndTime));
    }

    @OnClick(R.id.danger_all_statuses_tv)
    public void showAllStatus(View view) {
        // Same flow as showAllSystems, for statuses; this one is bound to the status label itself
        // rather than a row layout.
        setStatusTvColor();
        if(allStatusesList == null) {
            Logs.e(TAG, "on Click, but allStatusesList is null, return.");
            return;
        }

        mChoiceContainer.setVisibility(View.VISIBLE);
        mChoiceContent.setVisibility(View.VISIBLE);
        mTimeContent.setVisibility(View.INVISIBLE);//选举左右不可见，此时不可见
        mCurChoiceType = 1;

        List<AlarmCenterChoiceAdapter.AlarmCenterChoiceItem> listData = new ArrayList<>();
        for(int i = 0; i < allStatusesList.size(); ++i) {
            if(i == mStatusItemIndex) {
                listData.add(new AlarmCenterChoiceAdapter.AlarmCenterChoiceItem(allStatusesList.get(i), true));
            } else {
                listData.add(new AlarmCenterChoiceAdapter.AlarmCenterChoiceItem(allStatusesList.get(i), false));
            }
        }
        mChoiceAdapter.setListData(listData);
    }

    private void initAdapter() {
        // A new layout manager goes with each new view, while the adapter is created only once per
        // fragment and reused when the view is rebuilt.
        mChoiceList.setLayoutManager(new LinearLayoutManager(App.APP_CONTEXT));
        if(mChoiceAdapter == null) {
            mChoiceAdapter = new AlarmCenterChoiceAdapter(null);
        }
        // The listener is set again on each call, so it always belongs to the current view
        // binding.
        mChoiceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int position) {
                List<EleInfoModel> choiceList = getChoiceList(mCurChoiceType);
                if(choiceList == null) {
                    Logs.e(TAG, "on Click, but allSystemsList is null, return. position:" + position);
                    return;
                }

                // Positions are checked against the list chosen by mCurChoiceType, so a click is
                // rejected if the list was replaced by a shorter one.
                if(position < 0 || position >= choiceList.size()) {
                    Logs.e(TAG, "on Click, position is not leagal, return. position:" + position);
                    return;
                }

                if(choiceList.get(position) == null) {
                    Logs.e(TAG, "on Click, allSystemsList.get(position) = null, return. position:" + position);
                    return;
                }

                EleInfoModel elementInfo = choiceList.get(position);
                // Passes the element's name for the header text and the raw position for
                // ChoiceInfo.
                processChoice(mCurChoiceType, elementInfo.name, position);
            }
        });

        mChoiceList.setAdapter(mChoiceAdapter);

    }

    @OnClick(R.id.danger_all_hidden_danger_ll)
    public void showAllHiddenDangerType(View view) {
        // Same flow as showAllSystems, for hidden-danger types; it uses mHiddenDangerTypeItemIndex
        // for the mark.
        setAlarmTypeTvColor();
        if(allHiddenDangerTypesList == null) {
            Logs.e(TAG, "on Click, but allHiddenDangerList is null, return.");
            return;
        }

        mChoiceContainer.setVisibility(View.VISIBLE);
        mChoiceContent.setVisibility(View.VISIBLE);
        mTimeContent.setVisibility(View.INVISIBLE);//选举左右不可见，此时不可见
        mCurChoiceType = 2;

        List<AlarmCenterChoiceAdapter.AlarmCenterChoiceItem> listData = new ArrayList<>();
        for(int i = 0; i < allHiddenDangerTypesList.size(); ++i) {
            if(i == mHiddenDangerTypeItemIndex) {
                listData.add(new AlarmCenterChoiceAdapter.AlarmCenterChoiceItem(allHiddenDangerTypesList.get(i), true));
            } else {
                listData.add(new AlarmCenterChoiceAdapter.AlarmCenterChoiceItem(allHiddenDangerTypesList.get(i), false));
            }
        }
        mChoiceAdapter.setListData(listData);
    }

    @OnClick(R.id.danger_time_pick_start)
    public void showStartTimePicker(View view) {
        // Switches to the start picker. The active label gets the selected text color on a grey
        // background and the other label goes back to black on white; showEndTimePicker mirrors
        // this.
        mStartDatePicker.setVisibility(View.VISIBLE);
        mEndDatePicker.setVisibility(View.GONE);

        mTimeStartTv.setTextColor(getResources().getColor(R.color.color_choice_item_selected));
        mTimeStartTv.setBackgroundColor(getResources().getColor(R.color.color_ffe7e7e7));

        mTimeEndTv.setTextColor(getResources().getColor(R.color.color_black));
        mTimeEndTv.setBackgroundColor(getResources().getColor(R.color.color_white));
    }

    @OnClick(R.id.danger_time_pick_end)
    public void showEndTimePicker(View view) {
        mStartDatePicker.setVisibility(View.GONE);
        mEndDatePicker.setVisibility(View.VISIBLE);

        mTimeStartTv.setBackgroundColor(getResources().getColor(R.color.color_white));
        mTimeStartTv.setTextColor(getResources().getColor(R.color.color_black));

        mTimeEndTv.setTextColor(getResources().getColor(R.color.color_choice_item_selected));
        mTimeEndTv.setBackgroundColor(getResources().getColor(R.color.color_ffe7e7e7));
    }

    @OnClick(R.id.danger_time_tv)
    public void showTimePicker(View view) {
        // Opening the time panel closes the list panel, and it always opens on the start picker.
        setTimePickerTvColor();
        mChoiceContainer.setVisibility(View.VISIBLE);
        mChoiceContent.setVisibility(View.INVISIBLE);
        mTimeContent.setVisibility(View.VISIBLE);
        mTimeStartTv.setVisibility(View.VISIBLE);
        mTimeEndTv.setVisibility(View.VISIBLE);

        // The view argument is not used, so null is passed.
        showStartTimePicker(null);
    }

    @OnClick(R.id.danger_ele_time_rrset)
    public void resetPickTime(View view) {
        // Puts both pickers and labels back on today, then widens the start to 1970-1-1. mEndTime
        // goes back to today.
        initDatePicker();
        mStartTime = "1970-1-1";
        mEndTime = getCurTimeString();
        // GONE also counts as not VISIBLE in the container's touch check, so a later blank-area
        // touch stays unhandled.
        mTimeContent.setVisibility(View.GONE);
        mRepotTimeTv.setTextColor(getResources().getColor(R.color.color_black));

        // Sends a filter even though no list pick changed, so the host refilters with the widened
        // date range.
        if(mListener != null)
            mListener.onDataFiltered(new ChoiceInfo(mSystemItemIndex, mStatusItemIndex, mHiddenDangerTypeItemIndex, mStartTime, mEndTime));
    }

    @OnClick(R.id.danger_ele_time_ensure)
    public void ensurePickTime(View view) {
        // Reads the pickers directly instead of relying on their change listeners, so both values
        // match what the pickers show at confirm time.
        mStartTime = mStartDatePicker.getYear() + "-" + (mStartDatePicker.getMonth() + 1) + "-" + mStartDatePicker.getDayOfMonth();
        mEndTime = mEndDatePicker.getYear() + "-" + (mEndDatePicker.getMonth() + 1) + "-" + mEndDatePicker.getDayOfMonth();
        // When DateCompare returns a positive value, a toast is shown and nothing is sent; the
        // panel stays open, but both time fields already hold the picked values.
        if(StringUtils.DateCompare(mStartTime, mEndTime) > 0) {
            Toast.makeText(getActivity(), getResources().getString(R.string.start_time_need_be_smaller_than_end_time), Toast.LENGTH_SHORT).show();
            return;
        }
        // Closing here and resetting the time header color happens only after the range check
        // passes.
        mTimeContent.setVisibility(View.GONE);
        mRepotTimeTv.setTextColor(getResources().getColor(R.color.color_black));

        if(mListener != null)
            mListener.onDataFiltered(new ChoiceInfo(mSystemItemIndex, mStatusItemIndex, mHiddenDangerTypeItemIndex, mStartTime, mEndTime));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clears any header highlight left from before the pause.
        setTvColorBlack();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Hides the whole overlay; the next header click makes it VISIBLE again.
        mChoiceContainer.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; the adapter field is kept for the next view.
        this.unbinder.unbind();
    }
}
