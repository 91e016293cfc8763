package com.ixvonix.lib;

import android.view.View;

/**
 * Helpers for view features that the platform offers only from some API level on.
 */
public final class ViewCompatUtil {
    private ViewCompatUtil() {
    }

    /**
     * One accessibility property of a view: kept in the view's tags under key, and read or
     * written through the view itself from API level frameworkMinimumSdk on.
     */
    public abstract static class AccessibilityProperty {
        public final int key;
        public final Class type;
        public final int frameworkMinimumSdk;

        public AccessibilityProperty(int key, Class type, int frameworkMinimumSdk) {
            this.key = key;
            this.type = type;
            this.frameworkMinimumSdk = frameworkMinimumSdk;
        }

        public abstract Object get(View view);

        public abstract void set(View view, Object value);

        public abstract boolean isValueChanged(Object oldValue, Object newValue);

        /**
         * Compares two flags, counting null as false.
         */
        public static boolean valuesEqual(Boolean a, Boolean b) {
            boolean first = a != null && a;
            boolean second = b != null && b;
            return first == second;
        }
    }
}
