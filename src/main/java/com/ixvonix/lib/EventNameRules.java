/*
 * Holds one constant, a read-only set of event names built once when the class loads.
 */
package com.ixvonix.lib;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Event names the measurement service reserves for itself.
 */
public final class EventNameRules {
    /**
     * Lookups are exact and case-sensitive because HashSet compares strings with equals, so
     * "Screen_View" is not in it; the unmodifiable wrapper makes add or remove throw.
     */
    public static final Set<String> names = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "ad_activeview", "ad_click", "ad_exposure", "ad_query", "ad_reward", "adunit_exposure",
            "app_background", "app_clear_data", "app_exception", "app_remove", "app_store_refund",
            "app_upgrade", "error", "first_open", "first_visit", "in_app_purchase", "notification_dismiss",
            "notification_foreground", "notification_open", "notification_receive", "os_update",
            "session_start", "screen_view", "user_engagement")));

    /**
     * Private, since the class only carries the static set.
     */
    private EventNameRules() {
    }
}
