/*
 * Fills MineFragment's eight view fields from the inflated root and routes taps on four of them to
 * the fragment's no-argument click handlers. The constructor is reached through ButterKnife.bind
 * in onCreateView. unbind, called from onDestroyView, clears the same fields and listeners in one
 * pass and may run only once.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaLinearLayout;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * unbind clears this first, so a null here marks the bindings as already released.
     */
    private MineFragment target;

    /**
     * The same four views as linTop, linChangePassword, linHelp and linAbout. They are held
     * separately so unbind can detach their listeners after the fragment's copies are cleared.
     */
    private View view7f08028a;
    private View view7f080108;
    private View view7f08011b;
    private View view7f080094;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        // lin_top is both a field and a click target, so a single lookup feeds the cast field, the
        // stored reference and the listener.
        view = Utils.findRequiredView(source, R.id.lin_top, "field 'linTop' and method 'onLinTopClicked'");
        target.linTop = Utils.castView(view, R.id.lin_top, "field 'linTop'", LinearLayout.class);
        view7f08028a = view;
        // The debouncing listener ignores repeat taps until its posted re-enable runs, so a double
        // tap starts the personal home page once. doClick discards the view because
        // onLinTopClicked takes no argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onLinTopClicked();
            }
        });
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.lin_change_password, "field 'linChangePassword' and method 'onLinChangePasswordClicked'");
        target.linChangePassword = Utils.castView(view, R.id.lin_change_password, "field 'linChangePassword'", QMUIAlphaLinearLayout.class);
        view7f080108 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onLinChangePasswordClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_help, "field 'linHelp' and method 'onLinHelpClicked'");
        target.linHelp = Utils.castView(view, R.id.lin_help, "field 'linHelp'", QMUIAlphaLinearLayout.class);
        view7f08011b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onLinHelpClicked();
            }
        });
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_about, "field 'linAbout' and method 'onLinAboutClicked'");
        target.linAbout = Utils.castView(view, R.id.lin_about, "field 'linAbout'", QMUIAlphaLinearLayout.class);
        view7f080094 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onLinAboutClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MineFragment target = this.target;
        // A second call throws rather than nulling fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvUserName = null;
        target.tvAccount = null;
        target.linTop = null;
        target.ivAvatar = null;
        target.linChangePassword = null;
        target.linHelp = null;
        target.tvVersion = null;
        target.linAbout = null;
        // Listener removal goes through the stored references because the fragment's copies of
        // these views were nulled just above.
        view7f08028a.setOnClickListener(null);
        view7f08028a = null;
        view7f080108.setOnClickListener(null);
        view7f080108 = null;
        view7f08011b.setOnClickListener(null);
        view7f08011b = null;
        view7f080094.setOnClickListener(null);
        view7f080094 = null;
    }
}
