package com.ixvonix.lib;

import android.os.Build;

/**
 * Facts about the device that the media player pieces check.
 */
public final class PlayerUtil {
    /** The Android SDK level of the device this runs on. */
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private PlayerUtil() {
    }
}
