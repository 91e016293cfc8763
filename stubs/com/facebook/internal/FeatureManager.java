// Stand-in for the Facebook core SDK's feature manager (no server): only the callback type the game implements.
package com.facebook.internal;

public final class FeatureManager {
    private FeatureManager() {
    }

    public interface Callback {
        void onCompleted(boolean enabled);
    }
}
