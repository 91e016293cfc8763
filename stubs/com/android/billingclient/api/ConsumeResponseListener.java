// Stand-in for Play Billing's ConsumeResponseListener: receives the result of a consumption with the token consumed.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
