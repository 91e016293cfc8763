/*
 * Shows a shop dialog with six purchasable items and starts a Play Billing purchase for a chosen
 * product. onViewCreated binds the views from dialog_shop, fills in each item's label, sale tag,
 * fixed price text and click listener, and shows or hides the timer row from a remote config flag.
 * It then takes the activity-scoped BillingViewModel and observes its product-details LiveData.
 * launchBillingFlow relies on that model. It looks the product up by sku in the repository's
 * in-app or subscription map, registers a listener, builds BillingFlowParams and opens the
 * purchase sheet through the repository's BillingClient. onViewCreated must therefore run before
 * any purchase is launched.
 */
package com.ixvonix.lib;

import kotlin.collections.CollectionsKt;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.free.finddifference.spot.differences.game.R;
import com.norsalix.art.view.ShopItemView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Dialog fragment whose view fields start out null and are filled only in onViewCreated, so every
 * access re-checks them and throws Kotlin's UninitializedPropertyAccessException when one is still
 * unset.
 */
public final class StoreActivity extends BaseDialogFragment {
    public static final StoreActivity INSTANCE = null;
    public Callback callback;
    /**
     * These view references stay null until onViewCreated binds them by id from dialog_shop, and
     * that happens only while the fragment has an activity.
     */
    public ConstraintLayout clContainer;
    public ConstraintLayout clTimerItemContainer;
    public ShopItemView shopItem1;
    public ShopItemView shopItem2;
    public ShopItemView shopItem3;
    public ShopItemView shopItem4;
    public ShopItemView shopItem5;
    public ShopItemView shopItem6;
    public TextView tvRemoveAd;

    /**
     * Bound in onViewCreated, where it also gets a CloseClickListener holding this fragment.
     */
    public ImageView closeButton;
    /**
     * Activity-scoped model assigned in onViewCreated; launchBillingFlow throws
     * UninitializedPropertyAccessException if it runs before that assignment.
     */
    public BillingViewModel billingViewModel;
    /**
     * Built once per fragment instance with a reference to this fragment, then registered in
     * onViewCreated against the billing model's LiveData.
     */
    public final Observer<HashMap<String, SkuDetail>> skuDetailsObserver = new SkuDetailsObserver(this);

    /**
     * Hook for BaseDialogFragment: returns the cl_container layout inside the given root, which is
     * the same view onViewCreated stores as clContainer; findViewById gives null if that id is
     * absent.
     */
    @Override
    public ViewGroup findContainer(View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        return (ViewGroup) view.findViewById(R.id.cl_container);
    }

    /**
     * Starts a purchase in three steps: it finds the cached SkuDetail for the sku in the map
     * chosen by type, registers a fresh listener, and launches the billing flow on the Play
     * client. When no cached details exist, it reports the failure to that listener at once.
     */
    public final void launchBillingFlow(String sku, String type) {
        Activity parentActivity = getActivity();
        // With no attached activity there is nothing to launch from, so it returns without calling
        // any listener.
        if (parentActivity == null) {
            return;
        }
        // TextUtils.isEmpty is true for both null and "", so a missing sku or type makes the call
        // a silent no-op that reports nothing.
        boolean flag = !TextUtils.isEmpty(sku) && !TextUtils.isEmpty(type);
        if (flag) {
            BillingViewModel billingViewModel = this.billingViewModel;
            if (billingViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
                throw null;
            }
            Intrinsics.checkNotNullParameter(parentActivity, "activity");
            Intrinsics.checkNotNullParameter(sku, "sku");
            Intrinsics.checkNotNullParameter(type, "type");
            // A new listener is created for each launch; it is either stored for the asynchronous
            // result or handed the error directly below.
            PurchaseListener purchaseCallback = new PurchaseListener(null);
            IabRepository iabRepository = billingViewModel.iabRepository;
            Objects.requireNonNull(iabRepository);
            Intrinsics.checkNotNullParameter(parentActivity, "activity");
            Intrinsics.checkNotNullParameter(sku, "sku");
            Intrinsics.checkNotNullParameter(type, "type");
            SkuDetail skuDetail = null;
            // The type picks the cache to read: "inapp" reads inAppPurchases and "subs" reads
            // subscriptionPurchases. Any other type leaves skuDetail null, so a call with type
            // "other" ends in onError(sku, "No skuDetail.").
            if (Intrinsics.areEqual(type, "inapp")) {
                HashMap inAppMap = iabRepository.inAppPurchases.getValue();
                if (inAppMap != null) {
                    skuDetail = (SkuDetail) inAppMap.get(sku);
                }
            } else if (Intrinsics.areEqual(type, "subs")) {
                HashMap subsMap = iabRepository.subscriptionPurchases.getValue();
                if (subsMap != null) {
                    skuDetail = (SkuDetail) subsMap.get(sku);
                }
            }
            // Without a cached SkuDetail there is no ProductDetails to launch with, and that case
            // takes the error branch.
            Object productDetail = null;
            if (skuDetail != null) {
                productDetail = skuDetail.productDetails;
            }
            if (productDetail != null) {
                // The listener is stored under the cached detail's sku before the sheet opens, so
                // the result that arrives later can be matched to it.
                iabRepository.pendingCallbacks.put(skuDetail.sku, purchaseCallback);
                BillingManager billingDataSource = iabRepository.billingManager;
                Objects.requireNonNull(billingDataSource);
                Intrinsics.checkNotNullParameter(parentActivity, "activity");
                Intrinsics.checkNotNullParameter(productDetail, "productDetail");
                // The manager's repository owns the BillingClient, and the call throws if the
                // repository was never set up.
                BillingRepository billingRepository = billingDataSource.billingRepository;
                if (billingRepository == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("billingRepository");
                    throw null;
                }
                ProductDetails productDetails = (ProductDetails) productDetail;
                Intrinsics.checkNotNullParameter(parentActivity, "activity");
                Intrinsics.checkNotNullParameter(productDetails, "productDetails");
                // For a subscription, only the first entry in the offer list supplies the token
                // and any later offers are ignored. For a product whose offer list is null,
                // offerToken stays null and setOfferToken is skipped.
                List subscriptionOfferDetails = productDetails.getSubscriptionOfferDetails();
                String offerToken = null;
                ProductDetails.SubscriptionOfferDetails firstOfferDetails;
                if (subscriptionOfferDetails != null &&
                        (firstOfferDetails = (ProductDetails.SubscriptionOfferDetails) subscriptionOfferDetails.get(0)) != null) {
                    offerToken = firstOfferDetails.getOfferToken();
                }
                // Build the product details params for the single product being bought. One-time
                // products take the offer token from their purchase option. A subscription's first
                // offer token, when present, overrides it below.
                BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails);
                Intrinsics.checkNotNullExpressionValue(paramsBuilder, "newBuilder().setProductDetails(productDetails)");
                if (offerToken != null) {
                    paramsBuilder.setOfferToken(offerToken);
                }
                // The flow buys exactly one product, so the params list holds a single entry.
                List productDetailsParamsList = CollectionsKt.listOf(paramsBuilder.build());
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build();
                Intrinsics.checkNotNullExpressionValue(billingFlowParams, "newBuilder()\n           \u2026ist)\n            .build()");
                // The client is created by the repository's own setup, and launching before that
                // throws here rather than failing inside the billing library.
                BillingClient playStoreClient = billingRepository.playStoreClient;
                if (playStoreClient == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
                    throw null;
                }
                // The purchase sheet opens from here; its result comes back to the repository's
                // PurchasesUpdatedListener, which routes it to the callback registered above.
                playStoreClient.launchBillingFlow(parentActivity, billingFlowParams);
            } else {
                // Reported synchronously with the caller's sku. No listener was registered for
                // this sku, so nothing waits for a later purchase result.
                purchaseCallback.onError(sku, "No skuDetail.");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.requestFeature(1);
            }
        }
        View view = inflater.inflate(R.layout.dialog_shop, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layout.dialog_shop, container, false)");

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Context parentActivity = getActivity();
        if (parentActivity != null) {
            View findViewById = view.findViewById(R.id.cl_container);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.cl_container)");
            this.clContainer = (ConstraintLayout) findViewById;
            View findViewById2 = view.findViewById(R.id.cl_timer_item_container);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.cl_timer_item_container)");
            this.clTimerItemContainer = (ConstraintLayout) findViewById2;
            View findViewById3 = view.findViewById(R.id.siv_1);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.siv_1)");
            this.shopItem1 = (ShopItemView) findViewById3;
            View findViewById4 = view.findViewById(R.id.siv_2);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.siv_2)");
            this.shopItem2 = (ShopItemView) findViewById4;
            View findViewById5 = view.findViewById(R.id.siv_3);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.siv_3)");
            this.shopItem3 = (ShopItemView) findViewById5;
            View findViewById6 = view.findViewById(R.id.siv_4);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById(R.id.siv_4)");
            this.shopItem4 = (ShopItemView) findViewById6;
            View findViewById7 = view.findViewById(R.id.siv_5);
            Intrinsics.checkNotNullExpressionValue(findViewById7, "view.findViewById(R.id.siv_5)");
            this.shopItem5 = (ShopItemView) findViewById7;
            View findViewById8 = view.findViewById(R.id.siv_6);
            Intrinsics.checkNotNullExpressionValue(findViewById8, "view.findViewById(R.id.siv_6)");
            this.shopItem6 = (ShopItemView) findViewById8;
            View findViewById9 = view.findViewById(R.id.tv_no_ads);
            Intrinsics.checkNotNullExpressionValue(findViewById9, "view.findViewById(R.id.tv_no_ads)");
            this.tvRemoveAd = (TextView) findViewById9;
            View findViewById10 = view.findViewById(R.id.close_btn);
            Intrinsics.checkNotNullExpressionValue(findViewById10, "view.findViewById(R.id.close_btn)");
            // The close button is kept in closeButton and gets its listener here, before the
            // config and item setup.
            ImageView ivCloseBtn = (ImageView) findViewById10;
            closeButton = ivCloseBtn;
            ivCloseBtn.setOnClickListener(new CloseClickListener(this));

            // The config singleton is pointed at the application context through a WeakReference
            // on every call, so it never holds the activity itself. The instance is created only
            // on first use and then reused.
            Context applicationContext = parentActivity.getApplicationContext();
            AdRemoteConfig.contextRef = new WeakReference<>(applicationContext);
            if (AdRemoteConfig.instance == null) {
                AdRemoteConfig.instance = new AdRemoteConfig();
            }
            AdRemoteConfig adConfig = AdRemoteConfig.instance;
            Intrinsics.checkNotNull(adConfig);
            // The remote flag decides the timer row's visibility. GONE, unlike INVISIBLE, also
            // frees the row's space in the ConstraintLayout.
            if (adConfig.isGameCountdownEnabled()) {
                ViewGroup viewGroup = this.clTimerItemContainer;
                if (viewGroup == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clTimerItemContainer");
                    throw null;
                }
                viewGroup.setVisibility(View.VISIBLE);
            } else {
                ViewGroup viewGroup = this.clTimerItemContainer;
                if (viewGroup == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clTimerItemContainer");
                    throw null;
                }
                viewGroup.setVisibility(View.GONE);
            }
            FragmentActivity activity = getActivity();
            if (activity != null) {
                // The first three items are set with setHint counts of 12, 50 and
                // Integer.MAX_VALUE. Their sale tags are none, "28" and the hot string, and their
                // prices are the fixed texts "$ 1.99", "$ 5.99" and "$ 9.99". The price texts are
                // literals and are not read from the billing details.
                ShopItemView shopItemView = this.shopItem1;
                if (shopItemView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("siv1");
                    throw null;
                }
                shopItemView.setHint(12);
                ShopItemView shopItemView2 = this.shopItem1;
                if (shopItemView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("siv1");
                    throw null;
                }
                shopItemView2.setSale(null);
                ShopItemView shopItemView3 = this.shopItem1;
                if (shopItemView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("siv1");
                    throw null;
                }
                shopItemView3.setPrice("$ 1.99");
                ViewGroup viewGroup2 = this.shopItem1;
                if (viewGroup2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("siv1");
                    throw null;
                }
                // Each item gets its own listener class built with this fragment and the current
                // activity. The purchase each one starts is decided inside that class.
                viewGroup2.setOnClickListener(new StoreButtonClickListener(this, activity));
                ShopItemView shopItemView4 = this.shopItem2;
                if (shopItemView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("siv2");
                    throw null;
                }
                shopItemView4.setHint(50);
                ShopItemView shopItemView5 = this.shopItem2;
                if (shopItemView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("siv2");
                    throw null;
                }
                shopItemView5.setSale("28");
                ShopItemView shopItemView6 = this.shopItem2;
                if (shopItemView6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("siv2");
                    throw null;
                }
                shopItemView6.setPrice("$ 5.99");
                ViewGroup viewGroup3 = this.shopItem2;
                if (viewGroup3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("siv2");
                    throw null;
                }
                viewGroup3.setOnClickListener(new ShopItem2ClickListener(this, activity));
                ShopItemView shopItemView7 = this.shopItem3;
                if (shopItemView7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("siv3");
                    throw null;
                }
                shopItemView7.setHint(Integer.MAX_VALUE);
                ShopItemView shopItemView8 = this.shopItem3;
                if (shopItemView8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("siv3");
                    throw null;
                }
                shopItemView8.setSale(getString(R.string.hot));
                ShopItemView shopItemView9 = this.shopItem3;
                if (shopItemView9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("siv3");
                    throw null;
                }
                shopItemView9.setPrice("$ 9.99");
                ViewGroup viewGroup4 = this.shopItem3;
                if (viewGroup4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("siv3");
                    throw null;
                }
                viewGroup4.setOnClickListener(new ShopItem3ClickListener(this, activity));
                // The second three items mirror the first three with setTimer instead of setHint:
                // the counts are 12, 50 and Integer.MAX_VALUE, with the same sale tags and the
                // same prices in the same order.
                ShopItemView shopItemView10 = this.shopItem4;
                if (shopItemView10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("siv4");
                    throw null;
                }
                shopItemView10.setTimer(12);
                ShopItemView shopItemView11 = this.shopItem4;
                if (shopItemView11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("siv4");
                    throw null;
                }
                shopItemView11.setSale(null);
                ShopItemView shopItemView12 = this.shopItem4;
                if (shopItemView12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("siv4");
                    throw null;
                }
                shopItemView12.setPrice("$ 1.99");
                ViewGroup viewGroup5 = this.shopItem4;
                if (viewGroup5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("siv4");
                    throw null;
                }
                viewGroup5.setOnClickListener(new ShopItem4ClickListener(this, activity));
                ShopItemView shopItemView13 = this.shopItem5;
                if (shopItemView13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("siv5");
                    throw null;
                }
                shopItemView13.setTimer(50);
                ShopItemView shopItemView14 = this.shopItem5;
                if (shopItemView14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("siv5");
                    throw null;
                }
                shopItemView14.setSale("28");
                ShopItemView shopItemView15 = this.shopItem5;
                if (shopItemView15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("siv5");
                    throw null;
                }
                shopItemView15.setPrice("$ 5.99");
                ViewGroup viewGroup6 = this.shopItem5;
                if (viewGroup6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("siv5");
                    throw null;
                }
                viewGroup6.setOnClickListener(new PurchaseTimersClickListener(this, activity));
                ShopItemView shopItemView16 = this.shopItem6;
                if (shopItemView16 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("siv6");
                    throw null;
                }
                shopItemView16.setTimer(Integer.MAX_VALUE);
                ShopItemView shopItemView17 = this.shopItem6;
                if (shopItemView17 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("siv6");
                    throw null;
                }
                shopItemView17.setSale(getString(R.string.hot));
                ShopItemView shopItemView18 = this.shopItem6;
                if (shopItemView18 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("siv6");
                    throw null;
                }
                shopItemView18.setPrice("$ 9.99");
                ViewGroup viewGroup7 = this.shopItem6;
                if (viewGroup7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("siv6");
                    throw null;
                }
                viewGroup7.setOnClickListener(new ShopItem6ClickListener(this, activity));
                // Unlike the item listeners, the remove-ads listener is given only the fragment
                // and no activity.
                TextView textView = this.tvRemoveAd;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvRemoveAd");
                    throw null;
                }
                textView.setOnClickListener(new RemoveAdClickListener(this));
            }
        }
        ConstraintLayout constraintLayout = this.clContainer;
        if (constraintLayout != null) {
            // post queues ContainerPostRunnable on the view's UI thread message queue. It
            // therefore runs after onViewCreated returns, once the container is attached.
            constraintLayout.post(new ContainerPostRunnable(this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("clContainer");
            throw null;
        }
        FragmentActivity activity2 = getActivity();
        if (activity2 != null) {
            Application application = activity2.getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "parentActivity.application");
            // The factory is only consulted when the activity's ViewModelStore has no
            // CoinViewModel yet. Later lookups from the same activity return the stored instance.
            CoinViewModelFactory factory = new CoinViewModelFactory(application);
            // One coin model is shared per activity.
            ViewModel viewModel = new ViewModelProvider(activity2, factory).get(CoinViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(parentActivity, CoinViewModelFactory(parentActivity.application))[CoinViewModel::class.java]");
            CoinModel coinModel = (CoinModel) viewModel;
        }
        FragmentActivity activity3 = getActivity();
        if (activity3 != null) {
            // The default provider is used here, and because the scope is the activity, the dialog
            // shares the same BillingViewModel as the activity and its other fragments and reuses
            // its cached product maps.
            ViewModel billingModel = new ViewModelProvider(activity3).get(BillingViewModel.class);
            Intrinsics.checkNotNullExpressionValue(billingModel, "ViewModelProvider(parentActivity)[BillingViewModel::class.java]");
            this.billingViewModel = (BillingViewModel) billingModel;
            // Observing with the activity as owner ties delivery to the activity's lifecycle
            // rather than to this dialog's view. LiveData ignores a repeat registration of the
            // same observer with the same owner.
            this.billingViewModel.billingLiveData.observe(activity3, skuDetailsObserver);
        }
    }

    /**
     * Completion hook with no arguments or result, held in the public callback field.
     */
    public interface Callback {
        void onComplete();
    }
}
