/*
 * Renders the options of a drop-down list. A checked item shows the check mark and highlighted
 * text, while an unchecked item hides the mark and uses the normal text color. The last row gets
 * the bg_drop_down_pop drawable, and every other row gets a flat color background.
 */
package com.belsabex.safetyfirecontrolsystemandroid.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.EleInfoModel;
import com.qmuiteam.qmui.alpha.QMUIAlphaLinearLayout;

import java.util.List;

public class DropDownPopAdapter extends BaseQuickAdapter<EleInfoModel, BaseViewHolder> {


    public DropDownPopAdapter(List<EleInfoModel> data) {
        super(R.layout.drop_down_pop_list_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, EleInfoModel item) {
        QMUIAlphaLinearLayout lin_item = helper.getView(R.id.lin_item);
        TextView tv_name = helper.getView(R.id.tv_name);
        ImageView iv_check = helper.getView(R.id.iv_check);
        tv_name.setText(item.name);
        // Both branches set visibility and text color, so a recycled view never keeps the checked
        // look of a row it showed before.
        if (item.isChecked){
            iv_check.setVisibility(View.VISIBLE);
            tv_name.setTextColor(mContext.getResources().getColor(R.color.color_457cff));
        }else{
            iv_check.setVisibility(View.GONE);
            tv_name.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }
        // Position decides the background: with three items, position 2 equals size - 1 and gets
        // the drawable, while positions 0 and 1 get the plain color.
        int index = helper.getAdapterPosition();
        if (index==getData().size()-1){
            lin_item.setBackground(mContext.getResources().getDrawable(R.drawable.bg_drop_down_pop));
        }else{
            lin_item.setBackgroundColor(mContext.getResources().getColor(R.color.color_f5f5f5));
        }
    }
}
