/*
 * Forwards an analytics event to the owner's listener only when its name is in the owner's
 * registered set, as message code 2 with a bundle holding the name under "events"; other events
 * are dropped.
 */
package com.ixvonix.lib;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.Set;

public final class AnalyticsEventListener implements AppMeasurementSdk.OnEventListener {
    public final EventFilterRegistration owner;


    public AnalyticsEventListener(EventFilterRegistration owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestamp) {
        if (!owner.eventNames.contains(name)) {
            return;
        }
        Bundle bundle = new Bundle();
        Set names = EventNameRules.names;
        // Only the event name goes into the bundle; origin, params and timestamp are not passed
        // on.
        bundle.putString("events", name);
        ((AnalyticsEventReceiver) owner.listener).onMessage(2, bundle);
    }
}
