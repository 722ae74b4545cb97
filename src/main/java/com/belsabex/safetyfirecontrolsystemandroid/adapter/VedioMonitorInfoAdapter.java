/*
 * Shows each video monitor entry as a row, with its title as the device name and its subtitle as
 * the location.
 */
package com.belsabex.safetyfirecontrolsystemandroid.adapter;

import android.support.annotation.NonNull;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.VedioMonitorInfo;

import java.util.List;

public class VedioMonitorInfoAdapter extends BaseQuickAdapter<VedioMonitorInfo, BaseViewHolder> {
    private static final String TAG = "VedioMonitorInfoAdapter";

    public VedioMonitorInfoAdapter(List<VedioMonitorInfo> data) {
        super(R.layout.vedio_monitor_list_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VedioMonitorInfo item) {
        // The views are fetched by id from the helper and cast to TextView before the two strings
        // are set.
        TextView tvDeviceName = (TextView) (helper.getView(R.id.tv_device_name));
        TextView tvDeviceLoc = (TextView) (helper.getView(R.id.tv_device_location));
        tvDeviceName.setText(item.title);
        tvDeviceLoc.setText(item.subTitle);
    }
}
