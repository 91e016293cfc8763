// Stand-in for Play Billing's PurchasesResponseListener: receives the owned purchases (none unless a test added some).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
