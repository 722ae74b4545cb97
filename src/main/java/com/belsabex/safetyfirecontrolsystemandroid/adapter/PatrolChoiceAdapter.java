/*
 * Shows a single-column list of choices, highlighting the selected ones with a colour and a check
 * mark. A row click only reports its position to the OnItemClickListener, and the adapter never
 * changes isSelected itself. The caller updates the items and passes them to setListData, which
 * replaces the list and redraws every row.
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

public class PatrolChoiceAdapter extends RecyclerView.Adapter<PatrolChoiceAdapter.MyHolder> {

    static private final String TAG="PatrolChoiceAdapter";
    /**
     * The adapter's own copy of the items, replaced only through setListData.
     */
    private List<ChoiceItem> mList=new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    /**
     * The click handler reads this field when the click happens, so a listener set after binding
     * still receives clicks.
     */
    public void setOnItemClickListener(OnItemClickListener l){
        mOnItemClickListener=l;
    }
    public PatrolChoiceAdapter(List<ChoiceItem> list){
        if(list!=null){
            mList.addAll(list);
        }
    }


    public static class MyHolder extends RecyclerView.ViewHolder{
        private View mView;
        public TextView typeTv;
        public ImageView checkMarkImg;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            mView=itemView;
            typeTv=(TextView)mView.findViewById(R.id.alarm_center_choice_item_name);
            checkMarkImg=(ImageView)mView.findViewById(R.id.alarm_center_choice_item_img);
        }
    }
    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null parent means the row root's layout_ attributes are not resolved against the
        // RecyclerView.
        View view=LayoutInflater.from(App.APP_CONTEXT).inflate(R.layout.alarm_center_choice_list_item,null);
        MyHolder holder=new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        ChoiceItem item=mList.get(position);
        if(item==null){
            Logs.e(TAG,"onBindViewHolder item or item.element is null, return, "+position);
            return;
        }
        // A fresh listener is set on every bind and replaces the one left on a recycled row.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener!=null){
                    mOnItemClickListener.onClick(position);
                }
            }
        });
        holder.typeTv.setText(item.title);
        // Both branches set colour and check-mark visibility, so a recycled row never keeps the
        // previous row's selection look.
        if(item.isSelected){
            holder.typeTv.setTextColor(App.APP_CONTEXT.getResources().getColor(R.color.color_choice_item_selected));
            holder.checkMarkImg.setVisibility(View.VISIBLE);
        }else{
            holder.typeTv.setTextColor(App.APP_CONTEXT.getResources().getColor(R.color.color_black));
            holder.checkMarkImg.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * A null list is ignored and the current rows stay. An empty list clears the adapter.
     */
    public void setListData(List<ChoiceItem> list){
        if(list!=null){
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * code is carried for the caller to identify the choice. Binding shows only title and
     * isSelected.
     */
    public static class ChoiceItem{
       public String title;
       public String code;
       public boolean isSelected;

        public ChoiceItem(String title,String code,boolean selected){
            this.isSelected=selected;
            this.title=title;
            this.code=code;
        }
    }
}
