package com.ixvonix.lib;

/**
 * Holder of the progress {@link Callback}.
 */
public class ProgressCallbacks {
    public interface Callback {
        void onProgress(int index);
    }
}
