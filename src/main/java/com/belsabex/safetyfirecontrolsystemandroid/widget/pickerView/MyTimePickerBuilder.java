package com.belsabex.safetyfirecontrolsystemandroid.widget.pickerView;

import android.content.Context;

/**
 * Collects the options of a MyTimePicker. Without setType the picker shows year, month and day.
 */
public class MyTimePickerBuilder {
    private final Context mContext;
    private final MyTimePicker.OnMyTimeSelectListener mOnMyTimeSelectListener;
    private boolean[] mType = new boolean[]{true, true, true, false, false, false};

    public MyTimePickerBuilder(Context context, MyTimePicker.OnMyTimeSelectListener listener) {
        mContext = context;
        mOnMyTimeSelectListener = listener;
    }

    /**
     * @param type 年、月、日、时、分、秒是否显示
     */
    public MyTimePickerBuilder setType(boolean[] type) {
        mType = type;
        return this;
    }

    public MyTimePicker build() {
        return new MyTimePicker(mContext, mType, mOnMyTimeSelectListener);
    }
}
