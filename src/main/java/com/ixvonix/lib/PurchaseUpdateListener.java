package com.ixvonix.lib;

import java.util.List;

/**
 * Receives the billing result together with the purchases it affects.
 */
public interface PurchaseUpdateListener
{
    void onPurchasesUpdated(final BillingResponse billingResult, final List<PurchaseInfo> list);
}
