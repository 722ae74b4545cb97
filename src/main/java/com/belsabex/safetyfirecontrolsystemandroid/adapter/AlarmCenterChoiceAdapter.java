/*
 * Shows a selectable list of EleInfoModel entries in a RecyclerView. Selected rows get a highlight
 * colour and a visible check mark. The adapter never changes isSelected itself. Taps reach an
 * OnItemClickListener with the row position, and the caller toggles selection and pushes the new
 * state back through setListData.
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
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.EleInfoModel;
import com.belsabex.safetyfirecontrolsystemandroid.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class AlarmCenterChoiceAdapter extends RecyclerView.Adapter<AlarmCenterChoiceAdapter.MyHolder> {
    private static final String TAG = "AlarmCenterChoiceAdapter";
    /**
     * This is the adapter's own list. The constructor and setListData copy entries into it, so
     * later edits to the caller's list show only after setListData is called again.
     */
    private List<AlarmCenterChoiceItem> mList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public AlarmCenterChoiceAdapter(List<AlarmCenterChoiceItem> list) {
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
        View view = LayoutInflater.from(App.APP_CONTEXT).inflate(R.layout.alarm_center_choice_list_item, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, final int i) {
        // A row whose item or element is null is logged, and the holder keeps whatever it last
        // displayed, including its old click handler.
        final AlarmCenterChoiceItem item = mList.get(i);
        if (item == null || item.element == null) {
            Logs.e(TAG, "onBindViewHolder item or item.element is null, return, " + i);
            return;
        }

        // A new listener is attached on each bind, so a recycled view reports the position it was
        // most recently bound to rather than an older one.
        myHolder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(i);
                }
            }
        });

        myHolder.typeTv.setText(item.element.name);
        // Both branches set the colour and the visibility because a recycled holder may carry the
        // other state. INVISIBLE keeps the mark's space in the layout, so the row does not reflow
        // when selection changes.
        if (item.isSelected) {
            myHolder.typeTv.setTextColor(App.APP_CONTEXT.getResources().getColor(
                    R.color.color_choice_item_selected));
            myHolder.checkMarkImg.setVisibility(View.VISIBLE);
        }
        else {
            myHolder.typeTv.setTextColor(App.APP_CONTEXT.getResources().getColor(
                    R.color.color_black));
            myHolder.checkMarkImg.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A null list is ignored and the current rows stay. An empty list clears every row. Any
     * non-null list replaces the contents and redraws everything.
     */
    public void setListData(List<AlarmCenterChoiceItem> list) {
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
     * Data for one row: element supplies the label and isSelected the check state.
     */
    public static class AlarmCenterChoiceItem {
        public EleInfoModel element;
        public boolean isSelected;

        public AlarmCenterChoiceItem(EleInfoModel element, boolean isSelected) {
            this.element = element;
            this.isSelected = isSelected;
        }
    }
}
