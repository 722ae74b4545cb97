/*
 * Checks StringUtils date comparison with and without zero padding, digit extraction after a
 * marker, and padding with spaces to a length.
 */
package com.belsabex.safetyfirecontrolsystemandroid.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The date filters compare unpadded "yyyy-M-d" dates, which text order gets wrong.
 */
public class StringUtilsTest {

    @Test
    public void dateCompare_comparesDatesNotText() {
        // As text "3" is greater than "1", yet March comes before December, so the result must be
        // negative.
        assertTrue(StringUtils.DateCompare("2024-3-5", "2024-12-1") < 0);
        assertTrue(StringUtils.DateCompare("2024-10-1", "2024-9-30") > 0);
        // Zero padding makes no difference, so "3-5" and "03-05" compare equal.
        assertEquals(0, StringUtils.DateCompare("2024-3-5", "2024-03-05"));
        assertTrue(StringUtils.DateCompare("1970-1-1", "2024-3-5") < 0);
    }

    @Test
    public void getNumber_keepsTheDigitsAfterTheMarker() {
        assertEquals("861234567890123", StringUtils.getNumber("SN:01;IMEI:861234567890123;V2", "IMEI"));
        // A marker with nothing after it gives an empty string.
        assertEquals("", StringUtils.getNumber("IMEI:", "IMEI"));
    }

    @Test
    public void fillSpaceAtEnd_padsToTheLength() {
        assertEquals("正常 3    ", StringUtils.fillSpaceAtEnd("正常 3", 8));
        // Text already longer than the length is returned unchanged, with nothing cut off.
        assertEquals("正常 12345", StringUtils.fillSpaceAtEnd("正常 12345", 4));
    }
}
