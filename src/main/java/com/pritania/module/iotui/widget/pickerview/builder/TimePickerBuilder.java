/*
 * Holds the context, listener and column flags until build, which passes them to a new
 * TimePickerView each time it is called.
 */
package com.pritania.module.iotui.widget.pickerview.builder;

import android.content.Context;

import com.pritania.module.iotui.widget.pickerview.listener.OnTimeSelectListener;
import com.pritania.module.iotui.widget.pickerview.view.TimePickerView;

/**
 * Collects the options of a TimePickerView. Without setType the picker shows year, month and day.
 */
public class TimePickerBuilder {
    private final Context mContext;
    private final OnTimeSelectListener mOnTimeSelectListener;
    private boolean[] mType = new boolean[]{true, true, true, false, false, false};

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mContext = context;
        mOnTimeSelectListener = listener;
    }

    /**
     * @param type 年、月、日、时、分、秒是否显示
     */
    public TimePickerBuilder setType(boolean[] type) {
        // The array itself is kept, not copied, so changes made to it before build still take
        // effect; WheelTime treats missing entries as hidden.
        mType = type;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(mContext, mType, mOnTimeSelectListener);
    }
}
