/*
 * Zero-argument Kotlin function, kept as one shared instance, that fetches the ad list for the
 * "ad_location_continue" location each time it is invoked.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ContinueLocationProvider extends Lambda implements Function0 {
    public static final ContinueLocationProvider instance = new ContinueLocationProvider();

    @Override
    public Object invoke() {
        return AdLocationRepository.getAdsForLocation("ad_location_continue");
    }

    public ContinueLocationProvider() {
        super(0);
    }
}
