package com.belsabex.framework.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and answers through a PermissionCallback. Each request gets its own
 * request code; results for other codes are ignored.
 */
public class PermissionManager {
    /**
     * Request codes handed out are FIRST_REQUEST_CODE and up, kept below 0x10000 as FragmentActivity
     * requires.
     */
    private static final int FIRST_REQUEST_CODE = 0x7000;
    private static final int LAST_REQUEST_CODE = 0x7fff;

    private static Context sContext;
    private static int sNextRequestCode = FIRST_REQUEST_CODE;
    private static final SparseArray<PermissionCallback> sCallbacks = new SparseArray<>();

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * Calls permissionGranted at once when every permission is already held. Otherwise asks for the
     * missing ones; the answer comes through onRequestPermissionsResult.
     */
    public static void askForPermission(Activity activity, String[] permissions, PermissionCallback callback) {
        Context context = sContext != null ? sContext : activity;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.permissionGranted();
            return;
        }
        int requestCode = sNextRequestCode;
        sNextRequestCode = requestCode == LAST_REQUEST_CODE ? FIRST_REQUEST_CODE : requestCode + 1;
        sCallbacks.put(requestCode, callback);
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    /**
     * Answers the callback stored for requestCode: granted only when every result is granted.
     * Unknown codes are ignored. Empty arrays (the request was interrupted) drop the request
     * without an answer.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback = sCallbacks.get(requestCode);
        if (callback == null) {
            return;
        }
        sCallbacks.remove(requestCode);
        if (permissions.length == 0 || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                callback.permissionRefused();
                return;
            }
        }
        callback.permissionGranted();
    }
}
