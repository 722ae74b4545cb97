package com.belsabex.safetyfirecontrolsystemandroid.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class StringUtils {

    /**
     * Compares two dates given as "yyyy-M-d" text, padded or not, e.g. "2024-3-5" and "2024-03-05"
     * are equal.
     *
     * @return more than 0 when a is later than b, 0 when they are the same day, less than 0 when a
     * is earlier
     */
    public static int DateCompare(String a, String b) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d", Locale.getDefault());
        try {
            return format.parse(a).compareTo(format.parse(b));
        } catch (ParseException e) {
            // Text that is not a date is compared as text.
            return a.compareTo(b);
        }
    }

    /**
     * The digits that follow marker in src, e.g. "IMEI:861234567890123;" with marker "IMEI" gives
     * "861234567890123". Characters between the marker and the first digit are skipped. Gives ""
     * when src has no marker or no digit after it.
     */
    public static String getNumber(String src, String marker) {
        int index = src.indexOf(marker);
        if (index < 0) {
            return "";
        }
        int start = index + marker.length();
        while (start < src.length() && !Character.isDigit(src.charAt(start))) {
            start++;
        }
        int end = start;
        while (end < src.length() && Character.isDigit(src.charAt(end))) {
            end++;
        }
        return src.substring(start, end);
    }

    /**
     * Pads s with spaces at the end up to length characters, so that labels line up, e.g.
     * ("正常 3", 8) gives "正常 3    ". A longer s is returned as it is.
     */
    public static String fillSpaceAtEnd(String s, int length) {
        StringBuilder builder = new StringBuilder(s);
        while (builder.length() < length) {
            builder.append(' ');
        }
        return builder.toString();
    }
}
