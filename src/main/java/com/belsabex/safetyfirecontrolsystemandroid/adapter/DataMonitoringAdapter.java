/*
 * Binds each DataMonitorModel row with its device name, a colored status label, a signal icon,
 * serial number plus unit name and update time. Each row also holds a nested horizontal list of
 * the item's analogInfos. That list uses a DataMonitorOpenAdapter built from those analogInfos and
 * this adapter's analogList, which setAnalogList fills. The same analogList reference goes to
 * every row. On every bind, convert hides the nested list and resets the toggle text to "展开". A
 * recycled row view therefore never carries an expanded state over to another item.
 */
package com.belsabex.safetyfirecontrolsystemandroid.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.DataMonitorModel;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.EleInfoModel;
import com.pritania.module.iotui.decoration.SpaceItemDecoration;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;

import java.util.ArrayList;
import java.util.List;

public class DataMonitoringAdapter extends BaseQuickAdapter<DataMonitorModel, BaseViewHolder> {
    /**
     * One list object passed to the nested adapter of every row; setAnalogList only appends to it
     * and never clears it.
     */
    private List<EleInfoModel> analogList  = new ArrayList<>();
    public DataMonitoringAdapter(List<DataMonitorModel> data) {
        super(R.layout.data_monitor_list_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DataMonitorModel item) {
        helper.setText(R.id.tv_device_name,item.deviceName);
        TextView tv_device_status = helper.getView(R.id.tv_device_status);
        // Only codes 1 and 2 have their own style; every other value, such as 0, 3 or a negative
        // number, falls through to the abnormal style.
        if (item.deviceStatus==1) {
            //UNREGISTERED
            tv_device_status.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            tv_device_status.setBackground(mContext.getResources().getDrawable(R.drawable.bg_label_device_status_unregistered));
            tv_device_status.setText(mContext.getResources().getString(R.string.unregistered));
        }else if (item.deviceStatus==2) {
            //REGISTERED
            tv_device_status.setTextColor(mContext.getResources().getColor(R.color.color_457cff));
            tv_device_status.setBackground(mContext.getResources().getDrawable(R.drawable.bg_label_device_status_registered));
            tv_device_status.setText(mContext.getResources().getString(R.string.registered));
        }else{
            //ABNORMAL
            tv_device_status.setTextColor(mContext.getResources().getColor(R.color.color_EE8739));
            tv_device_status.setBackground(mContext.getResources().getDrawable(R.drawable.bg_label_device_status_abnormal));
            tv_device_status.setText(mContext.getResources().getString(R.string.abnormal));
        }
        //信号值，0-4
        ImageView iv_signal = helper.getView(R.id.iv_signal);
        // A null or empty string and "0" both show signal_0. "1" to "4" pick the matching icon.
        // Any other non-empty text, e.g. "5", matches no branch and sets no image, so the view
        // keeps the image it already had.
        if(!TextUtils.isEmpty(item.signalStrength) && !"0".equals(item.signalStrength) ){
            if ("1".equals(item.signalStrength)){
                iv_signal.setImageResource(R.drawable.signal_1);
            }else if ("2".equals(item.signalStrength)){
                iv_signal.setImageResource(R.drawable.signal_2);
            }else if ("3".equals(item.signalStrength)){
                iv_signal.setImageResource(R.drawable.signal_3);
            }else if ("4".equals(item.signalStrength)){
                iv_signal.setImageResource(R.drawable.signal_4);
            }
        }else{
            iv_signal.setImageResource(R.drawable.signal_0);
        }
        // The two values are joined with no separator, e.g. "SN01" and "Unit A" give "SN01Unit A";
        // a null field is joined as the text "null".
        helper.setText(R.id.tv_company_name,item.serialNumber+item.belongUnitName);
        helper.setText(R.id.tv_time,item.updateTime);
        //点击展开的选项
        final RecyclerView recyclerView = helper.getView(R.id.more_recycler_view);
        // A fresh nested adapter is made on every bind, so the row always shows the analogInfos of
        // the item now bound to it.
        DataMonitorOpenAdapter adapter = new DataMonitorOpenAdapter(item.analogInfos,analogList);
        //LinearLayoutManager.HORIZONTAL 一定得设置成HORIZONTAL
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        //给recyclerView设置间隙
        if(!"20".equals(recyclerView.getTag())){
            //这里一定要判断 否则会一直加 会越来越大...
            recyclerView.addItemDecoration(new SpaceItemDecoration(20));
            // The tag stays on the view through recycling, so later binds of this row view see
            // "20" and skip adding a second decoration.
            recyclerView.setTag("20");
        }
        recyclerView.setAdapter(adapter);
        final QMUIAlphaTextView qmuiAlphaTextView = helper.getView(R.id.tv_open);
        // Collapsed on every bind, matching the toggle text set below.
        recyclerView.setVisibility(View.GONE);
        qmuiAlphaTextView.setText("展开");
        // A new listener replaces the old one on each bind, and it acts on this holder's own
        // views, so a tap toggles the row that was tapped.
        qmuiAlphaTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current visibility is the only expand state; nothing is stored on the item,
                // so a row that scrolls away and is bound again starts collapsed.
                if (recyclerView.getVisibility()==View.VISIBLE){
                    //收起
                    qmuiAlphaTextView.setText("展开");
                    recyclerView.setVisibility(View.GONE);
                }else{
                    //展开
                    qmuiAlphaTextView.setText("收起");
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Null or empty input is ignored, and entries are appended, so two calls with the same list
     * keep both copies; no refresh is triggered here.
     */
    public void setAnalogList(List<EleInfoModel> analogList){
        if(analogList!=null && analogList.size()>0){
            this.analogList.addAll(analogList);
        }
    }
}
