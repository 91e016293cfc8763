/*
 * Holds one product the billing client described: its id, its product type and the full
 * ProductDetails, all fixed at construction.
 */
package com.ixvonix.lib;

import com.android.billingclient.api.ProductDetails;

import kotlin.jvm.internal.Intrinsics;

/**
 * A product the store offers, as the billing client described it.
 */
public final class SkuDetail {
    public final String sku;
    public final String type;
    public final ProductDetails productDetails;

    /**
     * A null argument throws before any field is set.
     */
    public SkuDetail(String sku, String type, ProductDetails productDetails) {
        Intrinsics.checkNotNullParameter(sku, "sku");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(productDetails, "productDetails");
        this.sku = sku;
        this.type = type;
        this.productDetails = productDetails;
    }

    /**
     * Prints only the id and type, leaving ProductDetails out.
     */
    @Override
    public String toString() {
        return "SkuDetail(sku=" + sku + ", type=" + type + ")";
    }
}
