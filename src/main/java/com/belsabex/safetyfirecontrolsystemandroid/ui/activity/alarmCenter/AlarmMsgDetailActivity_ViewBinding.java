/*
 * Binds the eleven view fields of AlarmMsgDetailActivity to its layout and clears them on unbind.
 * ButterKnife.bind(this) in that activity's onCreate produces this object; it binds once and may
 * be unbound once.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.alarmCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.pritania.module.iotui.widget.IOTUITopBar;

public class AlarmMsgDetailActivity_ViewBinding implements Unbinder {
    private AlarmMsgDetailActivity target;

    @UiThread
    public AlarmMsgDetailActivity_ViewBinding(AlarmMsgDetailActivity target) {
        // The decor view root lets ids be found anywhere in the activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AlarmMsgDetailActivity_ViewBinding(AlarmMsgDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another type. onCreate calls
        // setContentView before bind so that these ids exist by then.
        target.topbar = Utils.findRequiredViewAsType(source, R.id.alarm_msg_detail_topbar, "field 'topbar'", IOTUITopBar.class);
        target.llTopbar = Utils.findRequiredViewAsType(source, R.id.alarm_msg_ll_topbar, "field 'llTopbar'", LinearLayout.class);
        target.mLinkedVedioRl = Utils.findRequiredViewAsType(source, R.id.alarm_msg_linked_video, "field 'mLinkedVedioRl'", RelativeLayout.class);
        target.mPlanePicRl = Utils.findRequiredViewAsType(source, R.id.alarm_msg_plane_pic, "field 'mPlanePicRl'", RelativeLayout.class);
        target.mBaseInfoTv = Utils.findRequiredViewAsType(source, R.id.alarm_base_info_tv, "field 'mBaseInfoTv'", TextView.class);
        target.mBaseInfoImg = Utils.findRequiredViewAsType(source, R.id.alarm_base_info_img, "field 'mBaseInfoImg'", ImageView.class);
        target.mLinkedVedioTv = Utils.findRequiredViewAsType(source, R.id.alarm_linked_vedio_tv, "field 'mLinkedVedioTv'", TextView.class);
        target.mLinkedVedioImg = Utils.findRequiredViewAsType(source, R.id.alarm_linked_vedio_img, "field 'mLinkedVedioImg'", ImageView.class);
        target.mPlanePicTv = Utils.findRequiredViewAsType(source, R.id.plane_pic_tv, "field 'mPlanePicTv'", TextView.class);
        target.mPlanePicImg = Utils.findRequiredViewAsType(source, R.id.alarm_plane_pic_img, "field 'mPlanePicImg'", ImageView.class);
        // The process button is required even though showProcessBtn may hide it later, so it must
        // stay in the layout.
        target.mProcessImmediatlyTv = Utils.findRequiredViewAsType(source, R.id.alarm_msg_process_immediatly_tv, "field 'mProcessImmediatlyTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlarmMsgDetailActivity target = this.target;
        // Calling unbind a second time throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the views; any later use of them in the activity would hit
        // null.
        target.topbar = null;
        target.llTopbar = null;
        target.mLinkedVedioRl = null;
        target.mPlanePicRl = null;
        target.mBaseInfoTv = null;
        target.mBaseInfoImg = null;
        target.mLinkedVedioTv = null;
        target.mLinkedVedioImg = null;
        target.mPlanePicTv = null;
        target.mPlanePicImg = null;
        target.mProcessImmediatlyTv = null;
    }
}
