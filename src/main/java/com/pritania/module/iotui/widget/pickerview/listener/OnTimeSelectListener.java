package com.pritania.module.iotui.widget.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Called when the time picker's confirm button is tapped, with the picked time and that button.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
