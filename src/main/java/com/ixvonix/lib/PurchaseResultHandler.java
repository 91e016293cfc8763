/*
 * Pairs a purchase with its BillingRepository so that a billing result arriving later can be
 * passed, together with that purchase, to the repository's purchaseCallback. A null repository,
 * purchase or result throws through Intrinsics before the callback is reached.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseResultHandler
{
    public final BillingRepository owner;
    public final PurchaseInfo purchase;
    
    public final void onPurchaseResult(final BillingResult billingResult) {
        final BillingRepository billingRepository = this.owner;
        final PurchaseInfo purchase = this.purchase;
        Intrinsics.checkNotNullParameter(billingRepository, "this$0");
        Intrinsics.checkNotNullParameter(purchase, "$purchase");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        billingRepository.purchaseCallback.onResult(billingResult, purchase);
    }

    public PurchaseResultHandler(final BillingRepository owner, final PurchaseInfo purchase) {
        this.owner = owner;
        this.purchase = purchase;
    }
}
