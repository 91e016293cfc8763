package com.ixvonix.lib;

import java.util.List;

/**
 * Receives the billing result together with the purchases it affects.
 */
public interface PurchaseUpdateListener
{
    void onPurchasesUpdated(final BillingResult billingResult, final List<PurchaseInfo> list);

    /** The purchases the account already owns, as the billing client listed them. */
    void onPurchasesOwned(final List<PurchaseInfo> list);
}
