// Stand-in for the AppLovin MAX SDK (not available here): loads succeed locally with a placeholder ad; no network.
package com.applovin.sdk;

import android.content.Context;

/** Keeps the consent flags the app sets; nothing here sends them anywhere. */
public final class AppLovinPrivacySettings {
    private static volatile boolean hasUserConsent;
    private static volatile boolean isAgeRestrictedUser;

    private AppLovinPrivacySettings() {
    }

    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
        AppLovinPrivacySettings.hasUserConsent = hasUserConsent;
    }

    public static boolean hasUserConsent(Context context) {
        return hasUserConsent;
    }

    public static void setIsAgeRestrictedUser(boolean isAgeRestrictedUser, Context context) {
        AppLovinPrivacySettings.isAgeRestrictedUser = isAgeRestrictedUser;
    }

    public static boolean isAgeRestrictedUser(Context context) {
        return isAgeRestrictedUser;
    }
}
