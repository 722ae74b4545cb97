/*
 * Lists patrol points with name and location. When setHasInspected(true) has been called, each row
 * also shows a status: normal in black when isNormal is 1, and exception in red for any other
 * value. Otherwise the status view is removed.
 */
package com.belsabex.safetyfirecontrolsystemandroid.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.PatrolPointInfo;

import java.util.List;

public class PatrolPointAdapter extends BaseQuickAdapter<PatrolPointInfo, BaseViewHolder> {
    /**
     * Starts false, so no status is shown until a caller sets the flag.
     */
    private boolean mHasInspected=false;
    public PatrolPointAdapter(List<PatrolPointInfo> data) {
        super(R.layout.patrol_point_list_item, data);
    }

    /**
     * Only read while binding. Rows already on screen keep their old status until they are
     * rebound, for example after notifyDataSetChanged.
     */
    public void setHasInspected(boolean flag){
        mHasInspected=flag;
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, PatrolPointInfo item) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.patrol_point_name,item.pointName);
        helper.setText(R.id.patrol_point_location,item.location);
        TextView patrolPointStatus = (TextView)helper.getView(R.id.patrol_point_status);
        if(mHasInspected){
            patrolPointStatus.setVisibility(View.VISIBLE);
            if(item.isNormal==1){
                patrolPointStatus.setText(mContext.getResources().getString(R.string.normal));
                patrolPointStatus.setTextColor(mContext.getResources().getColor(R.color.color_black));
            }else{
                patrolPointStatus.setText(mContext.getResources().getString(R.string.exception));
                patrolPointStatus.setTextColor(mContext.getResources().getColor(R.color.color_F93E3F));
            }
        }else{
            // GONE, not INVISIBLE, so the row takes no space for the absent status.
            patrolPointStatus.setVisibility(View.GONE);
        }
    }
}
