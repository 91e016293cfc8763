// Stand-in for Play Billing's BillingFlowParams (+ProductDetailsParams): what to buy, checked as the real builders check it.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BillingFlowParams {
    private List<ProductDetailsParams> productDetailsParamsList;

    private BillingFlowParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    List<ProductDetailsParams> getProductDetailsParamsList() {
        return productDetailsParamsList;
    }

    public static final class Builder {
        private List<ProductDetailsParams> productDetailsParamsList;

        private Builder() {
        }

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> productDetailsParamsList) {
            this.productDetailsParamsList = new ArrayList<>(productDetailsParamsList);
            return this;
        }

        public BillingFlowParams build() {
            List<ProductDetailsParams> list = productDetailsParamsList;
            if (list == null || list.isEmpty()) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            ProductDetailsParams first = list.get(0);
            for (int i = 0; i < list.size(); i++) {
                ProductDetailsParams params = list.get(i);
                if (params == null) {
                    throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                }
                String type = params.productDetails.getProductType();
                if (i != 0 && !type.equals(first.productDetails.getProductType()) && !type.equals("play_pass_subs")) {
                    throw new IllegalArgumentException("All products should have same ProductType.");
                }
            }
            String packageName = first.productDetails.getPackageName();
            for (ProductDetailsParams params : list) {
                if (!first.productDetails.getProductType().equals("play_pass_subs")
                        && !params.productDetails.getProductType().equals("play_pass_subs")
                        && !packageName.equals(params.productDetails.getPackageName())) {
                    throw new IllegalArgumentException("All products must have the same package name.");
                }
            }
            BillingFlowParams result = new BillingFlowParams();
            result.productDetailsParamsList = Collections.unmodifiableList(new ArrayList<>(list));
            return result;
        }
    }

    public static final class ProductDetailsParams {
        private final ProductDetails productDetails;

        private ProductDetailsParams(ProductDetails productDetails) {
            this.productDetails = productDetails;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        ProductDetails getProductDetails() {
            return productDetails;
        }

        public static final class Builder {
            private ProductDetails productDetails;
            private String offerToken;

            private Builder() {
            }

            /** A one-time product brings its own offer token; a subscription needs setOfferToken. */
            public Builder setProductDetails(ProductDetails productDetails) {
                this.productDetails = productDetails;
                if (productDetails.getOneTimePurchaseOfferDetails() != null) {
                    this.offerToken = productDetails.getOneTimePurchaseOfferDetails().getOfferToken();
                }
                return this;
            }

            public Builder setOfferToken(String offerToken) {
                this.offerToken = offerToken;
                return this;
            }

            public ProductDetailsParams build() {
                if (productDetails == null) {
                    throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                }
                if (offerToken == null) {
                    throw new NullPointerException("offerToken is required for constructing ProductDetailsParams.");
                }
                // The offer token is only checked, then dropped; Play Billing's
                // ProductDetailsParams keeps it to pick the offer bought.
                return new ProductDetailsParams(productDetails);
            }
        }
    }
}
