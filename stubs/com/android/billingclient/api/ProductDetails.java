// Stand-in for Play Billing's ProductDetails: built by the billing stand-in from the product id and type the code asked for, with one offer whose token names that product.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class ProductDetails {
    private final String productId;
    private final String productType;
    private final String packageName;
    private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    ProductDetails(String productId, String productType, String packageName) {
        this.productId = productId;
        this.productType = productType;
        this.packageName = packageName;
        // The offer token here is built locally from package, type and product id, whereas Play
        // issues opaque offer tokens.
        String offerToken = packageName + ":" + productType + ":" + productId;
        if (BillingClient.ProductType.SUBS.equals(productType)) {
            this.oneTimePurchaseOfferDetails = null;
            // This gives each subscription exactly one offer, whereas Play returns one per base
            // plan and offer set up for the product.
            this.subscriptionOfferDetails = Collections.singletonList(new SubscriptionOfferDetails(offerToken));
        } else {
            this.oneTimePurchaseOfferDetails = new OneTimePurchaseOfferDetails(offerToken);
            this.subscriptionOfferDetails = null;
        }
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    /** Null for subscriptions. */
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimePurchaseOfferDetails;
    }

    /** Null for one-time products. */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    String getPackageName() {
        return packageName;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProductDetails)) return false;
        ProductDetails that = (ProductDetails) other;
        return productId.equals(that.productId) && productType.equals(that.productType) && packageName.equals(that.packageName);
    }

    @Override
    public int hashCode() {
        return (productId.hashCode() * 31 + productType.hashCode()) * 31 + packageName.hashCode();
    }

    @Override
    public String toString() {
        return "ProductDetails{productId='" + productId + "', productType='" + productType + "'}";
    }

    public static final class OneTimePurchaseOfferDetails {
        private final String offerToken;

        OneTimePurchaseOfferDetails(String offerToken) {
            this.offerToken = offerToken;
        }

        String getOfferToken() {
            return offerToken;
        }
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;

        SubscriptionOfferDetails(String offerToken) {
            this.offerToken = offerToken;
        }

        public String getOfferToken() {
            return offerToken;
        }
    }
}
