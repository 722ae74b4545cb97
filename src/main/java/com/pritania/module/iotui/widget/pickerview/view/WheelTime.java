package com.pritania.module.iotui.widget.pickerview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间滚轮：按 type 显示年、月、日、时、分、秒中的若干列，每列一个 NumberPicker。
 * The day column follows the chosen year and month, e.g. February 2024 offers 29 days. Columns that
 * are not shown keep the values of the last date given to setDate (now, by default).
 */
public class WheelTime extends LinearLayout {
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;
    private static final int YEAR = 0;
    private static final int MONTH = 1;
    private static final int DAY = 2;
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"%d年", "%02d月", "%02d日", "%02d时", "%02d分", "%02d秒"};

    private final NumberPicker[] mPickers = new NumberPicker[FIELDS.length];
    private final Calendar mCalendar = Calendar.getInstance();

    public WheelTime(Context context) {
        this(context, null);
    }

    public WheelTime(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * @param type 年、月、日、时、分、秒是否显示；缺少的项按不显示处理
     */
    public void setType(boolean[] type) {
        removeAllViews();
        for (int i = 0; i < FIELDS.length; i++) {
            if (type == null || i >= type.length || !type[i]) {
                mPickers[i] = null;
                continue;
            }
            NumberPicker picker = new NumberPicker(getContext());
            // Values are picked by scrolling only; the keyboard is never shown.
            picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            int min = getMinimum(i);
            int max = getMaximum(i);
            picker.setMaxValue(max);
            picker.setMinValue(min);
            // The day column keeps all 31 labels; its maximum shrinks for shorter months.
            int count = i == DAY ? 31 : max - min + 1;
            String[] labels = new String[count];
            for (int j = 0; j < count; j++) {
                // Months are held 0-based, as Calendar holds them, and shown 1-based.
                labels[j] = String.format(Locale.getDefault(), LABELS[i], min + j + (i == MONTH ? 1 : 0));
            }
            picker.setDisplayedValues(labels);
            picker.setWrapSelectorWheel(i != YEAR);
            if (i == YEAR || i == MONTH) {
                picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        updateDayRange();
                    }
                });
            }
            mPickers[i] = picker;
            addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setDate(mCalendar.getTime());
    }

    /**
     * A year outside 1900-2100 is shown as the nearest end of that range.
     */
    public void setDate(Date date) {
        mCalendar.setTime(date);
        for (int i = 0; i < FIELDS.length; i++) {
            if (mPickers[i] != null && i != DAY) {
                mPickers[i].setValue(Math.max(getMinimum(i), Math.min(getMaximum(i), mCalendar.get(FIELDS[i]))));
            }
        }
        updateDayRange();
        if (mPickers[DAY] != null) {
            mPickers[DAY].setValue(Math.min(mPickers[DAY].getMaxValue(), mCalendar.get(Calendar.DAY_OF_MONTH)));
        }
    }

    /**
     * The shown columns' values over the last date given to setDate; milliseconds are 0.
     */
    public Date getDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(getValue(0), getValue(1), 1);
        int day = Math.min(getValue(2), calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(getValue(0), getValue(1), day, getValue(3), getValue(4), getValue(5));
        return calendar.getTime();
    }

    private int getValue(int index) {
        return mPickers[index] != null ? mPickers[index].getValue() : mCalendar.get(FIELDS[index]);
    }

    private void updateDayRange() {
        if (mPickers[DAY] == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(getValue(YEAR), getValue(MONTH), 1);
        // setMaxValue also lowers a day past the new end, e.g. 31 becomes 30.
        mPickers[DAY].setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private static int getMinimum(int index) {
        switch (index) {
            case YEAR:
                return START_YEAR;
            case DAY:
                return 1;
            default:
                return 0;
        }
    }

    private static int getMaximum(int index) {
        switch (index) {
            case YEAR:
                return END_YEAR;
            case MONTH:
                return 11;
            case DAY:
                return 31;
            case 3:
                return 23;
            default:
                return 59;
        }
    }
}
