package com.ixvonix.lib;

import android.os.Build;

/**
 * The device's Android API level.
 */
public final class DeviceInfo {
    public static final int sdkInt = Build.VERSION.SDK_INT;

    private DeviceInfo() {
    }
}
