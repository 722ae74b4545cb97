/*
 * Lets the user record how an alarm was handled and send that result to the server. onCreate binds
 * the views and styles the status bar. initView then builds the top bar and hides the follow-up
 * questions. initAdatpters fills three single-choice lists whose click handlers store the chosen
 * position in an index field. The save button calls dealAlarm, which turns those indices, the
 * remark and the "id" intent extra into a post to business-enquery/dataCentre/dealAlarm; uiSuccess
 * closes the screen when that request succeeds. The two follow-up lists are shown only while the
 * second handling suggestion is selected.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.alarmCenter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsabex.framework.net.NetMessageInfo;
import com.belsabex.safetyfirecontrolsystemandroid.App;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.adapter.AlarmMsgProcessAdapter;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.AlarmDealResultBean;
import com.belsabex.safetyfirecontrolsystemandroid.interfaces.OnItemClickListener;
import com.belsabex.safetyfirecontrolsystemandroid.net.PackagePostData;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 报警信息处理
 */
public class AlarmMsgProcessActivity extends BaseActivity {
    @BindView(R.id.alarm_process_topbar)
    IOTUITopBar topbar;
    @BindView(R.id.alarm_proccess_ll_topbar)
    LinearLayout llTopbar;
    /* 处理意见列表 */
    @BindView(R.id.alarm_deal_suggestion_list)
    RecyclerView mDealSuggestionList;
    /* 设备故障选择列表 */
    @BindView(R.id.alarm_whether_device_with_problem_list)
    RecyclerView mWhethreDeviceWithProblemList;
    /* 选择方法列表 */
    @BindView(R.id.alarm_choose_deal_method_list)
    RecyclerView mDealMethodList;
    /* 备注信息 */
    @BindView(R.id.alarm_msg_remark_et)
    EditText mRemarkEt;
    /* 处理意见列表-数组下标 */
    private int mDealSuggestionIndex = 0;
    /* 设备故障选择列表-数组下标 */
    private int mWhetherDeviceWithProIndex = 1;
    /* 选择方法列表-数组下标 */
    private int mDealMethodIndex = 0;
    @BindView(R.id.alarm_choose_deal_method_tv)
    TextView mChooseDealMethodTv;
    @BindView(R.id.alarm_whether_device_with_problem_tv)
    TextView mDeviceFautTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because binding looks up every
        // annotated id in it and throws if a required view is not found.
        setContentView(R.layout.activity_alarm_msg_process);
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);// 沉浸式状态栏
        // The top bar container is painted white so that the dark status bar icons set on the next
        // line stay readable under the translucent status bar.
        llTopbar.setBackgroundColor(getResources().getColor(R.color.color_white));
        QMUIStatusBarHelper.setStatusBarLightMode(this);// 设置状态栏黑色字体深色图标
        // initView hides the follow-up lists before the adapters are attached, so the screen opens
        // showing only the first list.
        initView();
        initAdatpters();
    }

    @Override
    public void uiFinish(NetMessageInfo netMessageInfo) {
        super.uiFinish(netMessageInfo);
        // Whatever message the server returned is shown as a toast, whether or not the request
        // succeeded; no toast appears when there is no response bean.
        if (netMessageInfo.responsebean != null)
            Toast.makeText(AlarmMsgProcessActivity.this, netMessageInfo.responsebean.returnMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void uiSuccess(NetMessageInfo netMessageInfo) {
        super.uiSuccess(netMessageInfo);
        // Only a success for the alarm handling request closes the screen; other requests leave it
        // open.
        if ("business-enquery/dataCentre/dealAlarm".equals(netMessageInfo.threadName)) {
            finish();// 处理报警成功
        }
    }

    /**
     * 3个RecyclerView列表的适配处理
     */
    private void initAdatpters() {
        /* adapter-处理意见列表 */
        mDealSuggestionList.setLayoutManager(new LinearLayoutManager(App.APP_CONTEXT));
        // The first item starts selected, which matches the default mDealSuggestionIndex of 0, so
        // saving without touching the list sends handling type "1".
        final List<AlarmMsgProcessAdapter.AlarmMsgProcessChoiceItem> dealSuggestion = new ArrayList<>();
        AlarmMsgProcessAdapter.AlarmMsgProcessChoiceItem dealSuggestionItem1 = new AlarmMsgProcessAdapter.AlarmMsgProcessChoiceItem(getResources().getString(R.string.deal_suggestion_real_alarm), true);
        AlarmMsgProcessAdapter.AlarmMsgProcessChoiceItem dealSuggestionItem2 = new AlarmMsgProcessAdapter.AlarmMsgProcessChoiceItem(getResources().getString(R.string.deal_suggestion_wrong_alarm), false);
        AlarmMsgProcessAdapter.AlarmMsgProcessChoiceItem dealSuggestionItem3 = new AlarmMsgProcessAdapter.AlarmMsgProcessChoiceItem(getResources().getString(R.string.deal_suggestion_test), false);
        dealSuggestion.add(dealSuggestionItem1);
        dealSuggestion.add(dealSuggestionItem2);
        dealSuggestion.add(dealSuggestionItem3);
        final AlarmMsgProcessAdapter dealSuggestionAdapter = new AlarmMsgProcessAdapter(dealSuggestion);
        dealSuggestionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int position) {
                mDealSuggestionIndex = position;
                // Every item is cleared before the clicked one is marked, so exactly one choice
                // shows as selected.
                for (int i = 0; i < dealSuggestion.size(); i++) {
                    AlarmMsgProcessAdapter.AlarmMsgProcessChoiceItem data = dealSuggestion.get(i);
                    data.isSelected = false;
                }
                // 根据选择，选择是否显示下面的2个列表
                if (position + 1 == 2) {// 误报隐患
                    mWhethreDeviceWithProblemList.setVisibility(View.VISIBLE);
                    mDealMethodList.setVisibility(View.VISIBLE);
                    mChooseDealMethodTv.setVisibility(View.VISIBLE);
                    mDeviceFautTv.setVisibility(View.VISIBLE);

                } else {
                    mWhethreDeviceWithProblemList.setVisibility(View.GONE);
                    mDealMethodList.setVisibility(View.GONE);
                    mChooseDealMethodTv.setVisibility(View.GONE);
                    mDeviceFautTv.setVisibility(View.GONE);
                }
                dealSuggestion.get(position).isSelected = true;
                // The whole list is redrawn so that the old selection's row also loses its mark,
                // not only the clicked row.
                dealSuggestionAdapter.notifyDataSetChanged();
            }
        });
        mDealSuggestionList.setAdapter(dealSuggestionAdapter);
        /* adapter-设备故障选择列表 */
        mWhethreDeviceWithProblemList.setLayoutManager(new LinearLayoutManager(App.APP_CONTEXT));
        final List<AlarmMsgProcessAdapter.AlarmMsgProcessChoiceItem> deviceWithProblem = new ArrayList<>();
        AlarmMsgProcessAdapter.AlarmMsgProcessChoiceItem mDeviceWithProblemItem1 = new AlarmMsgProcessAdapter.AlarmMsgProcessChoiceItem(getResources().getString(R.string.no), false);
        // "Yes" sits at position 1 and starts selected, which matches the default
        // mWhetherDeviceWithProIndex of 1.
        AlarmMsgProcessAdapter.AlarmMsgProcessChoiceItem mDeviceWithProblemItem2 = new AlarmMsgProcessAdapter.AlarmMsgProcessChoiceItem(getResources().getString(R.string.yes), true);
        deviceWithProblem.add(mDeviceWithProblemItem1);
        deviceWithProblem.add(mDeviceWithProblemItem2);
        final AlarmMsgProcessAdapter deviceWithProAdapter = new AlarmMsgProcessAdapter(deviceWithProblem);
        deviceWithProAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // The raw position is stored here, and dealAlarm sends it unchanged: "no" sends
                // "0" and "yes" sends "1".
                mWhetherDeviceWithProIndex = position;
                for (int i = 0; i < deviceWithProblem.size(); i++) {
                    AlarmMsgProcessAdapter.AlarmMsgProcessChoiceItem data = deviceWithProblem.get(i);
                    data.isSelected = false;
                }
                deviceWithProblem.get(position).isSelected = true;
                deviceWithProAdapter.notifyDataSetChanged();
            }
        });
        mWhethreDeviceWithProblemList.setAdapter(deviceWithProAdapter);
        /* adapter-误报隐患选择方法列表 */
        mDealMethodList.setLayoutManager(new LinearLayoutManager(App.APP_CONTEXT));
        final List<AlarmMsgProcessAdapter.AlarmMsgProcessChoiceItem> chooseMethod = new ArrayList<>();
        // The first method starts selected, which matches the default mDealMethodIndex of 0.
        AlarmMsgProcessAdapter.AlarmMsgProcessChoiceItem mChooseMethod1 = new AlarmMsgProcessAdapter.AlarmMsgProcessChoiceItem(getResources().getString(R.string.scence_solve), true);
        AlarmMsgProcessAdapter.AlarmMsgProcessChoiceItem mChooseMethod2 = new AlarmMsgProcessAdapter.AlarmMsgProcessChoiceItem(getResources().getString(R.string.report_hidden_danger), false);
        chooseMethod.add(mChooseMethod1);
        chooseMethod.add(mChooseMethod2);
        final AlarmMsgProcessAdapter dealMethodAdapter = new AlarmMsgProcessAdapter(chooseMethod);
        dealMethodAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int position) {
                mDealMethodIndex = position;
                chooseMethod.get(position).isSelected = true;
                for (int i = 0; i < chooseMethod.size(); i++) {
                    AlarmMsgProcessAdapter.AlarmMsgProcessChoiceItem data = chooseMethod.get(i);
                    data.isSelected = false;
                }
                chooseMethod.get(position).isSelected = true;
                dealMethodAdapter.notifyDataSetChanged();
            }
        });
        mDealMethodList.setAdapter(dealMethodAdapter);
    }

    /**
     * 提交处理报警请求
     */
    private void dealAlarm() {
        // If the starting intent has no "id" extra, -1 is used and is sent to the server as the
        // string "-1".
        int mAlarmRecordId = getIntent().getIntExtra("id", -1);// 报警记录ID
        String dealRemark = mRemarkEt.getText().toString();// 备注
        // The list position is shifted to the server's 1-based code; for example, picking the
        // third item (position 2) sends "3".
        String dealTypeIndex = String.valueOf(mDealSuggestionIndex + 1);// 处理方式：1：真实报警，2：误报隐患，3：测试试验
        String deviceFaultIndex = null;
        String dealMethodIndex = null;
        // The fault flag and the method are filled in only for the wrong alarm type; for types 1
        // and 3 both stay null when passed to the packer.
        if (mDealSuggestionIndex + 1 == 2) {
            deviceFaultIndex = String.valueOf(mWhetherDeviceWithProIndex);// 设备故障
            // The method is sent 1-based, unlike the fault flag: on-site handling sends "1" and
            // reporting a hidden danger sends "2".
            dealMethodIndex = String.valueOf(mDealMethodIndex + 1);// 误报隐患选择方法
        }
        // The request name passed here is the same string that uiSuccess compares against, so
        // changing one requires changing the other.
        netPost("business-enquery/dataCentre/dealAlarm", PackagePostData.dealAlarmMessage(dealTypeIndex, dealMethodIndex, deviceFaultIndex, String.valueOf(mAlarmRecordId), dealRemark), AlarmDealResultBean.class);
    }

    private void initView() {
        topbar.setBackgroundDividerEnabled(false);
        addCenter(topbar, getResources().getString(R.string.alarm_msg_detail));
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Saving calls dealAlarm, which reads the current index fields and the remark at the
        // moment of the tap.
        topbar.addRightTextButton(getResources().getString(R.string.save), R.id.topbar_right_text_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealAlarm();
            }
        });
        // Hidden at start because the default suggestion is the first one, which does not use
        // these follow-up questions.
        mWhethreDeviceWithProblemList.setVisibility(View.GONE);
        mDealMethodList.setVisibility(View.GONE);
        mChooseDealMethodTv.setVisibility(View.GONE);
        mDeviceFautTv.setVisibility(View.GONE);
    }
}
