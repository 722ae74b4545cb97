/*
 * Inflates the picker layout in the constructor so the wheel and both buttons are wired before the
 * dialog is shown. onCreate, run on the first show, installs that view and docks the window
 * full-width at the bottom. WheelTime.setType builds the columns and starts them on its current
 * time.
 */
package com.pritania.module.iotui.widget.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.pritania.module.iotui.R;
import com.pritania.module.iotui.widget.pickerview.listener.OnTimeSelectListener;

/**
 * 底部时间选择框。确定时把所选时间交给 OnTimeSelectListener 并关闭，取消时直接关闭。
 * Built by TimePickerBuilder; it opens on the current time.
 */
public class TimePickerView extends Dialog implements View.OnClickListener {
    private final View mContentView;
    private final WheelTime mWheelTime;
    private final OnTimeSelectListener mOnTimeSelectListener;

    public TimePickerView(Context context, boolean[] type, OnTimeSelectListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mOnTimeSelectListener = listener;
        // Inflated without a parent; the width and height come from the window layout set in
        // onCreate.
        mContentView = LayoutInflater.from(context).inflate(R.layout.iotui_time_picker_view, null);
        mWheelTime = mContentView.findViewById(R.id.iotui_time_picker_wheel);
        mWheelTime.setType(type);
        mContentView.findViewById(R.id.iotui_time_picker_cancel).setOnClickListener(this);
        mContentView.findViewById(R.id.iotui_time_picker_confirm).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mContentView);
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.iotui_time_picker_bg_color);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        // Both buttons route here. Only confirm with a listener reports the date, and every click
        // dismisses, so with a null listener confirm just closes the picker.
        if (v.getId() == R.id.iotui_time_picker_confirm && mOnTimeSelectListener != null) {
            mOnTimeSelectListener.onTimeSelect(mWheelTime.getDate(), v);
        }
        dismiss();
    }
}
