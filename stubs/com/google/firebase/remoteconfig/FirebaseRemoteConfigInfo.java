// Stand-in for Firebase Remote Config's info: when the last fetch completed and how it ended.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigInfo {
    long getFetchTimeMillis();

    /** One of FirebaseRemoteConfig.LAST_FETCH_STATUS_*. */
    int getLastFetchStatus();

    FirebaseRemoteConfigSettings getConfigSettings();
}
