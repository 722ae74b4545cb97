/*
 * Robolectric tests of two date pickers. MyTimePicker takes a start and end time and reports both
 * as text only when start is not later than end; otherwise it shows a toast and stays open.
 * TimePickerView reports a Date, and its day column's range follows the chosen month. The
 * listeners store their results in fields that stay null until called, which lets a refused pick
 * be detected.
 */
package com.belsabex.safetyfirecontrolsystemandroid.widget.pickerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.pritania.module.iotui.widget.pickerview.builder.TimePickerBuilder;
import com.pritania.module.iotui.widget.pickerview.listener.OnTimeSelectListener;
import com.pritania.module.iotui.widget.pickerview.view.TimePickerView;
import com.pritania.module.iotui.widget.pickerview.view.WheelTime;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The date text of the two time pickers: the account validity range (MyTimePicker) and the unit's
 * founding date (TimePickerView), both with year, month and day columns.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTimePickerTest {
    /**
     * The flags switch on year, month, day, hour, minute and second in that order; only the three
     * date columns are on here.
     */
    private static final boolean[] DATE_ONLY = {true, true, true, false, false, false};
    private Activity activity;
    private String pickedStart;
    private String pickedEnd;
    private Date pickedDate;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private MyTimePicker rangePicker() {
        return new MyTimePickerBuilder(activity, new MyTimePicker.OnMyTimeSelectListener() {
            @Override
            public void onMyTimeSelect(String start, String end) {
                pickedStart = start;
                pickedEnd = end;
            }
        }).setType(DATE_ONLY).build();
    }

    @Test
    public void range_roundTripsTheServerTimes_asDateText() {
        MyTimePicker picker = rangePicker();
        // The server times carry a time of day, but with only date columns shown the listener gets
        // back just the date text.
        picker.setTimeInterval("2024-03-05 00:00:00", "2024-12-31 23:59:59");
        picker.show();
        picker.findViewById(R.id.my_time_picker_confirm).performClick();

        assertEquals("2024-03-05", pickedStart);
        assertEquals("2024-12-31", pickedEnd);
        assertFalse(picker.isShowing());
    }

    @Test
    public void startAfterEnd_isRefused_andThePickerStaysOpen() {
        MyTimePicker picker = rangePicker();
        // The start is one day after the end, so confirming must be refused.
        picker.setTimeInterval("2024-05-02", "2024-05-01");
        picker.show();
        picker.findViewById(R.id.my_time_picker_confirm).performClick();
        // The main looper is run until idle so the toast is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        // A null start proves the listener was never called.
        assertNull(pickedStart);
        assertTrue(picker.isShowing());
        assertEquals(activity.getString(R.string.start_time_need_be_smaller_than_end_time), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void patternFollowsTheShownColumns() {
        assertEquals("yyyy-MM-dd", MyTimePicker.getPattern(DATE_ONLY));
        // Five flags add the hour and minute columns, so the pattern gains "HH:mm" but no seconds.
        assertEquals("yyyy-MM-dd HH:mm", MyTimePicker.getPattern(new boolean[]{true, true, true, true, true, false}));
    }

    @Test
    public void singleDate_isPicked_andTheDayColumnFollowsTheMonth() throws Exception {
        TimePickerView picker = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                pickedDate = date;
            }
        }).setType(DATE_ONLY).build();
        picker.show();
        WheelTime wheel = picker.findViewById(com.pritania.module.iotui.R.id.iotui_time_picker_wheel);
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        // The third child of the wheel is the day column.
        NumberPicker day = (NumberPicker) wheel.getChildAt(2);
        wheel.setDate(format.parse("2023/02/10"));
        // February 2023 has 28 days, and February 2024, a leap year, has 29; the day column's
        // maximum follows.
        assertEquals(28, day.getMaxValue());
        wheel.setDate(format.parse("2024/02/29"));
        assertEquals(29, day.getMaxValue());
        picker.findViewById(com.pritania.module.iotui.R.id.iotui_time_picker_confirm).performClick();

        // Confirm reports the date last set on the wheel, and the listener receives it as a Date.
        assertEquals("2024/02/29", format.format(pickedDate));
        assertFalse(picker.isShowing());
    }
}
