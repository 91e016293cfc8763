// Stand-in for the Facebook core SDK's utilities (nothing is sent): no data-processing restriction is set here.
package com.facebook.internal;

public final class Utility {
    private Utility() {
    }

    public static boolean isDataProcessingRestricted() {
        return false;
    }
}
