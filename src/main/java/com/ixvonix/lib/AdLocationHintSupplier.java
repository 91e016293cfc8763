/*
 * Kotlin no-argument function object whose invoke fetches the ad list stored under
 * "ad_location_hint"; the dialog hands its INSTANCE to lazy.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdLocationHintSupplier extends Lambda implements Function0 {
    public static final AdLocationHintSupplier INSTANCE = new AdLocationHintSupplier();

    @Override
    public Object invoke() {
        return AdLocationRepository.getAdsForLocation("ad_location_hint");
    }

    public AdLocationHintSupplier() {
        super(0);
    }
}
