/*
 * Shows each string in its data list as one row of the data-monitor search list layout.
 */
package com.belsabex.safetyfirecontrolsystemandroid.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsabex.safetyfirecontrolsystemandroid.R;

import java.util.List;

public class DataMonitorSearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DataMonitorSearchAdapter(List<String> data) {
        super(R.layout.data_monitor_search_list_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name,item);
    }
}
