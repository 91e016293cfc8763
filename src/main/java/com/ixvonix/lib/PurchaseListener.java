/*
 * Purchase callback that logs the analytics event name it was built with after a successful
 * purchase, and does nothing on error beyond Kotlin's null checks of the arguments.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseListener implements BillingManager.PurchaseCallback {

    public final String analyticsEvent;

    public PurchaseListener(String analyticsEvent) {
        this.analyticsEvent = analyticsEvent;
    }

    @Override
    public void onError(String sku, String msg) {
        Intrinsics.checkNotNullParameter(sku, "sku");
        Intrinsics.checkNotNullParameter(msg, "msg");
    }

    @Override
    public void onSuccess(String sku) {
        Intrinsics.checkNotNullParameter(sku, "sku");
        String aep = this.analyticsEvent;
        // A null event name means no event is logged; the sku itself is never logged.
        if (aep != null) {
            Analytics.loggerHolder.logEventDefault(Analytics.loggerHolder, aep, null, 2);
        }
    }
}
