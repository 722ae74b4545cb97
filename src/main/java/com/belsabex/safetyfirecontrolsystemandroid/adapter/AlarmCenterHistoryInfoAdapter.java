/*
 * Renders alarm history records through BaseQuickAdapter, turning the numeric alarm type, deal
 * status and system codes into display names. The names come from three EleInfoModel lookup lists
 * that initElementModelInfo fills. Until that call the lists are empty, so those labels show
 * blank. The call then redraws all rows, so rows already shown pick up the names.
 */
package com.belsabex.safetyfirecontrolsystemandroid.adapter;

import android.support.annotation.NonNull;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsabex.safetyfirecontrolsystemandroid.App;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.AlarmHistoryInfo;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.EleInfoModel;

import java.util.ArrayList;
import java.util.List;

public class AlarmCenterHistoryInfoAdapter extends BaseQuickAdapter<AlarmHistoryInfo, BaseViewHolder> {
    private static final String TAG = "AlarmCenterHistoryInfoAdapter";
    private List<EleInfoModel> allSystemsList = new ArrayList<>();
    private List<EleInfoModel> allStatusesList = new ArrayList<>();
    private List<EleInfoModel> allAlarmTypesList = new ArrayList<>();
    public List<AlarmHistoryInfo> mList =new ArrayList<>();


    public AlarmCenterHistoryInfoAdapter(List<AlarmHistoryInfo> data) {
        super(R.layout.alarm_center_history_info_list_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AlarmHistoryInfo item) {
        TextView alarmTypeTv = helper.getView(R.id.alarm_center_info_title);
        TextView dealResultTv = helper.getView(R.id.alarm_center_info_handle);
        TextView alarmTimeTv = helper.getView(R.id.alarm_center_info_time);

        TextView nameTv = helper.getView(R.id.alarm_center_device_name);
        TextView addrTv = helper.getView(R.id.alarm_center_device_address);
        TextView systemNameTv = helper.getView(R.id.alarm_center_system_belong);
        TextView unitNameTv = helper.getView(R.id.alarm_center_unit_belong);
        alarmTypeTv.setText(getAlarmType(item.alarmType));
        alarmTimeTv.setText(item.alarmTime);
        // Status 0 gets the undealt colour and any other value gets black. Both branches run
        // because holders are recycled.
        if (item.dealStatus == 0) {
            dealResultTv.setTextColor(App.APP_CONTEXT.getResources().
                    getColor(R.color.color_alarm__msg_undeal));
        } else {
            dealResultTv.setTextColor(App.APP_CONTEXT.getResources().
                    getColor(R.color.color_black));
        }
        dealResultTv.setText(getDealResult(item.dealStatus));
        nameTv.setText(item.deviceName);
        addrTv.setText(item.deviceLocation);
        unitNameTv.setText(item.unitName);
        systemNameTv.setText(getAlarmSystem(item.system));



    }

    /**
     * Linear search that compares the code's decimal string with each entry's code and returns the
     * first match's name. For example, system 3 matches an entry coded "3" but not one coded "03".
     * With no match the label stays empty.
     */
    private String getAlarmSystem(int system) {
        String alarmSystemName = "";
        for (EleInfoModel es : allSystemsList) {
            if (String.valueOf(system).equals(es.code)) {
                alarmSystemName = es.name;
                break;
            }
        }

        return alarmSystemName;
    }

    /**
     * Looks up names in allStatusesList using the same first-match string comparison as
     * getAlarmSystem.
     */
    private String getDealResult(int resultCode) {
        String dealResultString = "";
        for (EleInfoModel ds : allStatusesList) {
            if (String.valueOf(resultCode).equals(ds.code)) {
                dealResultString = ds.name;
                break;
            }
        }

        return dealResultString;
    }

    /**
     * Reads allAlarmTypesList, which initElementModelInfo fills from its third argument.
     */
    private String getAlarmType(int alarmTypeCode) {
        String alarmTypeString = "";
        for (EleInfoModel as : allAlarmTypesList) {
            if (String.valueOf(alarmTypeCode).equals(as.code)) {
                alarmTypeString = as.name;
                break;
            }
        }

        return alarmTypeString;
    }

    /**
     * Appends rather than replaces, so calling it twice keeps both sets. Because lookups stop at
     * the first match, the earlier entry wins for a duplicate code. A null argument leaves that
     * list unchanged.
     */
    public void initElementModelInfo(List<EleInfoModel> allSystemsList,
                                         List<EleInfoModel> allStatusesList,
                                         List<EleInfoModel> allDealResultsList) {
        if (allSystemsList != null) {
            this.allSystemsList.addAll(allSystemsList);
        }
        if (allStatusesList != null) {
            this.allStatusesList.addAll(allStatusesList);
        }
        if (allDealResultsList != null) {
            this.allAlarmTypesList.addAll(allDealResultsList);
        }

        notifyDataSetChanged();
    }



}
