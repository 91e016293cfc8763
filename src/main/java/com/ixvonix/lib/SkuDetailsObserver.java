package com.ixvonix.lib;

import android.util.Log;

import androidx.lifecycle.Observer;

import java.util.HashMap;

/**
 * Follows the products the billing client describes while the store is open. The store shows
 * fixed prices, so a product list only matters for buying: a product missing from it cannot be
 * bought ("No skuDetail.").
 */
public final class SkuDetailsObserver implements Observer<HashMap<String, SkuDetail>> {
    public final StoreActivity screen;

    public SkuDetailsObserver(StoreActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onChanged(HashMap<String, SkuDetail> skuDetails) {
        Log.d("StoreActivity", "products on sale: " + (skuDetails == null ? 0 : skuDetails.size()));
    }
}
