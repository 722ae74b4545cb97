package com.belsabex.framework.security;

import android.util.Base64;

public class Base64Util {

    /**
     * Decodes standard Base64 text. Throws IllegalArgumentException on bad input.
     */
    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
