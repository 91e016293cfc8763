// Stand-in for Firebase Remote Config's value: where the value of a key comes from (a default the app set, or the static value).
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    /** FirebaseRemoteConfig.VALUE_SOURCE_DEFAULT or VALUE_SOURCE_STATIC. */
    int getSource();
}
