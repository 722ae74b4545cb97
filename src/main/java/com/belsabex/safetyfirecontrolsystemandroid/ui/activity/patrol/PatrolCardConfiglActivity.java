/*
 * Shows one patrol point, loaded by the uniqueId extra of the launching intent: its name,
 * building, area, linked fire facilities and patrol card number. It also lets the user scan a card
 * to bind it to the point or to replace the current one. onResume queries the point, and uiSuccess
 * stores the reply in mDetail for showDetailInfo to render. The scan and switch buttons both open
 * ScanActivity for a result. On RESULT_OK the scanned string is posted as the new card number, and
 * that reply shows a toast and re-queries the point.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.patrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsabex.framework.net.BaseBean;
import com.belsabex.framework.net.NetMessageInfo;
import com.belsabex.framework.utils.Logs;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.adapter.FireFacilityAdapter;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.belsabex.safetyfirecontrolsystemandroid.bean.PatrolPortQueryBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.PartRelation;
import com.belsabex.safetyfirecontrolsystemandroid.net.PackagePostData;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.device.ScanActivity;
import com.belsabex.safetyfirecontrolsystemandroid.widget.MyLoadMoreView;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class PatrolCardConfiglActivity extends BaseActivity {
    private static final String TAG = "PatrolCardConfiglActivity";
    /**
     * Request code for ScanActivity, checked in onActivityResult to recognise the scan result.
     */
    private static final int REQ_SCAN = 101;

    @BindView(R.id.topbar)
    IOTUITopBar topbar;
    @BindView(R.id.ll_topbar)
    LinearLayout llTopbar;

    @BindView(R.id.scan_card)
    TextView mScanCard;
    @BindView(R.id.switch_patrol_card)
    TextView mSwitchPatrolCard;

    @BindView(R.id.patrol_facility_list)
    RecyclerView mRecyclerView;
    private FireFacilityAdapter mAdapter;

    @BindView(R.id.patrol_point_name)
    TextView mPatrolPointName;
    @BindView(R.id.patrol_area_belong)
    TextView mAreaBelong;
    @BindView(R.id.patrol_detail_place)
    TextView mDetailPlace;
    @BindView(R.id.patrol_card_number)
    TextView mCardNumber;

    /**
     * The last point loaded by queryById. It stays null until a successful reply arrives, and
     * while it is null, scanning and the card update do nothing.
     */
    PatrolPortQueryBean.Detail mDetail;

    /**
     * Shared with FireFacilityAdapter, so setListData's changes here are what the list shows.
     */
    private List<PartRelation> mData = new ArrayList<>();

    private void requestData() {
        queryPatrolPointInfo();
    }

    /**
     * Also runs on return from ScanActivity, after onActivityResult. The point is therefore
     * re-queried alongside any card update, and again when the update reply arrives.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try{
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_patrol_card_config);
            ButterKnife.bind(this);
            QMUIStatusBarHelper.translucent(this);// 沉浸式状态栏
            llTopbar.setBackgroundColor(getResources().getColor(R.color.color_white));
            QMUIStatusBarHelper.setStatusBarLightMode(this);// 状态栏字体深色

            initView();
            initAdapter();
        }catch(Exception e){
            Logs.e(TAG, "fatal:"+e.toString());
        }
    }

    @Override
    public void uiSuccess(NetMessageInfo netmessageInfo) {
        try{
            super.uiSuccess(netmessageInfo);
            if ( "business-enquery/potrl/patrolPort/queryById".equals(netmessageInfo.threadName)) {
                PatrolPortQueryBean beanResult = (PatrolPortQueryBean) netmessageInfo.responsebean;
                // A null bean or detail leaves the previously shown point on screen.
                if (beanResult != null && beanResult.dataDetail != null) {
                    mDetail = beanResult.dataDetail;
                    showDetailInfo();
                }
            } else if ("business-enquery/potrl/patrolCardNo/update".equals(netmessageInfo.threadName)) {
                if (netmessageInfo.responsebean != null) {
                    Toast.makeText(this, netmessageInfo.responsebean.returnMsg, Toast.LENGTH_SHORT).show();
                }
                requestData();
            }
        }catch (Exception e){
            Logs.e(TAG, "fatal:"+e);
        }
    }

    private void showDetailInfo() {
        if (mDetail == null) {
            return;
        }

        mPatrolPointName.setText(mDetail.pointName);
        mAreaBelong.setText(mDetail.buildName);
        mDetailPlace.setText(mDetail.areaFullName);
        setListData(mDetail.partRelations);
        // TextUtils.isEmpty treats both null and "" as no card. In that case the scan button is
        // shown and the number is blanked; otherwise the switch button and the stored number are
        // shown.
        if (TextUtils.isEmpty(mDetail.patrolCardNo)) {
            mScanCard.setVisibility(View.VISIBLE);
            mSwitchPatrolCard.setVisibility(View.GONE);
            mCardNumber.setText("");
        } else {
            mScanCard.setVisibility(View.GONE);
            mSwitchPatrolCard.setVisibility(View.VISIBLE);
            mCardNumber.setText(mDetail.patrolCardNo);
        }
    }

    /**
     * Replaces the whole facility list with the point's partRelations. A null list keeps the old
     * rows.
     */
    private void setListData(List<PartRelation> list) {
        if (list == null) {
            return;
        }
        mData.clear();
        mData.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void uiFinish(NetMessageInfo netmessageInfo) {
        super.uiFinish(netmessageInfo);
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new FireFacilityAdapter(mData);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Reads the uniqueId extra on each call, so every refresh queries the same point the screen
     * was opened for.
     */
    private void queryPatrolPointInfo() {
        showProgressHUD("business-enquery/potrl/patrolPort/queryById");
        netPost("business-enquery/potrl/patrolPort/queryById",
                PackagePostData.patrolPortQueryById(getIntent().getStringExtra("uniqueId")), PatrolPortQueryBean.class);
    }

    private void initView() {
        //初始化顶部栏
        topbar.setBackgroundDividerEnabled(false);
        this.addCenter(topbar, getResources().getString(R.string.patrol_card_config));
        this.topbar.addRightTextButton("", R.id.topbar_right_text_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        this.topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PatrolCardConfiglActivity.this.finish();
            }
        });
    }

    @OnClick(R.id.scan_card)
    public void scanCard() {
        jumpToScanActivity();
    }

    /**
     * Passes the point's uniqueId along with the "type" and "id" extras that ScanActivity
     * receives.
     */
    private void jumpToScanActivity() {
        if (mDetail == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ScanActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("id", mDetail.uniqueId);
        startActivityForResult(intent, REQ_SCAN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a scan that finished with RESULT_OK for REQ_SCAN is used. The scanned text comes
        // from the "DATA" extra and is posted with the point's uniqueId, with no progress HUD
        // shown.
        if (requestCode == REQ_SCAN && resultCode == Activity.RESULT_OK) {
            if (mDetail != null) {
                String ret = data.getStringExtra("DATA");
                netPost("business-enquery/potrl/patrolCardNo/update",
                        PackagePostData.patrolCardNoUpdate(mDetail.uniqueId, ret), BaseBean.class);
            }
        }
    }

    /**
     * Replacing an existing card follows the same scan flow as binding the first one.
     */
    @OnClick(R.id.switch_patrol_card)
    public void switchPatrolCard(View view) {
        jumpToScanActivity();
    }
}
