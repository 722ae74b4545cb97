package com.belsabex.framework.permission;

/**
 * The answer to PermissionManager.askForPermission.
 */
public interface PermissionCallback {
    void permissionGranted();

    void permissionRefused();
}
