/*
 * Shows single-line text choices with a check mark in a RecyclerView, reusing the row layout of
 * the alarm-centre element picker. A tap anywhere on a row goes to an OnItemClickListener with its
 * position. The caller decides the selection and pushes the new state back with setListData, which
 * copies the list and redraws it.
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
import com.belsabex.safetyfirecontrolsystemandroid.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class AlarmMsgProcessAdapter extends RecyclerView.Adapter<AlarmMsgProcessAdapter.MyHolder> {
    private static final String TAG = "AlarmMsgProcessAdapter";
    private List<AlarmMsgProcessChoiceItem> mList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public AlarmMsgProcessAdapter(List<AlarmMsgProcessChoiceItem> list) {
        if (list != null) {
            mList.addAll(list);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Uses the same layout and view ids as AlarmCenterChoiceAdapter, so changing that layout
        // affects both lists.
        View view = LayoutInflater.from(App.APP_CONTEXT).inflate(R.layout.alarm_center_choice_list_item, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, final int i) {
        final AlarmMsgProcessChoiceItem item = mList.get(i);
        // A row with a null item or content is logged and left showing whatever its recycled
        // holder last displayed.
        if (item == null || item.content == null) {
            Logs.e(TAG, "onBindViewHolder item or item.content is null, return, " + i);
            return;
        }

        // A listener is set on each bind so the position passed on a tap matches the row currently
        // shown.
        myHolder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(i);
                }
            }
        });

        myHolder.typeTv.setText(item.content);
        // Only the check mark follows selection here. The text colour is never set, so it stays as
        // the layout defines it.
        if (item.isSelected) {
            myHolder.checkMarkImg.setVisibility(View.VISIBLE);
        } else {
            myHolder.checkMarkImg.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Null keeps the current rows. Any other list replaces them all and triggers a full redraw.
     */
    public void setListData(List<AlarmMsgProcessChoiceItem> list) {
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
        public TextView typeTv;
        public ImageView checkMarkImg;
        private View mView;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            mView = itemView;
            typeTv = (TextView)mView.findViewById(R.id.alarm_center_choice_item_name);
            checkMarkImg = (ImageView)mView.findViewById(R.id.alarm_center_choice_item_img);
        }
    }

    /**
     * Data for one row: content is the visible text and isSelected controls the check mark.
     */
    public static class AlarmMsgProcessChoiceItem {
        public String content;
        public boolean isSelected;

        public AlarmMsgProcessChoiceItem(String content, boolean isSelected) {
            this.content = content;
            this.isSelected = isSelected;
        }
    }
}
