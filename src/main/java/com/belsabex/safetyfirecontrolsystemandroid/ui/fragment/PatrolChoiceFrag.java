/*
 * Drives a filter bar of three labels (task, status, person) that share a single drop-down list.
 * Tapping a label highlights it, shows the panel, records the category in mCurChoiceType and loads
 * that category's items into the shared PatrolChoiceAdapter, marking the saved index as selected.
 * Picking an item stores its index, writes its title into the label, hides the panel and, if a
 * listener is set, sends a ChoiceInfo built from the code of the current item in each category.
 * Touching the panel container hides it and notifies the listener.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belsabex.framework.utils.Logs;
import com.belsabex.safetyfirecontrolsystemandroid.App;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.adapter.PatrolChoiceAdapter;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseFragment;
import com.belsabex.safetyfirecontrolsystemandroid.interfaces.OnItemClickListener;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class PatrolChoiceFrag extends BaseFragment {

    /**
     * Holds the codes of the selected task, status and person items; an "all" entry contributes an
     * empty code.
     */
    public static class ChoiceInfo{
        public String task;
        public String status;
        public String person;

        public ChoiceInfo(String task, String status, String person){
            this.task = task;
            this.person = person;
            this.status = status;
        }
    }

    /**
     * onDataFiltered receives the combined selection after each pick, and onChoiceContainerTouched
     * runs on every touch of the panel container.
     */
    public interface onDataFilteredListener {
        void onDataFiltered(ChoiceInfo info);
        void onChoiceBtnClicked();
        void onChoiceContainerTouched();
    }

    private static final String TAG = "PatrolChoiceFrag";
    private onDataFilteredListener mListener;

    @BindView(R.id.patrol_all_task)
    TextView mAllTask;

    @BindView(R.id.patrol_all_status)
    TextView mAllStatus;

    @BindView(R.id.patrol_person)
    TextView mPatrolPerson;

    @BindView(R.id.patrol_choice_content)
    RelativeLayout mChoiceContent;

    @BindView(R.id.patrol_choice)
    RecyclerView mChoiceList;

    /**  0为全部任务，1为全部状态，2为巡检人  */
    private int mCurChoiceType = 0;
    private PatrolChoiceAdapter mChoiceAdapter;
    /**
     * Selected index per category. The defaults point at the current-task entry (index 1), all
     * statuses (index 0) and the first person entry (index 0).
     */
    private int mAllStatusIndex = 0;
    private int mAllTaskIndex = 1;
    private int mPatrolPersonIndex = 0;

    /**
     * Filled once in initAdapter. Their ChoiceItem objects are reused every time the panel opens,
     * so selection flags persist between openings.
     */
    private List<PatrolChoiceAdapter.ChoiceItem> mTaskList = new ArrayList<>();
    private List<PatrolChoiceAdapter.ChoiceItem> mStatusList = new ArrayList<>();
    private List<PatrolChoiceAdapter.ChoiceItem> mPatrolPersonList = new ArrayList<>();

    Unbinder unbinder;

    public void setmListener(onDataFilteredListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Appends rather than replaces, and ignores null. If this runs before initAdapter, the given
     * persons come before the all-persons entry, and the default index 0 then selects the first
     * given person.
     */
    public void setPatrolPersonList(List<PatrolChoiceAdapter.ChoiceItem> patrolPersonList) {
        if(patrolPersonList != null) {
            mPatrolPersonList.addAll(patrolPersonList);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Because the return sits in finally, any exception from inflating, binding or setup is
        // logged and swallowed, and the view is returned as it stands (possibly null).
        View rootView = null;
        try {
            rootView = inflater.inflate(R.layout.fragment_patrol_choice, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initView();
            initAdapter();
        } catch (Exception e){
            Logs.e(TAG, "fatal:"+ e);
        } finally {
            return rootView;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
    }

    /** 初始化视图 */
    private void initView(){
        // The panel starts hidden and only opens from a label click.
        mChoiceContent.setVisibility(View.INVISIBLE);


        mChoiceContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // setmListener must have been called before any touch reaches the container,
                // because the listener is called without a null check.
                boolean needProcess = (mChoiceContent.getVisibility() == View.VISIBLE);
                mChoiceContent.setVisibility(View.INVISIBLE);
                setTvColorBlack();
                // 仅当筛选面板可见时消费触摸事件
                mListener.onChoiceContainerTouched();
                return needProcess;
            }
        });
    }


    /**
     * Maps 0, 1 and 2 to the task, status and person lists; any other value gives null, which the
     * item click checks for.
     */
    private List<PatrolChoiceAdapter.ChoiceItem> getChoiceList(int curChoiceType){
        List<PatrolChoiceAdapter.ChoiceItem> datas = null;
        switch (curChoiceType){
            case 0:
                datas = mTaskList;
                break;
            case 1:
                datas = mStatusList;
                break;
            case 2:
                datas = mPatrolPersonList;
                break;
            default:
                break;
        }
        return datas;
    }

    /**
     * patrol_all_task
     */
    private void handleTaskChoice(String title){
        mAllTask.setText(title);
        setTvColorBlack();
        mChoiceContent.setVisibility(View.INVISIBLE);
    }

    /**
     * 处理巡检状态 patrol_all_status
     */
    private void handleStatusChoice(String title){
        mAllStatus.setText(title);
        setTvColorBlack();
        mChoiceContent.setVisibility(View.INVISIBLE);
    }

    //处理巡检人 patrol_person
    private void handlePatrolPersonChoice(String title){
        mPatrolPerson.setText(title);
        setTvColorBlack();
        mChoiceContent.setVisibility(View.INVISIBLE);
    }
    /**
     * 设置patrol_person文字颜色
     */
    private void setPatrolPersonTvColor(){
        mPatrolPerson.setTextColor(this.getResources().getColor(R.color.color_choice_item_selected));
        mAllStatus.setTextColor(this.getResources().getColor(R.color.color_black));
        mAllTask.setTextColor(this.getResources().getColor(R.color.color_black));
    }

    /**
     * 设置patrol_all_task文字颜色
     */
    private void setAllTaskTvColor(){
        mAllTask.setTextColor(this.getResources().getColor(R.color.color_choice_item_selected));
        mAllStatus.setTextColor(this.getResources().getColor(R.color.color_black));
        mPatrolPerson.setTextColor(this.getResources().getColor(R.color.color_black));
    }

    /**
     * 设置patrol_all_status文字颜色
     */
    private void setAllStatusTvColor(){
        mAllStatus.setTextColor(this.getResources().getColor(R.color.color_choice_item_selected));
        mAllTask.setTextColor(this.getResources().getColor(R.color.color_black));
        mPatrolPerson.setTextColor(this.getResources().getColor(R.color.color_black));
    }

    /**
     * 全部任务/全部状态/巡检人 设置文字颜色
     * */
    private void setTvColorBlack(){
        mAllTask.setTextColor(this.getResources().getColor(R.color.color_black));
        mAllStatus.setTextColor(this.getResources().getColor(R.color.color_black));
        mPatrolPerson.setTextColor(this.getResources().getColor(R.color.color_black));
    }

    /**
     * Opens the panel for tasks and re-marks only mAllTaskIndex as selected, clearing any flags
     * left from earlier openings.
     */
    @OnClick(R.id.patrol_all_task)
    public void showAllTask(View view){
        setAllTaskTvColor();
        mChoiceContent.setVisibility(View.VISIBLE);
        mCurChoiceType = 0;

        List<PatrolChoiceAdapter.ChoiceItem> datas = getChoiceList(mCurChoiceType);

        for(int i=0; i<mTaskList.size(); i++){
            if(i == mAllTaskIndex){
                datas.get(i).isSelected = true;
            } else {
                datas.get(i).isSelected = false;
            }
        }
        mChoiceAdapter.setListData(datas);
    }

    @OnClick(R.id.patrol_all_status)
    public void showAllStatus(View view){
        setAllStatusTvColor();
        mChoiceContent.setVisibility(View.VISIBLE);
        mCurChoiceType = 1;

        List<PatrolChoiceAdapter.ChoiceItem> datas = getChoiceList(mCurChoiceType);

        for(int i=0; i<mStatusList.size(); i++){
            if(i == mAllStatusIndex){
                datas.get(i).isSelected = true;
            } else {
                datas.get(i).isSelected = false;
            }
        }
        mChoiceAdapter.setListData(datas);
    }

    @OnClick(R.id.patrol_person)
    public void showPatrolPerson(View view){
        // The label is highlighted even when the person list is empty, but in that case the panel
        // stays closed and mCurChoiceType is unchanged.
        setPatrolPersonTvColor();
        if(mPatrolPersonList == null || mPatrolPersonList.size() == 0){
            Logs.e(TAG,"on Click, but allHiddenDangerList is null, return.");
            return;
        }

        mChoiceContent.setVisibility(View.VISIBLE);
        mCurChoiceType = 2;

        List<PatrolChoiceAdapter.ChoiceItem> datas = getChoiceList(mCurChoiceType);

        for(int i=0; i<mPatrolPersonList.size(); i++){
            if(i == mPatrolPersonIndex){
                datas.get(i).isSelected = true;
            } else {
                datas.get(i).isSelected = false;
            }
        }
        mChoiceAdapter.setListData(datas);
    }


    /**
     * Updates the index and label for the given category, then reports all three current codes.
     * For example, after picking "ongoing" (index 2) with the defaults, the listener gets the task
     * code "1", the status code "1" and the person code "".
     */
    private void processChoice(int curChoiceType, String title, int index){
        switch (curChoiceType){
            case 0:
                mAllTaskIndex = index;
                handleTaskChoice(title);
                break;
            case 1:
                mAllStatusIndex = index;
                handleStatusChoice(title);
                break;
            case 2:
                handlePatrolPersonChoice(title);
                mPatrolPersonIndex = index;
                break;
            default:
                break;
        }

        if(mListener != null){
            // Guards against an index beyond its list, for example after the person list has
            // changed; in that case nothing is reported.
            if (mAllTaskIndex < mTaskList.size() && mAllStatusIndex < mStatusList.size()
                    && mPatrolPersonIndex < mPatrolPersonList.size()) {
                ChoiceInfo choiceInfo = new ChoiceInfo(mTaskList.get(mAllTaskIndex).code,
                        mStatusList.get(mAllStatusIndex).code, mPatrolPersonList.get(mPatrolPersonIndex).code);
                mListener.onDataFiltered(choiceInfo);
            } else {
                Logs.e(TAG, "processChoice index out of bounds ,return.");
            }
        }
    }

    private void initAdapter(){
        mChoiceList.setLayoutManager(new LinearLayoutManager(App.APP_CONTEXT));
        // The adapter starts with no data and is kept across view recreation; showAll* and
        // showPatrolPerson supply its list.
        if(mChoiceAdapter == null){
            mChoiceAdapter = new PatrolChoiceAdapter(null);
        }

        // The mTaskList check keeps a recreated view from adding the default entries a second
        // time.
        if(mTaskList.isEmpty()){
            mTaskList.add(new PatrolChoiceAdapter.ChoiceItem(getResources().getString(R.string.all_tasks), "", false));
            mTaskList.add(new PatrolChoiceAdapter.ChoiceItem(getResources().getString(R.string.current_task), "1", true));

            mStatusList.add(new PatrolChoiceAdapter.ChoiceItem(getResources().getString(R.string.all_statuses), "", true));
            mStatusList.add(new PatrolChoiceAdapter.ChoiceItem(getResources().getString(R.string.status_not_started), String.valueOf(0), false));
            mStatusList.add(new PatrolChoiceAdapter.ChoiceItem(getResources().getString(R.string.status_ongoing), String.valueOf(1), false));
            mStatusList.add(new PatrolChoiceAdapter.ChoiceItem(getResources().getString(R.string.status_complete), String.valueOf(2), false));

            mPatrolPersonList.add(new PatrolChoiceAdapter.ChoiceItem(getResources().getString(R.string.all_persons), "", true));
        }


        mChoiceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // The list is taken from mCurChoiceType, so the position refers to whichever
                // category was opened last.
                List<PatrolChoiceAdapter.ChoiceItem> datas = getChoiceList(mCurChoiceType);
                if(datas == null){
                    Logs.e(TAG, "on Click, but allSystemsList is null, return. position:" + position);
                    return;
                }

                if(position < 0 || position >= datas.size()){
                    Logs.e(TAG, "on Click, position is not leagal, return. position:" + position);
                    return;
                }

                if(datas.get(position) == null){
                    Logs.e(TAG, "on Click, allSystemsList.get(position) = null, return. position:" + position);
                    return;
                }

                PatrolChoiceAdapter.ChoiceItem choiceItem = datas.get(position);
                processChoice(mCurChoiceType, choiceItem.title, position);
            }
        });

        mChoiceList.setAdapter(mChoiceAdapter);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resets all three labels to black, because a highlight can remain from a panel that was
        // open before the pause.
        setTvColorBlack();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the panel when leaving; a label click makes it visible again.
        mChoiceContent.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the view fields bound in onCreateView.
        unbinder.unbind();

    }
}
