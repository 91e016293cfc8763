/*
 * Reports the current permission state back to the activity's onRequestPermissionsResult, as if
 * the request had finished, without asking the user. The activity must implement
 * ActivityCompat.OnRequestPermissionsResultCallback, or the cast throws ClassCastException.
 */
package com.ixvonix.lib;

import androidx.core.app.ActivityCompat;
import android.app.Activity;
import android.content.pm.PackageManager;

public class PermissionCheckRunnable implements Runnable {
    public final Activity activity;
    public final int requestCode;
    public final String[] permissions;

    public PermissionCheckRunnable(String[] permissions, Activity activity, int requestCode) {
        this.permissions = permissions;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override public void run() {
        // One result per permission, in the same order.
        int[] grantResults = new int[permissions.length];

        PackageManager packageManager = activity.getPackageManager();
        String packageName = activity.getPackageName();

        int permissionCount = permissions.length;
        for (int i = 0; i < permissionCount; i++) {
            // Each entry is PERMISSION_GRANTED or PERMISSION_DENIED for this app's package.
            grantResults[i] = packageManager.checkPermission(permissions[i], packageName);
        }

        ((ActivityCompat.OnRequestPermissionsResultCallback) activity).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
