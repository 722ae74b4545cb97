package com.belsabex.framework.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    public static final String TAG = "TimeUtil";

    /**
     * Parses time with pattern. Returns null when time is null or does not match.
     */
    public static Date getDateTime(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
        } catch (Exception e) {
            Logs.e(TAG, "parse error:" + e);
            return null;
        }
    }

    /**
     * Formats date with pattern. Returns "" for a null date.
     */
    public static String getFormatDate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
