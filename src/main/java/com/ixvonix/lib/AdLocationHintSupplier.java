package com.ixvonix.lib;

/**
 * Supplies the ads stored for "ad_location_hint" to hintAdLocations.
 */
public final class AdLocationHintSupplier extends jk2 implements dj2 {
    public static final AdLocationHintSupplier INSTANCE = new AdLocationHintSupplier();

    @Override
    public Object c() {
        return AdLocationRepository.getAdsForLocation("ad_location_hint");
    }

    public AdLocationHintSupplier() {
        super(0);
    }
}
