/*
 * Binds hidden-danger detail rows and turns numeric codes into names through three EleInfoModel
 * lookup lists: systems, repair statuses and danger types. Each lookup matches the code as a
 * string. The lists start empty and are filled by initElementModelInfo, which then rebinds all
 * rows. Until that call, every looked-up label shows as empty text. Rows of type 1 show the danger
 * type and system, and rows of type 2 show the reporter and location.
 */
package com.belsabex.safetyfirecontrolsystemandroid.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsabex.safetyfirecontrolsystemandroid.App;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.bean.HiddenDangerMsgDetailBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.EleInfoModel;

import java.util.ArrayList;
import java.util.List;

public class HiddenDangerInfoAdapter extends BaseQuickAdapter<HiddenDangerMsgDetailBean.HiddenDangerDetail, BaseViewHolder> {
    private static final String TAG = "HiddenDangerInfoAdapter";
    private List<EleInfoModel> allSystemsList = new ArrayList<>();//系统集合对象
    private List<EleInfoModel> allStatusesList = new ArrayList<>();//隐患处理状态
    private List<EleInfoModel> allHiddenDangerTypesList = new ArrayList<>();//隐患类型

    public HiddenDangerInfoAdapter(@Nullable  List<HiddenDangerMsgDetailBean.HiddenDangerDetail> data) {
        super(R.layout.hidden_danger_info_list_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HiddenDangerMsgDetailBean.HiddenDangerDetail item) {
        TextView title = holder.getView(R.id.hidden_danger_info_title);
        TextView status = holder.getView(R.id.hidden_danger_info_handle);
        TextView time = holder.getView(R.id.hidden_danger_info_time);
        // The variable names don't follow the view ids: system_belong is the danger-type view,
        // area_belong is the system view, and text is the area view.
        TextView system_belong = holder.getView(R.id.hidden_danger_type);
        TextView reporter = holder.getView(R.id.reporter);
        TextView area_belong = holder.getView(R.id.system_belong_to);
        TextView text = holder.getView(R.id.area_belong);
        LinearLayout layoutSystemBelong = holder.getView(R.id.hidden_danger_item_system_belong);
        LinearLayout layoutReporter = holder.getView(R.id.hidden_danger_item_reporter);
        LinearLayout layoutAreaBelong = holder.getView(R.id.hidden_danger_item_area_belong);
        LinearLayout layoutType = holder.getView(R.id.hidden_danger_item_type);

        title.setText(item.name);//隐患名称
        time.setText(item.reportTime);//上报时间
        status.setText(getDealResult(item.repairStatus));//处理结果
        // Repair statuses 0 and 1 get the undealt color; every other value gets black.
        if (item.repairStatus == 0 || item.repairStatus == 1) {
            status.setTextColor(App.APP_CONTEXT.getResources().getColor(R.color.color_alarm__msg_undeal));
        } else {
            status.setTextColor(App.APP_CONTEXT.getResources().getColor(R.color.color_black));
        }
        // A type other than 1 or 2, such as 0 or 3, changes no visibility, so the four layouts
        // stay as the recycled view left them.
        if (item.type == 1) {
            //1：报警隐患 2：巡检隐患
            system_belong.setText(getHiddenDangerType(item.alarmHiddenDangerType));//隐患类型
            area_belong.setText(getSystem(item.system));//系统类型
            layoutType.setVisibility(View.VISIBLE);
            layoutSystemBelong.setVisibility(View.VISIBLE);
            layoutReporter.setVisibility(View.GONE);
            layoutAreaBelong.setVisibility(View.GONE);
        } else if (item.type == 2) {
            reporter.setText(item.reportUserName);//上报人
            text.setText(item.location);//所属区域
            layoutType.setVisibility(View.GONE);
            layoutSystemBelong.setVisibility(View.GONE);
            layoutReporter.setVisibility(View.VISIBLE);
            layoutAreaBelong.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 系统类型转换
     *
     * @param typeOrdinal 系统编码
     * @return 系统类型
     */
    private String getSystem(int typeOrdinal) {
        // Linear scan that returns the first match, so with duplicate codes the earlier entry
        // wins. The int is compared as decimal text, so 3 matches code "3" but not "03"; no match
        // gives "".
        for (EleInfoModel item : allSystemsList) {
            if (String.valueOf(typeOrdinal).equals(item.code)) {
                return item.name;
            }
        }
        return "";
    }

    /**
     * 处理结果转换
     *
     * @param repairStatus 处理状态编码
     * @return 处理结果
     */
    private String getDealResult(int repairStatus) {
        // Same lookup rule as getSystem, over the status list; an empty list or unknown code gives
        // "".
        for (EleInfoModel item : allStatusesList) {
            if (String.valueOf(repairStatus).equals(item.code)) {
                return item.name;
            }
        }
        return "";
    }

    /**
     * 隐患类型转换
     *
     * @param repairStatus 隐患类型编码
     * @return 隐患类型
     */
    private String getHiddenDangerType(int repairStatus) {
        // Receives the alarmHiddenDangerType value from convert despite the parameter name, and
        // follows the same first-match lookup over the danger-type list.
        for (EleInfoModel item : allHiddenDangerTypesList) {
            if (String.valueOf(repairStatus).equals(item.code)) {
                return item.name;
            }
        }
        return "";
    }

    /**
     * Each non-null list is appended rather than replacing the old entries, so a second call adds
     * duplicates and the older entries still win the lookups. The final refresh rebinds the
     * visible rows so the looked-up names appear.
     */
    public void initElementModelInfo(List<EleInfoModel> systemsList, List<EleInfoModel> statusList, List<EleInfoModel> hiddenDangerTypesList) {
        if (systemsList != null) {
            allSystemsList.addAll(systemsList);
        }

        if (statusList != null) {
            allStatusesList.addAll(statusList);
        }

        if(hiddenDangerTypesList!=null){
            allHiddenDangerTypesList.addAll(hiddenDangerTypesList);
        }

        notifyDataSetChanged();
    }

}
