/*
 * Fills one row per unit with its name, area path and device totals, plus two alarm counts. Their
 * source depends on the logged-in user's type: for types 4 and 5 every row shows the same counts
 * set through setAlarmInfo, and for other types each row shows its own unit's warning statistics.
 */
package com.belsabex.safetyfirecontrolsystemandroid.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsabex.safetyfirecontrolsystemandroid.App;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.UnitModel;

import java.util.List;

public class UnitMonitorListAdapter extends BaseQuickAdapter<UnitModel, BaseViewHolder> {
    private int alarmCount = 0;
    private int noDealAlarmCount = 0;

    public UnitMonitorListAdapter(List<UnitModel> data) {
        super(R.layout.unit_monitor_list_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UnitModel item) {
        helper.setText(R.id.tv_unit_name, item.unitName);
        // Area names are joined with slashes; for example North, Zone2 and B1 give North/Zone2/B1.
        helper.setText(R.id.tv_location, item.firstAreaName + "/" + item.secondAreaName + "/" + item.thirdAreaName);
        // Appending an empty string turns each count into text, so it is not read as a string
        // resource id.
        helper.setText(R.id.tv_device_total, item.deviceStatisticsInfo.deviceAccessTotal + "");
        helper.setText(R.id.tv_total_faults, item.deviceStatisticsInfo.deviceExceptionTotal + "");
        helper.setText(R.id.tv_offline_device, item.deviceStatisticsInfo.deviceOffLineTotal + "");
        // With no logged-in user info neither alarm field is set, so a recycled row keeps its
        // earlier values.
        if (App.USER_INFO != null && App.USER_INFO.userInfo != null) {
            if (App.USER_INFO.userInfo.userType == 4 || App.USER_INFO.userInfo.userType == 5) {
                helper.setText(R.id.tv_today_alarm, alarmCount + "");
                helper.setText(R.id.tv_untreated_alarm, noDealAlarmCount + "");
            } else {
                helper.setText(R.id.tv_today_alarm, item.deviceWarnStatisticsInfo.deviceWarnCountOfToDay + "");
                helper.setText(R.id.tv_untreated_alarm, item.deviceWarnStatisticsInfo.deviceWarnCountOfNotDeal + "");
            }
        }
    }

    /**
     * Only stores the counts; rows already bound keep the old numbers until they are bound again.
     */
    public void setAlarmInfo(int alarmCount, int noDealAlarmCount) {
        this.alarmCount = alarmCount;
        this.noDealAlarmCount = noDealAlarmCount;
    }
}
