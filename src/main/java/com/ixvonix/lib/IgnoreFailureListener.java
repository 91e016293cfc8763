/*
 * Schedule callback that does nothing, so any exception passed to onSchedule is dropped.
 */
package com.ixvonix.lib;

import com.google.android.datatransport.TransportScheduleCallback;

public final class IgnoreFailureListener implements TransportScheduleCallback {
    public static final IgnoreFailureListener INSTANCE = new IgnoreFailureListener();

    @Override
    public final void onSchedule(Exception exc) {
    }
}
