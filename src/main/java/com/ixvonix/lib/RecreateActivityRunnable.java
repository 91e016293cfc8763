/*
 * Recreates the activity when run, unless it is finishing. ActivityRecreateHelper.tryRecreate gets
 * the first attempt, and activity.recreate() runs only when that returns false.
 */
package com.ixvonix.lib;

import android.app.Activity;

public class RecreateActivityRunnable implements Runnable {
    public final Activity activity;

    public RecreateActivityRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && !ActivityRecreateHelper.tryRecreate(activity)) {
            activity.recreate();
        }
    }
}
