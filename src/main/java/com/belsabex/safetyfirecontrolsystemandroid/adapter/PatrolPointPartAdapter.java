/*
 * Binds each part relation's name, patrol standard, production date, expiration date and remark
 * into its own text view, with no conditions or formatting.
 */
package com.belsabex.safetyfirecontrolsystemandroid.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.PartRelation;

import java.util.List;

public class PatrolPointPartAdapter extends BaseQuickAdapter<PartRelation, BaseViewHolder> {

    public PatrolPointPartAdapter(@Nullable List<PartRelation> data) {
        super(R.layout.patrol_part_list_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PartRelation item) {
        helper.setText(R.id.patrol_part_name,item.partName);
        helper.setText(R.id.patrol_standard,item.patrolStandard);
        // The dates are shown exactly as held in the model, and no parsing or reformatting happens
        // here.
        helper.setText(R.id.production_date,item.productionDate);
        helper.setText(R.id.expiration_date,item.expirationDate);
        helper.setText(R.id.remark_msg,item.remark);
    }
}
