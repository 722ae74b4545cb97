/*
 * Shows the steps of a work order's flow as a vertical list, one row per node: the node name, the
 * executor with an optional remark, and the creation time. The constructor copies the given list,
 * and nothing later in the class changes it. onCreateViewHolder inflates a row and caches its
 * views in MyHolder. onBindViewHolder fills those cached views and hides the connector view on the
 * final row, so the chain of nodes visibly ends there.
 */
package com.belsabex.safetyfirecontrolsystemandroid.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsabex.framework.utils.Logs;
import com.belsabex.safetyfirecontrolsystemandroid.App;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.WorkOrderFlowStatus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MaintenanceFlowListAdapter extends RecyclerView.Adapter<MaintenanceFlowListAdapter.MyHolder>{

    static private final String TAG="MaintenanceFlowListAdapter";
    /**
     * The adapter's own list: copying into it means later changes to the caller's list neither
     * show up nor upset getItemCount.
     */
    private List<WorkOrderFlowStatus> mList=new ArrayList<>();
    /**
     * A null list leaves the adapter empty, with zero rows.
     */
    public MaintenanceFlowListAdapter(List<WorkOrderFlowStatus> list){
        if(list!=null) {
            mList.addAll(list);
        }
    }
    /**
     * Looks up the four child views once per inflated row, so binding a recycled row only sets
     * values and never searches the view tree again.
     */
    public static class MyHolder extends RecyclerView.ViewHolder{

        public View mView;

        public TextView workOrderNodeCodeName;
        public TextView process;
        public TextView time;
        public View flowRectangle;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            mView=itemView;
            workOrderNodeCodeName = (TextView) mView.findViewById(R.id.maintenance_work_order_flow_status);
            process = (TextView) mView.findViewById(R.id.maintenance_work_order_flow_process);
            time = (TextView) mView.findViewById(R.id.maintenance_work_order_flow_time);
            flowRectangle = mView.findViewById(R.id.maintenance_work_order_flow_rectangle);
        }
    }
    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means layout_ attributes on the item layout's root are not
        // applied against the RecyclerView. Inflating from the application context gives the row
        // the application theme.
        View view=LayoutInflater.from(App.APP_CONTEXT.getApplicationContext()).inflate(R.layout.maintenance_work_order_flow_list_item,null);
        MyHolder holder=new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Guards against a position beyond the list, returning without touching the views.
        if(position>=mList.size()){
            return;
        }
        WorkOrderFlowStatus item =mList.get(position);
        // Null entries are skipped before any view is changed.
        if (item == null) {
            return;
        }

        // the connector line is hidden after the last node
        if (position == mList.size() - 1) {
            holder.flowRectangle.setVisibility(View.INVISIBLE);
        } else {
            // VISIBLE is set explicitly because a holder recycled from the last row would
            // otherwise keep INVISIBLE.
            holder.flowRectangle.setVisibility(View.VISIBLE);
        }
        holder.workOrderNodeCodeName.setText(item.workOrderNodeCodeName);
        // Builds the process text. For example, executor "X" with remark "ok" gives "X   <remark
        // label>: ok". A null executorUserName with a remark becomes the text "null" through
        // string concatenation.
        String pStr = item.executorUserName;
        if(!TextUtils.isEmpty(item.remark)){
            pStr+="   "+ App.APP_CONTEXT.getResources().getString(R.string.remark_info)+": "+item.remark;
        }
        holder.process.setText(pStr);
        holder.time.setText(convertTime(item.createTime));

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
    /**
     * SimpleDateFormat.format(Object) takes the autoboxed long as epoch milliseconds and uses the
     * default time zone. Epoch 0 gives "1970-01-01 00:00:00" in UTC. A new formatter is built on
     * each call. Any exception is logged and an empty string is returned.
     */
    private String convertTime(long time){
        String timeStr="";
        try{
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            timeStr = sdf.format(time);
        } catch (Exception e){
            Logs.e(TAG,"fatal:"+e);
        }
        return timeStr;
    }
}
