package com.ixvonix.lib;

import android.content.Context;

/**
 * The context tried after ContextHolder's: the one AppContextProvider holds.
 */
public final class ActivityContextProvider {
    private ActivityContextProvider() {
    }

    public static Context getContext() {
        return AppContextProvider.getContext();
    }
}
