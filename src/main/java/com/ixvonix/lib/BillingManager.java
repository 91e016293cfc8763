package com.ixvonix.lib;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the repository that talks to the billing client, and names the callback a purchase
 * started from the store reports to.
 */
public final class BillingManager {
    public final BillingRepository billingRepository;

    public BillingManager(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.billingRepository = new BillingRepository(context);
    }

    /** Told how a purchase started from the store ended. */
    public interface PurchaseCallback {
        void onError(String sku, String msg);

        void onSuccess(String sku);
    }
}
