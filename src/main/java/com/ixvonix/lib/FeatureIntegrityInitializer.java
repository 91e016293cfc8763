/*
 * Turns on the integrity feature and reads its sampling gatekeeper, unless SafeExecutor has
 * disabled either class. enabled is set before the lookup, so a failing lookup leaves it true
 * while sampleEnabled keeps its previous value.
 */
package com.ixvonix.lib;

import com.facebook.FacebookSdk;
import com.facebook.internal.FetchedAppGateKeepersManager;

public final class FeatureIntegrityInitializer implements Runnable {
    public static final FeatureIntegrityInitializer INSTANCE = new FeatureIntegrityInitializer();
    @Override
    public final void run() {
        FeatureIntegrity featureIntegrity = FeatureIntegrity.INSTANCE;
        if (!SafeExecutor.isDisabled(FeatureIntegrity.class)) {
            try {
                if (!SafeExecutor.isDisabled(IntegrityFeature.class)) {
                    try {
                        IntegrityFeature.enabled = true;
                        FetchedAppGateKeepersManager gateKeepersManager = FetchedAppGateKeepersManager.INSTANCE;
                        FacebookSdk facebookSdk = FacebookSdk.INSTANCE;
                        // The gatekeeper is read for the current application id and defaults to
                        // false.
                        IntegrityFeature.sampleEnabled = FetchedAppGateKeepersManager.getGateKeeperForKey("FBSDKFeatureIntegritySample", FacebookSdk.getApplicationId(), false);
                    } catch (Throwable th) {
                        SafeExecutor.handleThrowable(th, IntegrityFeature.class);
                    }
                }
            } catch (Throwable th2) {
                // Failures inside the inner block are reported against IntegrityFeature; only
                // failures outside it reach this handler for FeatureIntegrity.
                SafeExecutor.handleThrowable(th2, FeatureIntegrity.class);
            }
        }
    }
}
