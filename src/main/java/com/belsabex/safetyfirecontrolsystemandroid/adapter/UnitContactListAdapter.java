/*
 * Binds each contact to a row with its name, phone and a type label. The label is found by
 * matching the contact's userType against each code, parsed as an integer, in a separate list of
 * code and name pairs.
 */
package com.belsabex.safetyfirecontrolsystemandroid.adapter;

import android.support.annotation.NonNull;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.ContactModel;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.EleInfoModel;

import java.util.ArrayList;
import java.util.List;

public class UnitContactListAdapter extends BaseQuickAdapter<ContactModel, BaseViewHolder> {
    private List<EleInfoModel> unitContactTypeList = new ArrayList<>();

    /**
     * Keeps the given type list by reference rather than copying it. It may be null, in which case
     * every type label stays empty.
     */
    public UnitContactListAdapter(List<ContactModel> data, List<EleInfoModel> cntactTypeList) {
        super(R.layout.unit_contact_list_item, data);
        this.unitContactTypeList = cntactTypeList;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ContactModel item) {
        helper.setText(R.id.tv_user_name, item.name);
        helper.setText(R.id.tv_telephone, item.phone);
        TextView tvType = helper.getView(R.id.tv_type);
        // Cleared first, so a recycled row never keeps the previous contact's label.
        tvType.setText("");
        // Every code must parse as an integer. When several codes match the last one wins. With no
        // match, tvType is left empty.
        if (unitContactTypeList != null && unitContactTypeList.size() > 0) {
            for (int i = 0; i < unitContactTypeList.size(); i++) {
                if (item.userType == Integer.valueOf(unitContactTypeList.get(i).code)) {
                    tvType.setText(unitContactTypeList.get(i).name);
                }
            }
        } else {
            tvType.setText("");
        }
    }
}
