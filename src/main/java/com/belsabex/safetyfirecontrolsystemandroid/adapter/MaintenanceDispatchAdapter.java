/*
 * RecyclerView adapter for a list of technicians. It shows each name, with the selected color and
 * a check mark when isSelected is true. Taps are reported by position to an optional
 * OnItemClickListener. The adapter never changes isSelected itself, so the caller changes the
 * items and then refreshes the list, for example through setListData.
 */
package com.belsabex.safetyfirecontrolsystemandroid.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsabex.framework.utils.Logs;
import com.belsabex.safetyfirecontrolsystemandroid.App;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.TechnicianInfos;
import com.belsabex.safetyfirecontrolsystemandroid.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceDispatchAdapter extends RecyclerView.Adapter<MaintenanceDispatchAdapter.MyHolder> {
    private static final String TAG = "MaintenanceDispatchAdapter";
    /**
     * The constructor and setListData copy the references into this list, so the adapter owns the
     * list while the TechnicianInfos objects stay shared with the caller.
     */
    private List<TechnicianInfos> mList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public MaintenanceDispatchAdapter(List<TechnicianInfos> list) {
        // A null list leaves the adapter empty.
        if (list != null) {
            mList.addAll(list);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Each row is inflated from the application context with no parent.
        View view = LayoutInflater.from(App.APP_CONTEXT).inflate(R.layout.alarm_center_choice_list_item, null);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, final int position) {
        final TechnicianInfos item = mList.get(position);
        // A null entry returns before the listener and text are set, so the recycled view keeps
        // the name and click target of the row it showed before.
        if (item == null) {
            Logs.e(TAG, "onBindViewHolder item or item.element is null, return, " + position);
            return;
        }
        // The position captured at bind time is what the listener reports; each bind replaces the
        // listener, so the value is updated whenever the row is bound again.
        myHolder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(position);
                }
            }
        });
        myHolder.typeTv.setText(item.name);

        if (item.isSelected) {
            myHolder.typeTv.setTextColor(App.APP_CONTEXT.getResources().getColor(R.color.color_choice_item_selected));
            myHolder.checkMarkImg.setVisibility(View.VISIBLE);
        } else {
            myHolder.typeTv.setTextColor(App.APP_CONTEXT.getResources().getColor(R.color.color_black));
            // INVISIBLE rather than GONE keeps the mark's space, so the name doesn't shift when
            // selection changes.
            myHolder.checkMarkImg.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Null input is ignored and the old rows stay; an empty list clears every row.
     */
    public void setListData(List<TechnicianInfos> listData) {
        if (listData != null) {
            mList.clear();
            mList.addAll(listData);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the name and check views once per created view; mView keeps the row root so the
     * click listener covers the whole row.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        public TextView typeTv;
        public ImageView checkMarkImg;
        private View mView;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            mView = itemView;
            typeTv = (TextView)mView.findViewById(R.id.alarm_center_choice_item_name);
            checkMarkImg = (ImageView) mView.findViewById(R.id.alarm_center_choice_item_img);
        }
    }

}
