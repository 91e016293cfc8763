/*
 * Observes a list of stored billing rows and turns them into entitlements. For each IabInfo it
 * builds a PurchaseInfo. When the purchase state is 1 and the SKU is one of three known ones, it
 * adds the raw SKU to the EntitlementStore singleton and sets the matching flag. After each row it
 * publishes the flags and the active purchase to the BillingStates holders. While no
 * unlimited-hints purchase has been seen, it also clears the unlimited-hints preference.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.norsalix.art.FindDifferencesApplication;
import com.norsalix.art.database.entity.IabInfo;

import java.lang.ref.WeakReference;
import java.util.List;

public final class IabInfoListHandler implements ValueObserver {
    public static final IabInfoListHandler INSTANCE = new IabInfoListHandler();

    @Override
    public final void onChanged(Object t) {
        List iabInfoList = (List) t;
        Intrinsics.checkNotNullExpressionValue(iabInfoList, "iabInfoList");
        // The flags only go from false to true while the list is walked, so a purchased SKU
        // anywhere earlier in the list stays counted.
        boolean hasUnlimitedHints = false;
        boolean hasUnlimitedTimers = false;
        boolean hasRemovedAds = false;
        // Holds the most recent hints or timers purchase in state 1. The remove-ads SKU never sets
        // it.
        PurchaseInfo activePurchase = null;
        for (IabInfo iabInfo : (Iterable<IabInfo>) iabInfoList) {
            String skuId = iabInfo.skuId;
            // autoRenewing is stored as an int, and only 1 maps to true. The normalized SKU goes
            // into PurchaseInfo, while the raw skuId is used for the comparisons and for
            // addPurchasedSku.
            PurchaseInfo purchase = new PurchaseInfo(SkuUtils.normalize(skuId), iabInfo.purchaseToken, iabInfo.autoRenewing == 1, iabInfo.purchaseState, 1);
            if (Intrinsics.areEqual(skuId, "9.99usd_unlimitedhints")) {
                if (purchase.purchaseState == 1) {
                    // The store singleton is created on demand with a null argument, so any branch
                    // may be the first to create it.
                    if (EntitlementStore.instance == null) {
                        EntitlementStore.instance = new EntitlementStore(null);
                    }
                    EntitlementStore store = EntitlementStore.instance;
                    Intrinsics.checkNotNull(store);
                    store.addPurchasedSku(skuId);
                    hasUnlimitedHints = true;
                    activePurchase = purchase;
                }
            } else if (!Intrinsics.areEqual(skuId, "9.99usd_unlimitedtimers")) {
                if (Intrinsics.areEqual(skuId, "6.99_remove_ads") && purchase.purchaseState == 1) {
                    if (EntitlementStore.instance == null) {
                        EntitlementStore.instance = new EntitlementStore(null);
                    }
                    EntitlementStore store = EntitlementStore.instance;
                    Intrinsics.checkNotNull(store);
                    store.addPurchasedSku(skuId);
                    hasRemovedAds = true;
                }
            } else if (purchase.purchaseState == 1) {
                if (EntitlementStore.instance == null) {
                    EntitlementStore.instance = new EntitlementStore(null);
                }
                EntitlementStore store = EntitlementStore.instance;
                Intrinsics.checkNotNull(store);
                store.addPurchasedSku(skuId);
                hasUnlimitedTimers = true;
                activePurchase = purchase;
            }
            // These updates run inside the loop, once per row, so observers can see intermediate
            // values. For example, with rows [hints purchased, timers purchased], the first
            // publish is hints=true, timers=false and the second is hints=true, timers=true. An
            // empty list publishes nothing.
            BillingStates.lastError.setValue(null);
            BillingStates.activePurchase.setValue(activePurchase);
            BillingStates.isLoading.setValue(Boolean.FALSE);
            BillingStates.hasUnlimitedHints.setValue(Boolean.valueOf(hasUnlimitedHints));
            BillingStates.hasUnlimitedTimers.setValue(Boolean.valueOf(hasUnlimitedTimers));
            BillingStates.hasRemovedAds.setValue(Boolean.valueOf(hasRemovedAds));
            if (EntitlementStore.instance == null) {
                EntitlementStore.instance = new EntitlementStore(null);
            }
            Intrinsics.checkNotNull(EntitlementStore.instance);
            // Runs on every row until a hints purchase has been seen, writing false each time.
            if (!hasUnlimitedHints) {
                // Falls back from the tracked context to the application context
                WeakReference<Context> contextRef = ActivityContextHolder.contextRef;
                Context context;
                if (contextRef == null) {
                    context = null;
                } else {
                    context = contextRef.get();
                }
                if (context == null) {
                    context = AppContextProvider.get();
                }
                // If the tracked context and the provider both give null, the application instance
                // is the last resort, and checkNotNull throws if it is null too.
                if (context == null) {
                    context = FindDifferencesApplication.instance;
                    Intrinsics.checkNotNull(context);
                }
                UnlimitedHintsPrefs.setUnlimitedHints(context, false);
            }
        }
    }
}
