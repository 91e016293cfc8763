// Stand-in for Play Billing's PurchasesUpdatedListener: receives the end of a purchase flow (the stand-in answers USER_CANCELED).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
