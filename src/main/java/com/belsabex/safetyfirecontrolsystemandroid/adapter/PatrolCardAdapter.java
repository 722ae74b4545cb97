/*
 * Binds a patrol card's point name and location into the same row layout that PatrolPointAdapter
 * uses, and skips null items.
 */
package com.belsabex.safetyfirecontrolsystemandroid.adapter;

import android.support.annotation.NonNull;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.PatrolCardInfo;

import java.util.List;

public class PatrolCardAdapter extends BaseQuickAdapter<PatrolCardInfo, BaseViewHolder> {

    public PatrolCardAdapter(List<PatrolCardInfo> data) {
        super(R.layout.patrol_point_list_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PatrolCardInfo item) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.patrol_point_name,item.pointName);
        helper.setText(R.id.patrol_point_location,item.location);
        // The status view comes from the shared row layout. No text or visibility is set on it
        // here.
        TextView patrolPointStatus = (TextView)helper.getView(R.id.patrol_point_status);
    }
}
