/*
 * Zero-argument function that the fragment's lazy exitLocations calls once, returning what
 * AdLocationRepository holds for the exit-detail ad location.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExitDetailSupplier extends Lambda implements Function0 {
    public static final ExitDetailSupplier INSTANCE = new ExitDetailSupplier();

    public ExitDetailSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        return AdLocationRepository.getAdsForLocation("ad_location_exit_detail");
    }
}
