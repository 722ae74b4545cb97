package com.belsabex.safetyfirecontrolsystemandroid.widget.pickerView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.pritania.module.iotui.widget.pickerview.view.WheelTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间段选择框：上面选开始时间，下面选结束时间。
 * Times go in and come out as text in the pattern the shown columns give, e.g. "yyyy-MM-dd" for
 * year, month and day. A start later than the end is refused with a toast and the picker stays
 * open; otherwise the listener gets both texts and the picker closes.
 */
public class MyTimePicker extends Dialog implements View.OnClickListener {
    private final View mContentView;
    private final WheelTime mStartWheel;
    private final WheelTime mEndWheel;
    private final SimpleDateFormat mFormat;
    private final OnMyTimeSelectListener mOnMyTimeSelectListener;

    public MyTimePicker(Context context, boolean[] type, OnMyTimeSelectListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mOnMyTimeSelectListener = listener;
        mFormat = new SimpleDateFormat(getPattern(type), Locale.getDefault());
        mContentView = LayoutInflater.from(context).inflate(R.layout.my_time_picker, null);
        mStartWheel = mContentView.findViewById(R.id.my_time_picker_start);
        mEndWheel = mContentView.findViewById(R.id.my_time_picker_end);
        mStartWheel.setType(type);
        mEndWheel.setType(type);
        mContentView.findViewById(R.id.my_time_picker_cancel).setOnClickListener(this);
        mContentView.findViewById(R.id.my_time_picker_confirm).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mContentView);
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.my_time_picker_bg);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Sets the range the picker opens on. Text in the picker's pattern, or a longer text that starts
     * with it (e.g. "2024-03-05 00:00:00"), is read; null or unreadable text leaves that side on
     * the current time.
     */
    public void setTimeInterval(String start, String end) {
        Date startDate = parse(start);
        if (startDate != null) {
            mStartWheel.setDate(startDate);
        }
        Date endDate = parse(end);
        if (endDate != null) {
            mEndWheel.setDate(endDate);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.my_time_picker_confirm) {
            String start = mFormat.format(mStartWheel.getDate());
            String end = mFormat.format(mEndWheel.getDate());
            // The pattern's fields are zero-padded and run from year down, so text order is time
            // order.
            if (start.compareTo(end) > 0) {
                Toast.makeText(getContext(), getContext().getResources().getString(R.string.start_time_need_be_smaller_than_end_time), Toast.LENGTH_SHORT).show();
                return;
            }
            if (mOnMyTimeSelectListener != null) {
                mOnMyTimeSelectListener.onMyTimeSelect(start, end);
            }
        }
        dismiss();
    }

    private Date parse(String text) {
        if (text == null) {
            return null;
        }
        try {
            return mFormat.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" with the parts of hidden columns left out, e.g. year, month and day
     * give "yyyy-MM-dd", hour and minute give "HH:mm".
     */
    static String getPattern(boolean[] type) {
        String[] parts = {"yyyy", "MM", "dd", "HH", "mm", "ss"};
        StringBuilder date = new StringBuilder();
        StringBuilder time = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (type == null || i >= type.length || !type[i]) {
                continue;
            }
            StringBuilder part = i < 3 ? date : time;
            if (part.length() > 0) {
                part.append(i < 3 ? "-" : ":");
            }
            part.append(parts[i]);
        }
        if (date.length() > 0 && time.length() > 0) {
            date.append(' ');
        }
        return date.append(time).toString();
    }

    public interface OnMyTimeSelectListener {
        void onMyTimeSelect(String start, String end);
    }
}
