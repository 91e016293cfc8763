// Test hook of the billing stand-in (no counterpart in Play Billing): the purchases the account owns; empty unless a test adds one. Nothing in the game calls it.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FakeBillingStore {
    /** productType ("inapp"/"subs") -> owned purchases, in the order added. */
    private static final Map<String, List<Purchase>> owned = new LinkedHashMap<>();

    private FakeBillingStore() {
    }

    /** For tests only: the account now owns this purchase, which queryPurchasesAsync for productType returns. */
    public static synchronized void addPurchaseForTest(String productType, Purchase purchase) {
        List<Purchase> list = owned.get(productType);
        if (list == null) {
            list = new ArrayList<>();
            owned.put(productType, list);
        }
        list.add(purchase);
    }

    /** For tests only: forget every purchase added. */
    public static synchronized void clearForTest() {
        owned.clear();
    }

    static synchronized List<Purchase> purchases(String productType) {
        List<Purchase> list = owned.get(productType);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** Replaces the purchase holding this token with one marked acknowledged; false if no purchase holds it. */
    static synchronized boolean acknowledge(String purchaseToken) {
        for (List<Purchase> list : owned.values()) {
            for (int i = 0; i < list.size(); i++) {
                Purchase purchase = list.get(i);
                if (purchase.getPurchaseToken().equals(purchaseToken)) {
                    try {
                        JSONObject json = new JSONObject(purchase.getOriginalJson());
                        json.put("acknowledged", true);
                        list.set(i, new Purchase(json.toString(), purchase.getSignature()));
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /** Removes the purchase holding this token; false if no purchase holds it. */
    static synchronized boolean consume(String purchaseToken) {
        for (List<Purchase> list : owned.values()) {
            for (Iterator<Purchase> it = list.iterator(); it.hasNext(); ) {
                if (it.next().getPurchaseToken().equals(purchaseToken)) {
                    it.remove();
                    return true;
                }
            }
        }
        return false;
    }
}
