/*
 * Shows the floor-plan picture for the alarm held by the host AlarmMsgDetailActivity, using two
 * network requests in a row. When the view is built, it asks the planar-graph service with a key
 * made from the alarm's unit, building and floor. A successful reply gives an MD5, which is sent
 * to the file service. When that file request finishes, the returned path becomes an image address
 * that Glide loads into mPic. A tap on the picture then opens ImagePlayActivity with the same
 * address. Replies are routed by comparing threadName with the operation strings used when
 * posting.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.belsabex.framework.net.NetMessageInfo;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseFragment;
import com.belsabex.safetyfirecontrolsystemandroid.bean.AlarmCenterMsgDetailBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.PlanePictureBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.QueryFileBean;
import com.belsabex.safetyfirecontrolsystemandroid.net.PackagePostData;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.ImagePlayActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.alarmCenter.AlarmMsgDetailActivity;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * Lint flags fragments with a non-default constructor, because the system recreates fragments
 * through the no-argument one. In that case mActivity is filled in by onAttach instead.
 */
@SuppressLint("ValidFragment")
public class AlarmDetailPlanePicFragment extends BaseFragment {
    @BindView(R.id.alarm_detail_plane_picture)
    ImageView mPic;
    /**
     * Stays null until the file query finishes, so taps made before then are ignored.
     */
    private String mUrl;
    /**
     * Supplies the alarm detail in onCreateView and is the context for the viewer intent. It is
     * set by the constructor or by onAttach.
     */
    AlarmMsgDetailActivity mActivity;

    public AlarmDetailPlanePicFragment(){
    }

    @SuppressLint("ValidFragment")
    public AlarmDetailPlanePicFragment(AlarmMsgDetailActivity activity){
        mActivity = activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an AlarmMsgDetailActivity host replaces the reference; any other context keeps the
        // constructor's value.
        if (context instanceof AlarmMsgDetailActivity) {
            mActivity=(AlarmMsgDetailActivity) context;
        }
    }
    Unbinder unbinder;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alarm_detail_plane_picture, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Starts the request chain as soon as the view is inflated, so mActivity must already be
        // set here.
        queryPlanePic(mActivity.getDetail());

        mPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(mUrl)) {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, ImagePlayActivity.class);
                    intent.putExtra("url", mUrl);
                    startActivity(intent);
                }
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
    }

    public void queryPlanePic(AlarmCenterMsgDetailBean.Detail detail){
        if (detail == null||detail.unitId == null||detail.belongBuild == null|| detail.belongFloor== null){
            return;
        }
        String op = "oms/map/queryPlanarGraph";
        showProgressHUD(op);
        netPost(op,
                PackagePostData.getConnectService(detail.unitId+"_"+detail.belongBuild +"_"+detail.belongFloor),
                PlanePictureBean.class);
    }

    /**
     * The empty body means an error from either request changes nothing in this fragment.
     */
    @Override
    public void uiError(NetMessageInfo info) {

    }
    @Override
    public void uiSuccess(NetMessageInfo info) {
        super.uiSuccess(info);
        // First step only: the file query is started from here and answered in uiFinish.
        if ("oms/map/queryPlanarGraph".equals(info.threadName)){
            PlanePictureBean responsebean = (PlanePictureBean) info.responsebean;
            if (responsebean !=  null && responsebean.dataDetail !=  null){
                queryPlanePictureUrl(responsebean.dataDetail.planarGraphMD5);
            }
        }
    }

    /**
     * Second step, sent with netPostFile and without a progress HUD. Its reply is matched under
     * "fs/index/queryFile".
     */
    private void queryPlanePictureUrl(String planarGraphMD5) {
        netPostFile("fs/index/queryFile", PackagePostData.getPlanePicturePath(planarGraphMD5), QueryFileBean.class);
    }

    @Override
    public void uiFailure(NetMessageInfo info) {
        super.uiFailure(info);
    }

    @Override
    public void uiFinish(NetMessageInfo info) {
        super.uiFinish(info);
        // The file reply is handled on finish, not on success, and only when a bean came back.
        if ("fs/index/queryFile".equals(info.threadName)){
            QueryFileBean responsebean = (QueryFileBean) info.responsebean;
            if (responsebean != null){
                // Stored before loading so that the click handler opens exactly the image shown.
                mUrl = "https://files.example:8001/fs/img/" + responsebean.path;
                // Glide.with(this) ties the load to this fragment's lifecycle.
                Glide.with(this).load(mUrl).into(mPic);
            }
        }
    }

    @Override
    public void uiCancel(String threadName) {
        super.uiCancel(threadName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
