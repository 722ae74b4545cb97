/*
 * Lists linked video devices by name in a RecyclerView, each row with a play image. Only the image
 * reports taps, passing the row position to an OnItemClickListener that maps it back to its own
 * data. Items are copied into an internal list at construction and on each setListData call.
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
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.LinkedVedioInfo;
import com.belsabex.safetyfirecontrolsystemandroid.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class AlarmMsgLinkedVedioAdapter extends RecyclerView.Adapter<AlarmMsgLinkedVedioAdapter.MyHolder> {
    private static final String TAG = "AlarmMsgLinkedVedioAdapter";
    private List<LinkedVedioInfo> mList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public AlarmMsgLinkedVedioAdapter(List<LinkedVedioInfo> list) {
        if (list != null) {
            mList.addAll(list);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(App.APP_CONTEXT).
                inflate(R.layout.alarm_center_linked_vedio_list_item, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, final int i) {
        // A null entry is logged and skipped, so a recycled holder keeps its previous name and
        // click handler.
        LinkedVedioInfo info = mList.get(i);
        if (info == null) {
            Logs.e(TAG, "onBindViewHolder item is null, return, " + i);
            return;
        }

        myHolder.nameTv.setText(info.deviceName);
        // The listener sits on the image, not the whole row. It is rebound on every bind so the
        // captured position matches the row currently shown.
        myHolder.img.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(i);
                }
            }
        });
    }

    /**
     * Null is ignored. Any other list, including an empty one, replaces all rows and redraws the
     * list.
     */
    public void setListData(List<LinkedVedioInfo> list) {
        if (list != null) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        /**
         * Kept only to look up the child views in the constructor.
         */
        private View mView;
        public TextView nameTv;
        public ImageView img;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            mView = itemView;
            nameTv = (TextView)mView.findViewById(R.id.linked_vedio_name);
            img = (ImageView)mView.findViewById(R.id.vedio_play);
        }
    }
}
