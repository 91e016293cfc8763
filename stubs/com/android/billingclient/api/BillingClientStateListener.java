// Stand-in for Play Billing's BillingClientStateListener: told when the billing stand-in has connected or dropped.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
