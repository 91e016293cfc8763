// Stand-in for Play Billing's BillingClientImpl: the client BillingClient.Builder builds; see BillingClient for how it answers.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class BillingClientImpl extends BillingClient {
    private static final String TAG = "BillingClient";

    private final Context context;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean connected;

    BillingClientImpl(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.purchasesUpdatedListener = listener;
    }

    private static BillingResult disconnected() {
        return BillingResult.of(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    }

    /**
     * Connects at once and posts OK, never calling onBillingServiceDisconnected; Play Billing
     * binds to the Play Store service, which can fail or drop.
     */
    @Override
    public void startConnection(BillingClientStateListener listener) {
        if (connected) {
            Log.i(TAG, "Service connection is valid. No need to re-initialize.");
        } else {
            connected = true;
            Log.i(TAG, "Billing service connected (stand-in).");
        }
        mainHandler.post(() -> listener.onBillingSetupFinished(BillingResult.of(BillingResponseCode.OK, "")));
    }

    /**
     * Opens no purchase sheet: returns OK, then posts USER_CANCELED with no purchases; Play
     * Billing shows the store UI.
     */
    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!connected) {
            BillingResult notReady = disconnected();
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(notReady, null));
            return notReady;
        }
        List<String> products = new ArrayList<>();
        for (BillingFlowParams.ProductDetailsParams p : params.getProductDetailsParamsList()) {
            products.add(p.getProductDetails().getProductId());
        }
        Log.i(TAG, "launchBillingFlow " + products + ": no store sheet here, the user cancels.");
        BillingResult canceled = BillingResult.of(BillingResponseCode.USER_CANCELED, "User canceled the purchase flow.");
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(canceled, null));
        return BillingResult.of(BillingResponseCode.OK, "");
    }

    /**
     * Answers one ProductDetails per product asked, with the app's package name, even for unknown
     * products; Play Billing returns only products the store has.
     */
    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        if (!connected) {
            BillingResult notReady = disconnected();
            mainHandler.post(() -> listener.onProductDetailsResponse(notReady, new ArrayList<>()));
            return;
        }
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            details.add(new ProductDetails(product.getProductId(), product.getProductType(), context.getPackageName()));
        }
        List<ProductDetails> answer = Collections.unmodifiableList(details);
        mainHandler.post(() -> listener.onProductDetailsResponse(BillingResult.of(BillingResponseCode.OK, ""), answer));
    }

    /**
     * Returns only purchases a test put in FakeBillingStore, not what the account owns in Play.
     */
    @Override
    @Deprecated
    public void queryPurchasesAsync(String productType, PurchasesResponseListener listener) {
        if (!connected) {
            BillingResult notReady = disconnected();
            mainHandler.post(() -> listener.onQueryPurchasesResponse(notReady, new ArrayList<>()));
            return;
        }
        if (productType == null || productType.isEmpty()) {
            mainHandler.post(() -> listener.onQueryPurchasesResponse(
                    BillingResult.of(BillingResponseCode.DEVELOPER_ERROR, "Product type must be provided."), new ArrayList<>()));
            return;
        }
        List<Purchase> purchases = FakeBillingStore.purchases(productType);
        mainHandler.post(() -> listener.onQueryPurchasesResponse(BillingResult.of(BillingResponseCode.OK, ""), purchases));
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        BillingResult answer;
        if (!connected) {
            answer = disconnected();
        } else if (FakeBillingStore.acknowledge(params.getPurchaseToken())) {
            answer = BillingResult.of(BillingResponseCode.OK, "");
        } else {
            answer = BillingResult.of(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user.");
        }
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(answer));
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        String token = params.getPurchaseToken();
        BillingResult answer;
        if (!connected) {
            answer = disconnected();
        } else if (FakeBillingStore.consume(token)) {
            answer = BillingResult.of(BillingResponseCode.OK, "");
        } else {
            answer = BillingResult.of(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user.");
        }
        mainHandler.post(() -> listener.onConsumeResponse(answer, token));
    }
}
