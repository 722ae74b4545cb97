/*
 * Lists the video devices linked to the current alarm and opens a player for the one tapped. The
 * list is copied from the host AlarmMsgDetailActivity's detail when the view is created. It is a
 * snapshot, so a detail set on the activity later is not shown until the view is created again.
 * Tapping a row starts VedioPlayActivity with that device's unique id as an extra.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belsabex.safetyfirecontrolsystemandroid.App;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.adapter.AlarmMsgLinkedVedioAdapter;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseFragment;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.LinkedVedioInfo;
import com.belsabex.safetyfirecontrolsystemandroid.interfaces.OnItemClickListener;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.VedioPlayActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.alarmCenter.AlarmMsgDetailActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity constructor is lost when the fragment is recreated through the no-argument
 * constructor; onAttach fills mActivity in again.
 */
@SuppressLint("ValidFragment")
public class AlarmDetailLinkedVedioFragment extends BaseFragment {
    private static final String TAG = "AlarmDetailLinkedVedioFragment";
    @BindView(R.id.alarm_msg_linked_video_list)
    RecyclerView mRecyclerView;
    Unbinder unbinder;
    private AlarmMsgDetailActivity mActivity;

    public AlarmDetailLinkedVedioFragment(){
    }

    @SuppressLint("ValidFragment")
    public AlarmDetailLinkedVedioFragment(AlarmMsgDetailActivity activity){
        mActivity=activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This covers the no-argument path. For any other host, mActivity keeps the constructor's
        // value.
        if (context instanceof AlarmMsgDetailActivity) {
            mActivity=(AlarmMsgDetailActivity) context;
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alarm_detail_linked_vedio, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        // Runs after ButterKnife.bind in onCreateView, so mRecyclerView is already set.
        initAdapter();
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(App.APP_CONTEXT));
        List<LinkedVedioInfo> data=new ArrayList<>();
        // A null activity, a null detail or a null device list each give an empty list instead of
        // an exception.
        if(mActivity!=null&&mActivity.getDetail()!=null&&mActivity.getDetail().videoDeviceList!=null)
            data.addAll(mActivity.getDetail().videoDeviceList);
        // The adapter and the click handler share the same data list, so a row index from the
        // adapter addresses the matching device.
        AlarmMsgLinkedVedioAdapter mAdapter = new AlarmMsgLinkedVedioAdapter(data);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int i) {
                LinkedVedioInfo deviceInfo= data.get(i);
                Intent intent=new Intent();
                intent.setClass(mActivity, VedioPlayActivity.class);
                // The player activity reads the device from the "uniqueId" extra.
                intent.putExtra("uniqueId",deviceInfo.deviceUniqueId);
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mRecyclerView; this fragment code does not use the field after this point.
        unbinder.unbind();
    }
}
