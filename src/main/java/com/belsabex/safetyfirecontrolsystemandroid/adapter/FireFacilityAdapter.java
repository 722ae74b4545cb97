/*
 * Lists PartRelation items, putting only each item's partName into tv_name of the
 * fire_facility_list_item layout.
 */
package com.belsabex.safetyfirecontrolsystemandroid.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.PartRelation;

import java.util.List;

public class FireFacilityAdapter  extends BaseQuickAdapter<PartRelation,BaseViewHolder> {
    public FireFacilityAdapter(@Nullable List<PartRelation> data) {
        super(R.layout.fire_facility_list_item, data);
    }

    /**
     * A null partName shows as empty text, because TextView treats null text as empty.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder holder, PartRelation item) {
        //消防设施列表展示
        holder.setText(R.id.tv_name, item.partName);
    }
}
