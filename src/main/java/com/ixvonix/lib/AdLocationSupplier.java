package com.ixvonix.lib;

/**
 * Lazily supplies the ad list for the continue placement to TimesUpDialog.
 */
public final class AdLocationSupplier extends KotlinLambda implements NoArgFunction {
    public static final AdLocationSupplier INSTANCE = new AdLocationSupplier();

    @Override
    public Object invoke() {
        return AdLocationRepository.getAdsForLocation("ad_location_continue");
    }

    public AdLocationSupplier() {
        super(0);
    }
}
