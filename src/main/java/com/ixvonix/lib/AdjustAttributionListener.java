/*
 * Copies Adjust's attribution of the install into Firebase Analytics as the user properties
 * adjust_network and adjust_campaign, each time Adjust reports a change.
 */
package com.ixvonix.lib;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.norsalix.art.FindDifferencesApplication;

/**
 * Told by Adjust of the install's attribution: its network and campaign become Firebase
 * Analytics user properties.
 */
public final class AdjustAttributionListener implements OnAttributionChangedListener {
    public final FindDifferencesApplication application;

    public AdjustAttributionListener(FindDifferencesApplication application) {
        this.application = application;
    }

    @Override
    public void onAttributionChanged(AdjustAttribution attribution) {
        // A null attribution sets nothing, so earlier property values stay as they were.
        if (attribution == null) {
            return;
        }
        // The application serves as the context for Firebase's analytics instance.
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(application);
        analytics.setUserProperty("adjust_network", attribution.network);
        analytics.setUserProperty("adjust_campaign", attribution.campaign);
    }
}
