/*
 * Connects the annotated fields and click handlers of FireDeviceDetailActivity to views under a
 * root view. The one-argument constructor uses the window's decor view as that root. The other
 * constructor looks up each id, checks its type and stores the view on the target. Four rows get
 * click listeners that call the matching handler, and those views are kept so unbind can remove
 * the listeners. unbind clears everything and may run only once.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.alpha.QMUIAlphaLinearLayout;

public class FireDeviceDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then serves as the sign that the bindings are gone.
     */
    private FireDeviceDetailActivity target;

    /**
     * Kept only so unbind can remove the click listeners set in the constructor.
     */
    private View viewLinDeviceType;
    private View viewLinDeviceModel;
    private View viewLinBuildings;
    private View viewIvScan;

    @UiThread
    public FireDeviceDetailActivity_ViewBinding(FireDeviceDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FireDeviceDetailActivity_ViewBinding(final FireDeviceDetailActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view is not of the given type. The quoted text names
        // the field in that error.
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", IOTUITopBar.class);
        target.llTopbar = Utils.findRequiredViewAsType(source, R.id.ll_topbar, "field 'llTopbar'", LinearLayout.class);
        target.etDeviceName = Utils.findRequiredViewAsType(source, R.id.et_device_name, "field 'etDeviceName'", EditText.class);
        target.tvDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'tvDeviceType'", TextView.class);
        // The view is found and then cast as two steps because the same view is needed for the
        // field and for the listener.
        view = Utils.findRequiredView(source, R.id.lin_device_type, "field 'linDeviceType' and method 'onLinDeviceTypeClicked'");
        target.linDeviceType = Utils.castView(view, R.id.lin_device_type, "field 'linDeviceType'", QMUIAlphaLinearLayout.class);
        viewLinDeviceType = view;
        // The debouncing listener drops repeated taps that come in quick succession, so one burst
        // of taps opens only one sheet.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLinDeviceTypeClicked();
            }
        });
        target.tvDeviceModel = Utils.findRequiredViewAsType(source, R.id.tv_device_model, "field 'tvDeviceModel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_device_model, "field 'linDeviceModel' and method 'onLinDeviceModelClicked'");
        target.linDeviceModel = Utils.castView(view, R.id.lin_device_model, "field 'linDeviceModel'", QMUIAlphaLinearLayout.class);
        viewLinDeviceModel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLinDeviceModelClicked();
            }
        });
        target.etDeviceSerialNumber = Utils.findRequiredViewAsType(source, R.id.et_device_serial_number, "field 'etDeviceSerialNumber'", EditText.class);
        target.tvBuildings = Utils.findRequiredViewAsType(source, R.id.tv_buildings, "field 'tvBuildings'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_buildings, "field 'linBuildings' and method 'onLinBuildingsClicked'");
        target.linBuildings = Utils.castView(view, R.id.lin_buildings, "field 'linBuildings'", QMUIAlphaLinearLayout.class);
        viewLinBuildings = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLinBuildingsClicked();
            }
        });
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        // The scan icon is wired to onViewClicked, the handler that asks for camera permission.
        view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
        target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
        viewIvScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FireDeviceDetailActivity target = this.target;
        // A second call fails here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbar = null;
        target.llTopbar = null;
        target.etDeviceName = null;
        target.tvDeviceType = null;
        target.linDeviceType = null;
        target.tvDeviceModel = null;
        target.linDeviceModel = null;
        target.etDeviceSerialNumber = null;
        target.tvBuildings = null;
        target.linBuildings = null;
        target.etAddress = null;
        target.ivScan = null;

        // Removing the listeners releases the anonymous handlers, which hold references to the
        // activity.
        viewLinDeviceType.setOnClickListener(null);
        viewLinDeviceType = null;
        viewLinDeviceModel.setOnClickListener(null);
        viewLinDeviceModel = null;
        viewLinBuildings.setOnClickListener(null);
        viewLinBuildings = null;
        viewIvScan.setOnClickListener(null);
        viewIvScan = null;
    }
}
