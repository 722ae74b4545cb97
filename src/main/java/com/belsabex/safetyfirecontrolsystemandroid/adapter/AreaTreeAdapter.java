/*
 * Binds each AreaTreeModel's name into the area tree row layout. The BaseQuickAdapter base class
 * holds the data list and calls convert for every row it binds.
 */
package com.belsabex.safetyfirecontrolsystemandroid.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.AreaTreeModel;

import java.util.List;

public class AreaTreeAdapter extends BaseQuickAdapter<AreaTreeModel, BaseViewHolder> {

    public AreaTreeAdapter(List<AreaTreeModel> data) {
        super(R.layout.area_tree_list_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AreaTreeModel item) {
        helper.setText(R.id.tv_name,item.name);
    }
}
