package com.ixvonix.lib;

import android.app.Activity;

import com.norsalix.art.FindDifferencesApplication;
import com.norsalix.art.ad.AppOpenManager;

/**
 * The activity on top, for code without an activity at hand: the one the app-open ad manager
 * tracks (the last started or resumed, until it is destroyed).
 */
public final class ActivityTracker {
    private ActivityTracker() {
    }

    public static Activity getTopActivity() {
        FindDifferencesApplication application = FindDifferencesApplication.instance;
        AppOpenManager manager = application == null ? null : application.getAppOpenManager();
        return manager == null ? null : manager.currentActivity;
    }
}
