package com.ixvonix.lib;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.norsalix.art.database.MyAppDataBase;
import com.norsalix.art.database.entity.IabInfo;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

/**
 * The store's purchases. Connects the billing client at start-up, lists the products it offers,
 * and grants only what the billing client reports as purchased: packs of hints or timers are
 * consumed and added; unlimited hints, unlimited timers and remove ads are acknowledged and kept as
 * iab_info rows, which IabInfoListHandler turns into the billing states (the rows mirror the
 * purchases the account owns each time the client lists them).
 */
public final class IabRepository implements PurchaseUpdateListener, BillingRepository.ResultCallback, BillingRepository.ProductsCallback {
    public static final String TAG = "IabRepository";
    public static volatile IabRepository instance;

    public final Context context;
    public final BillingManager billingManager;
    /** In-app products by product id; null until the billing client has described them. */
    public final MutableLiveData<HashMap<String, SkuDetail>> inAppPurchases = new MutableLiveData<>();
    /** Subscription products by product id; the store sells none. */
    public final MutableLiveData<HashMap<String, SkuDetail>> subscriptionPurchases = new MutableLiveData<>();
    /** The callback of each purchase started from the store, by product id, until it ends. */
    public final HashMap<String, BillingManager.PurchaseCallback> pendingCallbacks = new HashMap<>();
    /** The product id of each purchase granted. */
    public final MutableLiveData<String> purchasedSku = new MutableLiveData<>();
    /** Set true when a remove-ads purchase has been granted. */
    public final MutableLiveData<Boolean> removeAdPurchased = new MutableLiveData<>();

    public final ExecutorService diskIo = Executors.newSingleThreadExecutor();
    public boolean started;

    private IabRepository(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.billingManager = new BillingManager(this.context);
        BillingRepository repository = this.billingManager.billingRepository;
        repository.purchaseCallback = this;
        repository.updateListener = this;
        repository.productsCallback = this;
    }

    public static IabRepository getInstance(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ActivityContextHolder.contextRef = new WeakReference<>(context);
        IabRepository repository = instance;
        if (repository == null) {
            synchronized (IabRepository.class) {
                repository = instance;
                if (repository == null) {
                    repository = new IabRepository(context);
                    instance = repository;
                }
            }
        }
        return repository;
    }

    /**
     * Starts following the stored purchases and connects the billing client. Called at start-up;
     * a later call only reconnects.
     */
    public final void startConnection() {
        if (!this.started) {
            this.started = true;
            // The stored rows drive the billing states for the whole run of the app.
            MyAppDataBase.Companion.getInstance().iabInfoDao().observeAll().observeForever(IabInfoListHandler.INSTANCE);
        }
        this.billingManager.billingRepository.startConnection();
    }

    @Override
    public void onProductDetails(List<ProductDetails> productDetailsList) {
        HashMap<String, SkuDetail> inApp = new HashMap<>();
        HashMap<String, SkuDetail> subs = new HashMap<>();
        for (ProductDetails details : productDetailsList) {
            SkuDetail skuDetail = new SkuDetail(details.getProductId(), details.getProductType(), details);
            if (BillingClient.ProductType.SUBS.equals(details.getProductType())) {
                subs.put(skuDetail.sku, skuDetail);
            } else {
                inApp.put(skuDetail.sku, skuDetail);
            }
        }
        this.inAppPurchases.setValue(inApp);
        this.subscriptionPurchases.setValue(subs);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<PurchaseInfo> list) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            // Cancelled or failed: every purchase the store started has ended without a grant.
            HashMap<String, BillingManager.PurchaseCallback> callbacks = new HashMap<>(this.pendingCallbacks);
            this.pendingCallbacks.clear();
            for (java.util.Map.Entry<String, BillingManager.PurchaseCallback> entry : callbacks.entrySet()) {
                entry.getValue().onError(entry.getKey(), billingResult.debugMessage);
            }
            return;
        }
        for (PurchaseInfo purchase : list) {
            handlePurchase(purchase);
        }
    }

    @Override
    public void onPurchasesOwned(final List<PurchaseInfo> list) {
        // The kept rows are rebuilt from what the account owns; the acknowledgements below add
        // them again, queued after this clear.
        diskIo.execute(new Runnable() {
            @Override
            public void run() {
                MyAppDataBase.Companion.getInstance().iabInfoDao().deleteAll();
            }
        });
        for (PurchaseInfo purchase : list) {
            handlePurchase(purchase);
        }
    }

    /** Only a completed purchase is granted; a pending one waits for its next report. */
    public final void handlePurchase(PurchaseInfo purchase) {
        if (purchase.purchaseState != 1) {
            Log.d(TAG, "not granted yet: " + purchase);
            return;
        }
        BillingRepository repository = this.billingManager.billingRepository;
        if (SkuUtils.isConsumable(purchase.sku)) {
            repository.consume(purchase);
        } else {
            repository.acknowledge(purchase);
        }
    }

    @Override
    public void onResult(BillingResult billingResult, final PurchaseInfo purchase) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(purchase, "purchase");
        BillingManager.PurchaseCallback callback = this.pendingCallbacks.remove(purchase.sku);
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            if (callback != null) {
                callback.onError(purchase.sku, billingResult.debugMessage);
            }
            return;
        }
        int hints = SkuUtils.hintCount(purchase.sku) * Math.max(purchase.quantity, 1);
        int timers = SkuUtils.timerCount(purchase.sku) * Math.max(purchase.quantity, 1);
        if (hints > 0) {
            new HintRewardViewModel((Application) this.context).addHints(hints);
        } else if (timers > 0) {
            PlayTimerManager.addTimer(timers);
        } else {
            final IabInfo row = new IabInfo(purchase.sku, purchase.purchaseToken, purchase.autoRenewing ? 1 : 0, purchase.purchaseState);
            diskIo.execute(new Runnable() {
                @Override
                public void run() {
                    MyAppDataBase.Companion.getInstance().iabInfoDao().insert(row);
                }
            });
        }
        if (callback != null) {
            callback.onSuccess(purchase.sku);
            this.purchasedSku.setValue(purchase.sku);
            if (SkuUtils.SKU_REMOVE_ADS.equals(purchase.sku)) {
                this.removeAdPurchased.setValue(Boolean.TRUE);
            }
        }
    }
}
