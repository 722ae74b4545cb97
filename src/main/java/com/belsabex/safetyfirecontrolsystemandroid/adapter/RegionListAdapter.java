/*
 * Binds each province model to a list row by showing only its name in a text view.
 */
package com.belsabex.safetyfirecontrolsystemandroid.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.ProvinceModel;

import java.util.List;

public class RegionListAdapter extends BaseQuickAdapter<ProvinceModel, BaseViewHolder> {


    public RegionListAdapter(List<ProvinceModel> data) {
        super(R.layout.area_tree_list_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ProvinceModel item) {
        // The name is the only field bound; no other ProvinceModel data reaches the row.
        helper.setText(R.id.tv_name, item.name);
    }
}
