package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

/**
 * One purchase of one product, as the billing client reported it or as stored in iab_info.
 * purchaseState follows the billing client: 1 purchased, 2 pending.
 */
public final class PurchaseInfo {
    public final String sku;
    public final String purchaseToken;
    public final boolean autoRenewing;
    public final int purchaseState;
    public final int quantity;

    public PurchaseInfo(String sku, String purchaseToken, boolean autoRenewing, int purchaseState, int quantity) {
        Intrinsics.checkNotNullParameter(sku, "sku");
        Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.autoRenewing = autoRenewing;
        this.purchaseState = purchaseState;
        this.quantity = quantity;
    }

    @Override
    public String toString() {
        return "PurchaseInfo(sku=" + sku + ", purchaseState=" + purchaseState + ", autoRenewing=" + autoRenewing + ", quantity=" + quantity + ")";
    }
}
