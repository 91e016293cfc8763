package com.ixvonix.lib;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import kotlin.jvm.internal.Intrinsics;

/**
 * Starts the AdMob SDK and keeps the application context the ad toasts are shown with.
 */
public final class AdInitializer {
    public static final Object LOCK = new Object();
    public static Context appContext;

    private AdInitializer() {
    }

    public static void initialize(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        synchronized (LOCK) {
            appContext = context.getApplicationContext();
        }
        MobileAds.initialize(context);
    }
}
