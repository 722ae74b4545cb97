/*
 * Shows a list of contacts, one row per entry with its type label, name and phone. The list is
 * copied once in the constructor and nothing in the class changes it afterwards, so showing other
 * contacts needs a new adapter.
 */
package com.belsabex.safetyfirecontrolsystemandroid.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsabex.safetyfirecontrolsystemandroid.App;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.ContactInfo;

import java.util.ArrayList;
import java.util.List;

public class UnitContactAdapter extends RecyclerView.Adapter<UnitContactAdapter.MyHolder> {
    private List<ContactInfo> mList = new ArrayList<>();

    public UnitContactAdapter(List<ContactInfo> list) {
        if (list != null) {
            mList.addAll(list);
        }
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated from the application context with no parent view attached.
        View v = LayoutInflater.from(App.APP_CONTEXT).inflate(R.layout.alarm_center_contact_list_item, null);
        return new MyHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, int i) {
        // There is no range or null check here, so every entry in the copied list must be
        // non-null; a null entry throws when its fields are read.
        final ContactInfo contactInfo = mList.get(i);
        myHolder.mTypeTv.setText(contactInfo.userTypeString);
        myHolder.mNameTv.setText(contactInfo.name);
        myHolder.mPhoneTv.setText(contactInfo.phone);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the three text views once per inflated row.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        public View mView;
        public TextView mTypeTv;
        public TextView mNameTv;
        public TextView mPhoneTv;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            mView = itemView;
            mTypeTv = mView.findViewById(R.id.alarm_center_contact_type);
            mNameTv = mView.findViewById(R.id.alarm_center_contact_name);
            mPhoneTv = mView.findViewById(R.id.alarm_center_contact_number);
        }
    }

}
