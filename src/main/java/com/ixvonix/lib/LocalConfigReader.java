package com.ixvonix.lib;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reads a configuration value that ships with the app: the string resource of that name, or ""
 * when the app has none.
 */
public final class LocalConfigReader {
    private LocalConfigReader() {
    }

    public static String read(Context context, String name) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(name, "name");
        String value = AppInfoUtils.getString(context, name);
        return value == null ? "" : value;
    }
}
