/*
 * Collects the result of a Play Billing subscription query into a set shared with the caller and
 * then releases a latch, so a waiting thread can block until the asynchronous response arrives.
 */
package com.ixvonix.lib;

import android.util.Log;

import com.android.billingclient.api.PurchasesResponseListener;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Internal listener for fetching subscriptions.
 */
public final class SubscriptionQueryListener implements PurchasesResponseListener {
    public final HashSet purchases;
    public final CountDownLatch latch;

    public SubscriptionQueryListener(HashSet purchases, CountDownLatch latch) {
        this.purchases = purchases;
        this.latch = latch;
    }

    @Override
    public final void onQueryPurchasesResponse(com.android.billingclient.api.BillingResult billingResult, List purchases) {
        HashSet set = this.purchases;
        CountDownLatch countDownLatch = this.latch;
        Log.d("BillingRepository", new StringBuilder("queryPurchasesAsync SUBS results: ").append(purchases.size()).append(" (").append(billingResult.getResponseCode()).append('/').append(billingResult.getDebugMessage()).append(')').toString());
        // Purchases are added before countDown, so a thread returning from await on the latch sees
        // them. An error response still adds the given list and releases the waiter.
        set.addAll(purchases);
        countDownLatch.countDown();
    }
}
