/*
 * Displays the details of one alarm inside an AlarmMsgDetailActivity. Each onResume sends two
 * requests: the alarm detail, using the "id" extra from the host's intent, and the lookup tables
 * that map numeric codes to display names. uiSuccess tells the two responses apart by their
 * request path. Each response stores its data and calls showDetailInfo, so the screen is redrawn
 * whichever response arrives second. Names drawn before the tables arrive come out as empty
 * strings. The detail is also handed to the activity, which shows or hides its own buttons based
 * on it.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belsabex.framework.net.NetMessageInfo;
import com.belsabex.safetyfirecontrolsystemandroid.App;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.adapter.UnitContactAdapter;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseFragment;
import com.belsabex.safetyfirecontrolsystemandroid.bean.AlarmCenterEleInfoByCodeListBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.AlarmCenterMsgDetailBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.ContactInfo;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.EleInfoModel;
import com.belsabex.safetyfirecontrolsystemandroid.net.PackagePostData;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.alarmCenter.AlarmMsgDetailActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor that takes the activity does not survive recreation, because the platform
 * rebuilds fragments through the no-argument constructor. onAttach restores mActivity in that
 * case.
 */
@SuppressLint("ValidFragment")
public class AlarmDetailBaseFragment extends BaseFragment {
    @BindView(R.id.alarm_msg_alarm_type)
    TextView mAlarmType;
    @BindView(R.id.alarm_msg_status)
    TextView mProcessStatus;
    @BindView(R.id.alarm_msg_alarm_time)
    TextView mAlarmTime;
    @BindView(R.id.alarm_msg_unit_belong)
    TextView mUnitBelong;
    @BindView(R.id.alarm_msg_device_name)
    TextView mDeviceName;
    @BindView(R.id.alarm_msg_device_address)
    TextView mDeviceAddr;
    @BindView(R.id.alarm_msg_system_belong)
    TextView mSystemBelong;
    @BindView(R.id.alarm_msg_contact_list)
    RecyclerView mContactList;
    @BindView(R.id.alarm_msg_ensure_result)
    TextView mEnsureResult;
    @BindView(R.id.alarm_msg_remark_msg)
    TextView mRemarkMsg;
    @BindView(R.id.alarm_msg_ensure_person)
    TextView mEnsurePerson;
    @BindView(R.id.alarm_msg_ensure_time)
    TextView mEnsureTime;
    @BindView(R.id.alarm_msg_device_operation_tv)
    TextView mDevice_operation_tv;
    @BindView(R.id.alarm_msg_device_operation_ll)
    LinearLayout mDeviceOpll;

    @BindView(R.id.alarm_msg_process_advice_ll)
    LinearLayout mProcessAdvicell;
    /**
     * Set in onCreateView and released in onDestroyView, so it is valid only while the fragment
     * has a view.
     */
    Unbinder unbinder;

    //告警中心详情
    private AlarmCenterMsgDetailBean.Detail mDetail;
    /**
     * Filled only from the element-table response. Until that response arrives these lists are
     * null, and every lookup method returns "".
     */
    private List<EleInfoModel> allSystemsList,allAlarmTypesList,allStatusesList,unitContactTypeList;
    private AlarmMsgDetailActivity mActivity;

    /**
     * Whatever is set here is replaced when the detail response arrives in uiSuccess.
     */
    public void setmDetail(AlarmCenterMsgDetailBean.Detail mDetail) {
        this.mDetail = mDetail;
    }

    @SuppressLint("ValidFragment")
    public AlarmDetailBaseFragment(AlarmMsgDetailActivity activity){
        mActivity=activity;
    }

    public AlarmDetailBaseFragment(){
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When the host is some other activity, mActivity keeps whatever the constructor set.
        if (context instanceof AlarmMsgDetailActivity) {
            mActivity=(AlarmMsgDetailActivity) context;
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alarm_detail_base, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests run again on every resume, so returning to this screen reloads the alarm
        // and the tables.
        queryInfoDetail(mActivity.getIntent());
        queryElementsInfo();
    }

    //获取基础元素
    private void queryElementsInfo() {
        showProgressHUD("bms/ele/queryEleInfoByCodeList");
        // These code strings name the tables to fetch. The response returns fields with the same
        // names, which uiSuccess copies into the four lists.
        List<String> list=new ArrayList<String>();
        list.add("devicesystemtype");
        list.add("alarmProcessStatusType");
        list.add("allAlarmType");
        list.add("unitContactType");
        netPost("bms/ele/queryEleInfoByCodeList", PackagePostData.queryEleInfoByCodeList(list), AlarmCenterEleInfoByCodeListBean.class);
    }

    //查询详情
    private void queryInfoDetail(Intent intent) {
        if (intent != null) {
            // A missing extra gives -1, which is sent as the string "-1". A null intent sends no
            // detail request at all.
            int id = intent.getIntExtra("id", -1);
            showProgressHUD("business-enquery/dataCentre/getAlarmInfoDetail");
            netPost("business-enquery/dataCentre/getAlarmInfoDetail", PackagePostData.queryAlarmCenterDetailMsg(String.valueOf(id)), AlarmCenterMsgDetailBean.class);
        }
    }

    //显示详细信息
    public void showDetailInfo() {
        if (mDetail != null) {
            mAlarmType.setText(getAlarmType(mDetail.alarmType));
            mProcessStatus.setText(getDealStatus(mDetail.dealStatus));
            mAlarmTime.setText(mDetail.alarmTime);
            mUnitBelong.setText(mDetail.unitName);
            mDeviceName.setText(mDetail.deviceName);
            mDeviceAddr.setText(mDetail.alarmAddress);
            mSystemBelong.setText(getAlarmSystem(mDetail.system));
            mEnsureResult.setText(getDealSuggestion(mDetail.dealSuggestion));
            mEnsurePerson.setText(mDetail.dealUserName);
            mEnsureTime.setText(mDetail.dealTime);
            mRemarkMsg.setText(mDetail.remark);
            // The plane-picture control is shown only when isOnMap is exactly 1.
            mActivity.setLinkedDevioVisibility(mDetail.isShowVideoButton);
            mActivity.setPlanePictureVisibility(mDetail.isOnMap==1);
            mActivity.setDetail(mDetail);
            mActivity.showProcessBtn();

            // Status 0 shows the device-operation section and hides the processing advice. Status
            // 2 does the opposite. Any other status leaves both sections as the layout or an
            // earlier call left them.
            if(mDetail.dealStatus==0){
                mDevice_operation_tv.setVisibility(View.VISIBLE);
                mDeviceOpll.setVisibility(View.VISIBLE);
                mProcessAdvicell.setVisibility(View.GONE);
            } else if(mDetail.dealStatus==2){
                mDevice_operation_tv.setVisibility(View.GONE);
                mDeviceOpll.setVisibility(View.GONE);
                mProcessAdvicell.setVisibility(View.VISIBLE);
            }


        }
        if(mDetail!=null&&mDetail.contactInfoList!=null){
            // userTypeString is filled in before the adapter is built, so each row can show a
            // readable contact type. Each call recomputes it using the current table.
            for(ContactInfo contactInfo:mDetail.contactInfoList){
                contactInfo.userTypeString=getUnitContactType(contactInfo.userType);
            }
            UnitContactAdapter mAdapter = new UnitContactAdapter(mDetail.contactInfoList);
            // A new adapter is created on every call, so the second response replaces the list
            // drawn after the first.
            mContactList.setLayoutManager(new LinearLayoutManager(App.APP_CONTEXT));
            mContactList.setAdapter(mAdapter);
        }
    }

    private String getUnitContactType(int userType) {
        if(unitContactTypeList!=null) {
            for (EleInfoModel item : unitContactTypeList) {
                // The int is compared with the table's string code; for example, userType 3
                // matches code "3". The first match wins. Returns "" when nothing matches or the
                // table is not loaded yet.
                if (String.valueOf(userType).equals(item.code))
                    return item.name;
            }
        }
        return "";
    }

    private String getAlarmType(int alarmType) {
        if(allAlarmTypesList!=null) {
            for (EleInfoModel item : allAlarmTypesList) {
                if (String.valueOf(alarmType).equals(item.code))
                    return item.name;
            }
        }
        return "";
    }

    private String getDealStatus(int dealStatus) {
        if(allStatusesList!=null) {
            for (EleInfoModel item : allStatusesList) {
                if (String.valueOf(dealStatus).equals(item.code))
                    return item.name;
            }
        }
        return "";
    }

    private String getDealSuggestion(int dealSuggestion) {
        // Only codes 1, 2 and 3 have text, taken from string resources. Any other value, including
        // 0, gives "".
        switch (dealSuggestion) {
            case 1: //真实报警
                return App.APP_CONTEXT.getResources().getString(R.string.deal_suggestion_real_alarm);
            case 2: //误报
                return App.APP_CONTEXT.getResources().getString(R.string.deal_suggestion_wrong_alarm);
            case 3://测试
                return App.APP_CONTEXT.getResources().getString(R.string.deal_suggestion_test);
        }
        return "";
    }

    private String getAlarmSystem(int system) {
        if(allSystemsList!=null) {
            for (EleInfoModel item : allSystemsList) {
                if (String.valueOf(system).equals(item.code))
                    return item.name;
            }
        }
        return "";
    }

    @Override
    public void uiSuccess(NetMessageInfo message) {
        super.uiSuccess(message);
        // threadName carries the path that was passed to netPost, so comparing it with the path
        // routes each response to its own handler.
        if("business-enquery/dataCentre/getAlarmInfoDetail".equals(message.threadName)){
            AlarmCenterMsgDetailBean bean = (AlarmCenterMsgDetailBean) message.responsebean;
            // A null bean or a missing dataDetail is ignored, which leaves the previous display in
            // place.
            if (bean != null&&bean.dataDetail!=null) {
                mDetail=bean.dataDetail;
                mActivity.setDetail(mDetail);
                showDetailInfo();
            }
        } else if("bms/ele/queryEleInfoByCodeList".equals(message.threadName)){
            AlarmCenterEleInfoByCodeListBean bean = (AlarmCenterEleInfoByCodeListBean) message.responsebean;
            if (bean != null&&bean.dataDetail!=null) {
                allSystemsList=bean.dataDetail.devicesystemtype;
                allStatusesList=bean.dataDetail.alarmProcessStatusType;
                allAlarmTypesList=bean.dataDetail.allAlarmType;
                unitContactTypeList=bean.dataDetail.unitContactType;
                // Redrawing here turns the codes already on screen into names when the detail
                // arrived before the tables.
                showDetailInfo();
            }
        }
    }

    @Override
    public void uiError(NetMessageInfo message) {
        super.uiError(message);
    }

    @Override
    public void uiFailure(NetMessageInfo message) {
        super.uiFailure(message);
    }

    @Override
    public void uiFinish(NetMessageInfo message) {
        super.uiFinish(message);
    }

    @Override
    public void uiCancel(String nameThread) {
        super.uiCancel(nameThread);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each view created by onCreateView gets a new binding, so this unbinds only that view's
        // binding.
        unbinder.unbind();
    }
}
