package com.ixvonix.lib;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Where reported errors are kept: Crashlytics.
 */
public class Store {
    public void reportError(Exception error) {
        FirebaseCrashlytics.getInstance().recordException(error);
    }

    /**
     * Hands errors to its store (ExceptionReporter runs the hand-over).
     */
    public static class Editor {
        public final Store store;

        public Editor(Store store) {
            this.store = store;
        }
    }
}
