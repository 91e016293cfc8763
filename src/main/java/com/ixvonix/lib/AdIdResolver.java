package com.ixvonix.lib;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

/**
 * Looks an ad unit id up by its key: the app's string resource of that name.
 */
public final class AdIdResolver {
    private AdIdResolver() {
    }

    /**
     * Returns the id stored under adName, or null when the app has no such string (AdManager then
     * answers an empty id and asks again next time).
     */
    public static String resolve(Context context, String adName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(adName, "adName");
        return AppInfoUtils.getString(context, adName);
    }
}
