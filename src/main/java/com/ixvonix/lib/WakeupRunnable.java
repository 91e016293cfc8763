/*
 * Shared Runnable singleton whose run method only reads a static int field of the datatransport
 * AlarmManagerSchedulerBroadcastReceiver and discards it.
 */
package com.ixvonix.lib;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class WakeupRunnable implements Runnable {
    public static final WakeupRunnable INSTANCE = new WakeupRunnable();

    @Override
    public final void run() {
        int i = AlarmManagerSchedulerBroadcastReceiver.a;
    }
}
