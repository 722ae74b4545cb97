/*
 * Shows each DeviceInfoModel as a row with its device name and its imei after the fixed label
 * "序列号： ".
 */
package com.belsabex.safetyfirecontrolsystemandroid.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.DeviceInfoModel;

import java.util.List;

public class DeviceListAdapter extends BaseQuickAdapter<DeviceInfoModel, BaseViewHolder> {

    public DeviceListAdapter(List<DeviceInfoModel> data) {
        super(R.layout.device_list_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DeviceInfoModel item) {
        helper.setText(R.id.tv_device_name, item.deviceName);
        // The label and imei are joined as a string, so a null imei shows as "序列号： null".
        helper.setText(R.id.tv_device_imei, "序列号： " + item.imei);
    }


}
