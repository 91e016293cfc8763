package com.ixvonix.lib;

import android.app.Activity;
import android.os.Build;

import androidx.core.app.ActivityCompat;

/**
 * Recreates activities on API levels where the platform's own recreate misbehaves.
 */
public final class ActivityRecreateHelper {
    private ActivityRecreateHelper() {
    }

    /**
     * Below API 28 the activity is recreated here through the compat path, and true is returned.
     * From API 28 on nothing is done and false is returned, so the caller uses
     * Activity.recreate().
     */
    public static boolean tryRecreate(Activity activity) {
        if (Build.VERSION.SDK_INT >= 28) {
            return false;
        }
        ActivityCompat.recreate(activity);
        return true;
    }
}
