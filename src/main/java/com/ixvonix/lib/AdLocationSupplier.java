/*
 * No-argument Kotlin function object whose invoke returns the ad list that AdLocationRepository
 * gives for the "ad_location_continue" key. One shared INSTANCE serves every caller.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdLocationSupplier extends Lambda implements Function0 {
    public static final AdLocationSupplier INSTANCE = new AdLocationSupplier();

    @Override
    public Object invoke() {
        return AdLocationRepository.getAdsForLocation("ad_location_continue");
    }

    public AdLocationSupplier() {
        super(0);
    }
}
