/*
 * Wraps the Play billing client for the game. startConnection builds the client once, with this
 * object as both purchase listener and connection listener; a successful setup then requests the
 * product details and the owned purchases. Results go out through three optional callbacks:
 * product details, purchases converted to one PurchaseInfo per product, and acknowledge or consume
 * outcomes routed through a PurchaseResultHandler tied to the purchase. Owned purchases are
 * gathered from two parallel queries and handed over on the main thread. The other callbacks are
 * called directly from the billing client's listeners, with no switch of thread.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

/**
 * The game's side of the billing client: connects, asks for the store's products, reports the
 * purchases the client names (new ones and those the account already owns) as PurchaseInfo, and
 * acknowledges or consumes a purchase, reporting that result with the purchase it belongs to.
 */
public final class BillingRepository implements PurchasesUpdatedListener, BillingClientStateListener {
    public static final String TAG = "BillingRepository";

    public final Context context;
    public BillingClient playStoreClient;
    /** Told the outcome of each acknowledge or consume, together with its purchase. */
    public ResultCallback purchaseCallback;
    /** Told the purchases the client reports, new or already owned. */
    public PurchaseUpdateListener updateListener;
    /** Told the product details once they have arrived. */
    public ProductsCallback productsCallback;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService queryExecutor = Executors.newSingleThreadExecutor();

    public BillingRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The application context is kept when there is one, so no activity is held; otherwise the
        // given context is used as is.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public final void startConnection() {
        // Later calls reuse the existing client, so calling startConnection again retries the
        // connection instead of building a second client.
        if (this.playStoreClient == null) {
            this.playStoreClient = BillingClient.newBuilder(this.context).setListener(this).enablePendingPurchases().build();
        }
        this.playStoreClient.startConnection(this);
    }

    public static BillingResult toResult(com.android.billingclient.api.BillingResult billingResult) {
        String message = billingResult.getDebugMessage();
        // A null debug message becomes an empty string, so the converted result's message is never
        // null.
        return new BillingResult(billingResult.getResponseCode(), message == null ? "" : message);
    }

    /** One PurchaseInfo per product of each purchase. */
    public static List<PurchaseInfo> toPurchaseInfos(List<Purchase> purchases) {
        List<PurchaseInfo> list = new ArrayList<>();
        if (purchases == null) {
            return list;
        }
        for (Purchase purchase : purchases) {
            // A purchase that covers two products yields two PurchaseInfo entries sharing one
            // token, state and quantity; each product id goes through SkuUtils.normalize first.
            for (String product : purchase.getProducts()) {
                list.add(new PurchaseInfo(SkuUtils.normalize(product), purchase.getPurchaseToken(), purchase.isAutoRenewing(), purchase.getPurchaseState(), purchase.getQuantity()));
            }
        }
        return list;
    }

    @Override
    public void onBillingSetupFinished(com.android.billingclient.api.BillingResult billingResult) {
        Log.d(TAG, "onBillingSetupFinished: " + billingResult.getResponseCode());
        // On a failed setup nothing is queried, and no retry starts here.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return;
        }
        queryProductDetails();
        queryPurchases();
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.d(TAG, "onBillingServiceDisconnected");
    }

    public final void queryProductDetails() {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        // Every id in SkuUtils.IN_APP_SKUS is requested as an in-app product in one single query.
        for (String sku : SkuUtils.IN_APP_SKUS) {
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(sku).setProductType(BillingClient.ProductType.INAPP).build());
        }
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(products).build();
        this.playStoreClient.queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(com.android.billingclient.api.BillingResult billingResult, List<ProductDetails> productDetailsList) {
                // A failed query, or a missing productsCallback, drops the result without notice.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && productsCallback != null) {
                    productsCallback.onProductDetails(productDetailsList);
                }
            }
        });
    }

    /**
     * Asks for the purchases the account owns, in-app and subscriptions. Both answers are collected
     * off the main thread; once both have arrived the purchases are reported on the main thread.
     */
    public final void queryPurchases() {
        final HashSet<Purchase> purchases = new HashSet<>();
        // The count of 2 matches the two queries below; both SubscriptionQueryListeners share this
        // one set and this latch.
        final CountDownLatch latch = new CountDownLatch(2);
        this.playStoreClient.queryPurchasesAsync(BillingClient.ProductType.INAPP, new SubscriptionQueryListener(purchases, latch));
        this.playStoreClient.queryPurchasesAsync(BillingClient.ProductType.SUBS, new SubscriptionQueryListener(purchases, latch));
        queryExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Waits on the single query thread, not on the caller's thread, until the
                    // latch reaches zero.
                    latch.await();
                } catch (InterruptedException e) {
                    // On interrupt the flag is restored and nothing is reported.
                    Thread.currentThread().interrupt();
                    return;
                }
                final List<Purchase> owned;
                // The copy is taken while holding the set's monitor, and the main thread only ever
                // sees this copy.
                synchronized (purchases) {
                    owned = new ArrayList<>(purchases);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (updateListener != null) {
                            // updateListener is read when the post runs, so a listener set or
                            // cleared in the meantime is the one that counts.
                            updateListener.onPurchasesOwned(toPurchaseInfos(owned));
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onPurchasesUpdated(com.android.billingclient.api.BillingResult billingResult, List<Purchase> purchases) {
        Log.d(TAG, "onPurchasesUpdated: " + billingResult.getResponseCode());
        // The listener gets the result code together with the converted list, which is empty when
        // the client passes null purchases.
        if (updateListener != null) {
            updateListener.onPurchasesUpdated(toResult(billingResult), toPurchaseInfos(purchases));
        }
    }

    /** Confirms a kept purchase to the billing client; the result goes to purchaseCallback. */
    public final void acknowledge(PurchaseInfo purchase) {
        // The handler is made before the request, so the asynchronous response stays tied to this
        // purchase.
        final PurchaseResultHandler handler = new PurchaseResultHandler(this, purchase);
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build();
        this.playStoreClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(com.android.billingclient.api.BillingResult billingResult) {
                handler.onPurchaseResult(toResult(billingResult));
            }
        });
    }

    /** Uses up a pack so it can be bought again; the result goes to purchaseCallback. */
    public final void consume(PurchaseInfo purchase) {
        final PurchaseResultHandler handler = new PurchaseResultHandler(this, purchase);
        ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build();
        // The token passed to onConsumeResponse is ignored, since the handler already holds its
        // purchase.
        this.playStoreClient.consumeAsync(params, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(com.android.billingclient.api.BillingResult billingResult, String purchaseToken) {
                handler.onPurchaseResult(toResult(billingResult));
            }
        });
    }

    public interface ResultCallback {
        void onResult(BillingResult billingResult, PurchaseInfo purchase);
    }

    public interface ProductsCallback {
        void onProductDetails(List<ProductDetails> productDetailsList);
    }
}
