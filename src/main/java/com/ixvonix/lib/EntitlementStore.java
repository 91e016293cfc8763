package com.ixvonix.lib;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The kept products the stored purchases grant (unlimited hints, unlimited timers, remove ads).
 */
public final class EntitlementStore {
    public static EntitlementStore instance;

    public final Set<String> purchasedSkus = Collections.synchronizedSet(new HashSet<String>());

    public EntitlementStore(DefaultConstructorMarker marker) {
    }

    public final void addPurchasedSku(String sku) {
        this.purchasedSkus.add(sku);
    }

    public final boolean isPurchased(String sku) {
        return this.purchasedSkus.contains(sku);
    }
}
