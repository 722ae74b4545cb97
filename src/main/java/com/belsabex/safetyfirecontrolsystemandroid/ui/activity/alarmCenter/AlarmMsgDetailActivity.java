/*
 * Shows one alarm message in three switchable tabs (base info, linked video and plane picture),
 * each a fragment in one container, plus actions that post device commands. onCreate sets the
 * layout, binds views, styles the status bar and calls initView, which opens the base-info
 * fragment. Tab clicks restyle the titles with showFragTitle, then swap fragments with
 * choiceFragemnt. That method first hides every fragment found by tag, then adds or shows the
 * chosen one. The alarm detail is kept in mDetail through setDetail, and the erasure and reset
 * dialogs and showProcessBtn read it when they run.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.alarmCenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsabex.framework.net.NetMessageInfo;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.belsabex.safetyfirecontrolsystemandroid.bean.AlarmCenterMsgDetailBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.AlarmCenterConnectServiceInfo;
import com.belsabex.safetyfirecontrolsystemandroid.net.PackagePostData;
import com.belsabex.safetyfirecontrolsystemandroid.ui.fragment.AlarmDetailBaseFragment;
import com.belsabex.safetyfirecontrolsystemandroid.ui.fragment.AlarmDetailLinkedVedioFragment;
import com.belsabex.safetyfirecontrolsystemandroid.ui.fragment.AlarmDetailPlanePicFragment;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class AlarmMsgDetailActivity extends BaseActivity{

    private static final int BASE_INFO = 0;
    private static final int LINKED_DEVIO = 1;
    private static final int PLANE_PICTURE = 2;

    @BindView(R.id.alarm_msg_detail_topbar)
    public IOTUITopBar topbar;
    @BindView(R.id.alarm_msg_ll_topbar)
    LinearLayout llTopbar;

    @BindView(R.id.alarm_msg_linked_video)
    RelativeLayout mLinkedVedioRl;
    @BindView(R.id.alarm_msg_plane_pic)
    RelativeLayout mPlanePicRl;
    @BindView(R.id.alarm_base_info_img)
    ImageView mBaseInfoImg;
    @BindView(R.id.alarm_base_info_tv)
    TextView mBaseInfoTv;
    @BindView(R.id.alarm_linked_vedio_tv)
    TextView mLinkedVedioTv;
    @BindView(R.id.alarm_linked_vedio_img)
    ImageView mLinkedVedioImg;
    @BindView(R.id.plane_pic_tv)
    TextView mPlanePicTv;
    @BindView(R.id.alarm_plane_pic_img)
    ImageView mPlanePicImg;
    @BindView(R.id.alarm_msg_process_immediatly_tv)
    TextView mProcessImmediatlyTv;

    /**
     * Assigned in initView; choiceFragemnt and hideFragments use it, so neither may run before
     * initView.
     */
    private FragmentManager mFragmentManager;
    /**
     * Reassigned by every hide or switch, so it holds only the most recently begun transaction.
     */
    private FragmentTransaction mFragmentTransaction;
    /**
     * The three fragment fields are refreshed from the manager by tag on each switch, so they
     * mirror the manager rather than own the fragments.
     */
    private AlarmDetailBaseFragment mBaseInfoFragment;
    private AlarmDetailPlanePicFragment mPlanePicFragment;
    private AlarmDetailLinkedVedioFragment mLinkedVedioFragment;
    /**
     * Null until setDetail is called; the dialogs and showProcessBtn check for null before using
     * it.
     */
    private AlarmCenterMsgDetailBean.Detail mDetail;
    /**
     * Each dialog is built on first use and reused for later taps.
     */
    private AlertDialog mDialog;
    private AlertDialog mResetDialog;

    /**
     * Only stores the detail and does not touch the process button, so showProcessBtn must run
     * afterwards for dealStatus to show.
     */
    public void setDetail(AlarmCenterMsgDetailBean.Detail detail) {
        mDetail = detail;
    }

    public AlarmCenterMsgDetailBean.Detail getDetail() {
        return mDetail;
    }

    /**
     * GONE rather than INVISIBLE, so the hidden linked-video tab takes no space; the plane-picture
     * setter below works the same way.
     */
    public void setLinkedDevioVisibility(boolean need) {
        if (need) {
            mLinkedVedioRl.setVisibility(View.VISIBLE);
        } else {
            mLinkedVedioRl.setVisibility(View.GONE);
        }
    }

    public void setPlanePictureVisibility(boolean need) {
        if (need) {
            mPlanePicRl.setVisibility(View.VISIBLE);
        } else {
            mPlanePicRl.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, which looks the views up in the
        // window, and bind must come before initView, which uses topbar.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_msg_detail);
        ButterKnife.bind(this);
        // 透明状态栏
        QMUIStatusBarHelper.translucent(this);
        // The top bar container sits under the now translucent status bar; the white background
        // pairs with the dark status-bar text set next.
        llTopbar.setBackgroundColor(getResources().getColor(R.color.color_white));
        // 设置状态栏字体为黑色
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
    }

    /**
     * Asks for confirmation, then posts an "erasure" command for the current device. The confirm
     * listener reads mDetail when tapped, not when the dialog is built, so a detail set after the
     * first show is still used. The view argument is not read.
     */
    public void reduceNoise(View view) {
        if (mDialog == null){
            mDialog = new AlertDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.sure_to_do))
                    .setNegativeButton(getResources().getString(R.string.cancel), null)
                    .setPositiveButton(getResources().getString(R.string.ensure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Without a detail or device id, confirming just closes the dialog and
                            // nothing is posted.
                            if (mDetail!=null && mDetail.deviceId!=null) {
                                String postData = PackagePostData.getConnectService("erasure",mDetail.deviceId);
                                // Erasure and reset share this endpoint; only the action string
                                // given to PackagePostData differs, and the reply is parsed as
                                // AlarmCenterConnectServiceInfo.
                                netPost("dms/devicePlatform/getConnectService", postData, AlarmCenterConnectServiceInfo.class);
                            }
                        }
                    })
                    .create();
        }
        // Prevents showing the same dialog twice on repeated taps.
        if (!mDialog.isShowing()){
            mDialog.show();
        }
    }

    /**
     * Same flow as reduceNoise, but with the "reset" action and its own dialog, so the two
     * confirmations share no state.
     */
    public void reset(View view) {
        if (mResetDialog == null){
            mResetDialog = new AlertDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.sure_to_do))
                    .setNegativeButton(getResources().getString(R.string.cancel), null)
                    .setPositiveButton(getResources().getString(R.string.ensure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (mDetail!=null && mDetail.deviceId!=null) {
                                String postData = PackagePostData.getConnectService("reset",mDetail.deviceId);
                                netPost("dms/devicePlatform/getConnectService", postData, AlarmCenterConnectServiceInfo.class);
                            }
                        }
                    })
                    .create();
        }
        if (!mResetDialog.isShowing()){
            mResetDialog.show();
        }
    }

    /**
     * Like the other ui callbacks below, this adds nothing to BaseActivity's handling.
     */
    @Override
    public void uiSuccess(NetMessageInfo msgInfo) {
        super.uiSuccess(msgInfo);
    }

    /**
     * Index 2 is the plane-picture tab; the title styling and the fragment choice must get the
     * same index to stay in step.
     */
    public void showPlanePic(View view) {
        showFragTitle(2);
        choiceFragemnt(2);
    }

    /**
     * Highlights one tab title: the chosen one becomes bold, 18sp and black, with its indicator
     * image VISIBLE. The other two drop to regular 15sp grey, and their images go INVISIBLE so
     * they keep their space. An index outside 0..2 changes nothing.
     */
    private void showFragTitle(int index) {
        switch (index) {
            case 0:
                mBaseInfoTv.setTypeface(Typeface.DEFAULT_BOLD);
                mBaseInfoTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                mBaseInfoTv.setTextColor(getResources().getColor(R.color.color_black));
                mBaseInfoImg.setVisibility(View.VISIBLE);

                mLinkedVedioTv.setTypeface(Typeface.DEFAULT);
                mLinkedVedioTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                mLinkedVedioTv.setTextColor(getResources().getColor(R.color.color_999999));
                mLinkedVedioImg.setVisibility(View.INVISIBLE);

                mPlanePicTv.setTypeface(Typeface.DEFAULT);
                mPlanePicTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                mPlanePicTv.setTextColor(getResources().getColor(R.color.color_999999));
                mPlanePicImg.setVisibility(View.INVISIBLE);
                break;
            case 1:
                mBaseInfoTv.setTypeface(Typeface.DEFAULT);
                mBaseInfoTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                mBaseInfoTv.setTextColor(getResources().getColor(R.color.color_999999));
                mBaseInfoImg.setVisibility(View.INVISIBLE);

                mLinkedVedioTv.setTypeface(Typeface.DEFAULT_BOLD);
                mLinkedVedioTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                mLinkedVedioTv.setTextColor(getResources().getColor(R.color.color_black));
                mLinkedVedioImg.setVisibility(View.VISIBLE);

                mPlanePicTv.setTypeface(Typeface.DEFAULT);
                mPlanePicTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                mPlanePicTv.setTextColor(getResources().getColor(R.color.color_999999));
                mPlanePicImg.setVisibility(View.INVISIBLE);
                break;
            case 2:
                mBaseInfoTv.setTypeface(Typeface.DEFAULT);
                mBaseInfoTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                mBaseInfoTv.setTextColor(getResources().getColor(R.color.color_999999));
                mBaseInfoImg.setVisibility(View.INVISIBLE);

                mLinkedVedioTv.setTypeface(Typeface.DEFAULT);
                mLinkedVedioTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                mLinkedVedioTv.setTextColor(getResources().getColor(R.color.color_999999));
                mLinkedVedioImg.setVisibility(View.INVISIBLE);

                mPlanePicTv.setTypeface(Typeface.DEFAULT_BOLD);
                mPlanePicTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                mPlanePicTv.setTextColor(getResources().getColor(R.color.color_black));
                mPlanePicImg.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Shows the process button for dealStatus 0 and hides it for 2. Any other status, or a null
     * detail, leaves its visibility as it was.
     */
    public void showProcessBtn() {
        if (mDetail == null) {
            return;
        }
        if (mDetail.dealStatus == 0) {
            mProcessImmediatlyTv.setVisibility(View.VISIBLE);
        } else if (mDetail.dealStatus == 2) {
            mProcessImmediatlyTv.setVisibility(View.GONE);
        }
    }

    public void showBaseInfo(View view) {
        showFragTitle(0);
        choiceFragemnt(0);
    }

    public void showLinkedVideo(View view) {
        showFragTitle(1);
        choiceFragemnt(1);
    }

    @Override
    public void uiError(NetMessageInfo msgInfo) {
        super.uiError(msgInfo);
    }

    @Override
    public void uiFailure(NetMessageInfo msgInfo) {
        super.uiFailure(msgInfo);
    }

    @Override
    public void uiFinish(NetMessageInfo msgInfo) {
        super.uiFinish(msgInfo);
    }

    @Override
    public void uiCancel(String interfaceType) {
        super.uiCancel(interfaceType);
    }

    /**
     * The top bar gets its title and back button, and the fragment manager is fetched before the
     * first choiceFragemnt(0), which needs it.
     */
    private void initView() {
        topbar.setBackgroundDividerEnabled(false);
        addCenter(topbar, getResources().getString(R.string.alarm_msg_detail));
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mFragmentManager = getSupportFragmentManager();
        choiceFragemnt(0);
    }

    /**
     * Opens the processing screen for the same alarm by passing on this activity's "id" extra; if
     * that extra is absent, -1 is forwarded.
     */
    public void processAlarmMessage(View view) {
        Intent intent = new Intent(this, AlarmMsgProcessActivity.class);
        intent.putExtra("id", getIntent().getIntExtra("id", -1));
        startActivity(intent);
    }

    /**
     * Switches the visible fragment. hideFragments commits its own transaction first. A new
     * transaction then adds the chosen fragment under its tag if the manager has none, or shows
     * the existing one. Example: the first call with 1 finds no "mLinkedVedioFragment", so it
     * creates one and adds it to alarm_detail_content; once that commit has run, later calls with
     * 1 just show it. An index outside 0..2 leaves all fragments hidden.
     */
    private void choiceFragemnt(int index) {
        hideFragments();
        mFragmentTransaction = mFragmentManager.beginTransaction();
        switch (index) {
            case 0:
                // Each tag must match between add and findFragmentByTag, here and in
                // hideFragments; a mismatch would add a new copy on every switch.
                mBaseInfoFragment = (AlarmDetailBaseFragment) mFragmentManager.findFragmentByTag("AlarmDetailBaseFragment");
                if (mBaseInfoFragment == null) {
                    // Each fragment is given this activity when it is constructed.
                    mBaseInfoFragment = new AlarmDetailBaseFragment(this);
                    mFragmentTransaction.add(R.id.alarm_detail_content, mBaseInfoFragment, "AlarmDetailBaseFragment");
                } else if (mBaseInfoFragment != null) {
                    mFragmentTransaction.show(mBaseInfoFragment);
                }
                break;
            case 1:
                mLinkedVedioFragment = (AlarmDetailLinkedVedioFragment) mFragmentManager.findFragmentByTag("mLinkedVedioFragment");
                if (mLinkedVedioFragment == null) {
                    mLinkedVedioFragment = new AlarmDetailLinkedVedioFragment(this);
                    mFragmentTransaction.add(R.id.alarm_detail_content, mLinkedVedioFragment, "mLinkedVedioFragment");
                } else if (mLinkedVedioFragment != null) {
                    mFragmentTransaction.show(mLinkedVedioFragment);
                }
                break;
            case 2:
                mPlanePicFragment = (AlarmDetailPlanePicFragment) mFragmentManager.findFragmentByTag("mPlanePicFragment");
                if (mPlanePicFragment == null) {
                    mPlanePicFragment = new AlarmDetailPlanePicFragment(this);
                    mFragmentTransaction.add(R.id.alarm_detail_content, mPlanePicFragment, "mPlanePicFragment");
                } else if (mPlanePicFragment != null) {
                    mFragmentTransaction.show(mPlanePicFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets the switch go ahead even after the activity state was
        // saved, at the cost that this change may not be restored.
        mFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Hides every fragment the manager holds under the three tags, whichever one is showing; tags
     * with no fragment yet are skipped.
     */
    private void hideFragments() {
        mFragmentTransaction = mFragmentManager.beginTransaction();
        mBaseInfoFragment = (AlarmDetailBaseFragment) mFragmentManager.findFragmentByTag("AlarmDetailBaseFragment");
        if (mBaseInfoFragment != null) {
            mFragmentTransaction.hide(mBaseInfoFragment);
        }
        mPlanePicFragment = (AlarmDetailPlanePicFragment) mFragmentManager.findFragmentByTag("mPlanePicFragment");
        if (mPlanePicFragment != null) {
            mFragmentTransaction.hide(mPlanePicFragment);
        }
        mLinkedVedioFragment = (AlarmDetailLinkedVedioFragment) mFragmentManager.findFragmentByTag("mLinkedVedioFragment");
        if (mLinkedVedioFragment != null) {
            mFragmentTransaction.hide(mLinkedVedioFragment);
        }
        // Committed separately from the add/show transaction that follows; commits run in order,
        // so the hide takes effect before the new fragment appears.
        mFragmentTransaction.commitAllowingStateLoss();
    }

}
