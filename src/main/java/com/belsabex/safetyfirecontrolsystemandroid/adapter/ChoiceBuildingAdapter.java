/*
 * Lists AreaTreeModel buildings by name for picking, with a check icon on entries whose isChecked
 * flag is set.
 */
package com.belsabex.safetyfirecontrolsystemandroid.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.AreaTreeModel;

import java.util.List;

public class ChoiceBuildingAdapter extends BaseQuickAdapter<AreaTreeModel, BaseViewHolder> {

    public ChoiceBuildingAdapter(List<AreaTreeModel> data) {
        super(R.layout.choice_building_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AreaTreeModel item) {
        helper.setText(R.id.tv_name,item.name);
        ImageView iv = helper.getView(R.id.iv_check);
        // GONE also frees the icon's layout space. Both branches run so a recycled row never keeps
        // a stale check.
        if (item.isChecked) {
            iv.setVisibility(View.VISIBLE);
        }else {
            iv.setVisibility(View.GONE);
        }
    }
}
