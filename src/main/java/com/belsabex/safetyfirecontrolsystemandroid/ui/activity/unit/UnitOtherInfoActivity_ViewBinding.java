/*
 * Connects UnitOtherInfoActivity's annotated view fields to views in its layout by id, and
 * attaches click listeners on three rows that call the activity's picker handlers. The
 * constructors do all lookups at once and fail immediately if a required view is missing. unbind
 * reverses that work: it clears every view field, detaches the three listeners and refuses a
 * second call.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.unit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.pritania.module.iotui.widget.IOTUITopBar;

public class UnitOtherInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets it to null, and that null also marks the
     * binding as already cleared.
     */
    private UnitOtherInfoActivity target;

    /**
     * The clickable rows are kept so that unbind can detach their listeners.
     */
    private View viewEconomicOwnership;
    private View viewUnitSetUpTime;
    private View viewGasType;

    @UiThread
    public UnitOtherInfoActivity_ViewBinding(UnitOtherInfoActivity target) {
        // Uses the window's decor view as the lookup root so the whole activity layout is
        // searched; setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UnitOtherInfoActivity_ViewBinding(final UnitOtherInfoActivity target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the id is absent or the view has another type; the description
        // string is used only in that error message.
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", IOTUITopBar.class);
        target.llTopbar = Utils.findRequiredViewAsType(source, R.id.ll_topbar, "field 'llTopbar'", LinearLayout.class);
        target.etOrganizationCode = Utils.findRequiredViewAsType(source, R.id.et_organization_code, "field 'etOrganizationCode'", EditText.class);
        target.etUnitCode = Utils.findRequiredViewAsType(source, R.id.et_unit_code, "field 'etUnitCode'", EditText.class);
        target.etSuperiorUnit = Utils.findRequiredViewAsType(source, R.id.et_superior_unit, "field 'etSuperiorUnit'", EditText.class);
        target.etPostalCode = Utils.findRequiredViewAsType(source, R.id.et_postal_code, "field 'etPostalCode'", EditText.class);
        target.etUnitPhone = Utils.findRequiredViewAsType(source, R.id.et_unit_phone, "field 'etUnitPhone'", EditText.class);
        target.etUnitFax = Utils.findRequiredViewAsType(source, R.id.et_unit_fax, "field 'etUnitFax'", EditText.class);
        target.etEMail = Utils.findRequiredViewAsType(source, R.id.et_e_mail, "field 'etEMail'", EditText.class);
        target.etMaxBusinessCount = Utils.findRequiredViewAsType(source, R.id.et_max_business_count, "field 'etMaxBusinessCount'", EditText.class);
        target.tvEconomicOwnership = Utils.findRequiredViewAsType(source, R.id.tv_economic_ownership, "field 'tvEconomicOwnership'", TextView.class);
        target.tvUnitSetUpTime = Utils.findRequiredViewAsType(source, R.id.tv_unit_set_up_time, "field 'tvUnitSetUpTime'", TextView.class);
        target.etFixedAssets = Utils.findRequiredViewAsType(source, R.id.et_fixed_assets, "field 'etFixedAssets'", EditText.class);
        target.etStaffCount = Utils.findRequiredViewAsType(source, R.id.et_staff_count, "field 'etStaffCount'", EditText.class);
        target.etAreaCovered = Utils.findRequiredViewAsType(source, R.id.et_area_covered, "field 'etAreaCovered'", EditText.class);
        target.etBuiltUpArea = Utils.findRequiredViewAsType(source, R.id.et_built_up_area, "field 'etBuiltUpArea'", EditText.class);
        target.etFireControl = Utils.findRequiredViewAsType(source, R.id.et_fire_control, "field 'etFireControl'", EditText.class);
        target.tvGasType = Utils.findRequiredViewAsType(source, R.id.tv_gas_type, "field 'tvGasType'", TextView.class);
        // Clickable rows only need to be present, not of a given type; the string names the
        // handler for the error message.
        view = Utils.findRequiredView(source, R.id.lin_economic_ownership, "method 'onLinEconomicOwnershipClicked'");
        viewEconomicOwnership = view;
        // The debouncing listener ignores a repeat tap that arrives before the previous one has
        // been handled, so a double tap does not open two sheets.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onLinEconomicOwnershipClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_unit_set_up_time, "method 'onLinUnitSetUpTimeClicked'");
        viewUnitSetUpTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onLinUnitSetUpTimeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_gas_type, "method 'onLinGasTypeClicked'");
        viewGasType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onLinGasTypeClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UnitOtherInfoActivity target = this.target;
        // A second unbind fails here rather than silently nulling already cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so even if a later step throws, the binding counts as
        // unbound.
        this.target = null;

        // Nulling each view field removes the activity's references to views from the discarded
        // layout.
        target.topbar = null;
        target.llTopbar = null;
        target.etOrganizationCode = null;
        target.etUnitCode = null;
        target.etSuperiorUnit = null;
        target.etPostalCode = null;
        target.etUnitPhone = null;
        target.etUnitFax = null;
        target.etEMail = null;
        target.etMaxBusinessCount = null;
        target.tvEconomicOwnership = null;
        target.tvUnitSetUpTime = null;
        target.etFixedAssets = null;
        target.etStaffCount = null;
        target.etAreaCovered = null;
        target.etBuiltUpArea = null;
        target.etFireControl = null;
        target.tvGasType = null;

        // Each listener captures the target, so it is detached as well as dropped, leaving the row
        // views holding no reference to the activity.
        viewEconomicOwnership.setOnClickListener(null);
        viewEconomicOwnership = null;
        viewUnitSetUpTime.setOnClickListener(null);
        viewUnitSetUpTime = null;
        viewGasType.setOnClickListener(null);
        viewGasType = null;
    }
}
