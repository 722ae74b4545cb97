/*
 * Shows analog readings with their current and reference values. A unit string is appended to
 * both, looked up from an EleInfoModel list supplied at construction.
 */
package com.belsabex.safetyfirecontrolsystemandroid.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.AnalogInfos;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.EleInfoModel;

import java.util.ArrayList;
import java.util.List;

public class DataMonitorOpenAdapter extends BaseQuickAdapter<AnalogInfos, BaseViewHolder> {
    private List<EleInfoModel> analogList =new ArrayList<>();

    /**
     * The unit list is copied once. If it is null or empty, no units are ever shown.
     */
    public DataMonitorOpenAdapter(List<AnalogInfos> data , List<EleInfoModel> analogList) {
        super(R.layout.data_monitor_list_open_item, data);
        if (null != analogList && analogList.size()>0) {
            this.analogList.addAll(analogList);
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AnalogInfos item) {
        helper.setText(R.id.tv_name,item.analogName);
        helper.setText(R.id.tv_channel,"--");
        String company = "";
        // Scans every entry without stopping, so the last entry whose code equals analogCode
        // supplies its parent as the unit. With no match the unit is blank. analogCode must be
        // non-null.
        for(int y =0;y<analogList.size();y++){
            if(item.analogCode.equals(analogList.get(y).code)){
                company = analogList.get(y).parent;
            }
        }
        // For example, value 12 with unit V produces 当前值（12V）.
        helper.setText(R.id.tv_current_value,"当前值（"+item.value+company+"）");
        helper.setText(R.id.tv_reference_value,"参考值："+item.ruleValue+company);

    }
}
