// Stand-in for the Facebook SDK's gatekeeper cache: no gatekeepers are fetched (nothing is sent), so every key answers the default the caller gives.
package com.facebook.internal;

public final class FetchedAppGateKeepersManager {
    public static final FetchedAppGateKeepersManager INSTANCE = new FetchedAppGateKeepersManager();

    private FetchedAppGateKeepersManager() {
    }

    public static boolean getGateKeeperForKey(String name, String applicationId, boolean defaultValue) {
        return defaultValue;
    }
}
