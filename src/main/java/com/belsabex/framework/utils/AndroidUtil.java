package com.belsabex.framework.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AndroidUtil {

    /**
     * The MD5 of the UTF-8 bytes of text, as 32 lowercase hex digits.
     */
    public static String MD5String(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            Logs.fatalException(e);
            return "";
        }
    }

    /**
     * The versionName from the manifest, or "" if the package cannot be read.
     */
    public static String getVersionname(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logs.fatalException(e);
            return "";
        }
    }
}
