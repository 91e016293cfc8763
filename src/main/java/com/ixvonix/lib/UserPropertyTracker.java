package com.ixvonix.lib;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

/**
 * Remembers the user's group of the "show_complete_in_library" test in misc_prefs
 * ("prefShowCompleteInLibrarySubjectType") and reports it as a user property.
 */
public final class UserPropertyTracker {
    private UserPropertyTracker() {
    }

    public static void saveSubjectType(Context context, String subjectType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(subjectType, "subjectType");
        AdShownPrefs.putString(context, "prefShowCompleteInLibrarySubjectType", subjectType);
        FirebaseAnalytics.getInstance(context).setUserProperty("show_complete_in_library", subjectType);
    }
}
