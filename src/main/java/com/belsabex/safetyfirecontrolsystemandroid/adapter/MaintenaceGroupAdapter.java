/*
 * Shows each String of the list, as is, in tv_name of the maintenance_group_list_item layout.
 */
package com.belsabex.safetyfirecontrolsystemandroid.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsabex.safetyfirecontrolsystemandroid.R;

import java.util.List;

public class MaintenaceGroupAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MaintenaceGroupAdapter(List<String> data) {
        super(R.layout.maintenance_group_list_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
    }
}
