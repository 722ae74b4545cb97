/*
 * Lists maintenance work orders, each row showing name, start time, status, type and current
 * handler. The status and type arrive as ints and are turned into display names through two lookup
 * lists that initElementModelInfo fills and then redraws all rows. Before that call, or when a
 * code has no entry, those two fields show an empty string.
 */
package com.belsabex.safetyfirecontrolsystemandroid.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.EleInfoModel;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.MaintenanceWorkOrderInfo;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceInfoAdapter extends BaseQuickAdapter<MaintenanceWorkOrderInfo, BaseViewHolder> {

    static private final String TAG="MaintenanceInfoAdapter";
    /**
     * Lookup tables whose entries hold the code as a string. It is compared with String.valueOf of
     * the int code.
     */
    private List<EleInfoModel> allStatusesList =new ArrayList<>();
    private List<EleInfoModel> allWorkOrderTypesList =new ArrayList<>();
    public MaintenanceInfoAdapter(@Nullable List<MaintenanceWorkOrderInfo> data) {
        super(R.layout.maintenance_info_list_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MaintenanceWorkOrderInfo item) {
        TextView title = (TextView)helper.getView(R.id.maintenance_info_title);
        TextView handle= (TextView)helper.getView(R.id.maintenance_info_handle);
        TextView time= (TextView)helper.getView(R.id.maintenance_info_time);
        TextView maintenance_type=(TextView)helper.getView(R.id.maintenance_type);
        TextView current_processor=(TextView)helper.getView(R.id.maintenance_current_processor);

        title.setText(item.workOrderName);
        // The start time is shown as the model already holds it, with no formatting.
        time.setText(item.workOrderStartTime);
        handle.setText(getStatus(item.workOrderStatus));
        String workOrderTypeValue=getWorkOrderType(item.workOrderType);
        maintenance_type.setText(workOrderTypeValue);
        current_processor.setText(item.nextNodeOnlyHandleUserName);

    }
    /**
     * Linear scan where the first entry whose code equals the decimal text of type wins. For
     * example, type 3 matches code "3" but not "03". A miss returns "".
     */
    private String getWorkOrderType(int type){
        String value="";
        for(EleInfoModel item:allWorkOrderTypesList){
            if(String.valueOf(type).equals(item.code)){
                return item.name;
            }
        }
        return value;
    }
    /**
     * The same first-match scan as getWorkOrderType, over the status table.
     */
    private String getStatus(int status){
        String value="";
        for(EleInfoModel item: allStatusesList){
            if(String.valueOf(status).equals(item.code)){
                return item.name;
            }
        }
        return value;
    }
    /**
     * Appends and never clears, so a second call adds duplicates behind the first entries, and
     * those first entries still win the lookup. Null lists are ignored. notifyDataSetChanged
     * rebinds visible rows so the names appear.
     */
    public void initElementModelInfo(List<EleInfoModel> statuses, List<EleInfoModel> workOrders){
        if(statuses!=null){
            allStatusesList.addAll(statuses);
        }
        if(workOrders!=null){
            allWorkOrderTypesList.addAll(workOrders);
        }
        notifyDataSetChanged();
    }
}
