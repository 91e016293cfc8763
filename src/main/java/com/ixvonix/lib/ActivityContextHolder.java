package com.ixvonix.lib;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * The last context handed to the billing repository, held weakly so it never keeps an activity
 * alive; readers fall back to the application when it is gone.
 */
public final class ActivityContextHolder {
    public static WeakReference<Context> contextRef;

    private ActivityContextHolder() {
    }

    public static Context get() {
        WeakReference<Context> ref = contextRef;
        return ref == null ? null : ref.get();
    }
}
