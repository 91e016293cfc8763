package com.ixvonix.lib;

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

import com.android.billingclient.api.ProxyBillingActivity;
import com.free.finddifference.spot.differences.game.R;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzm;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.android.gms.internal.play_billing.zzz;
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
 * Shop dialog with six priced items and a remove-ads entry. Purchases go through the
 * activity-scoped BillingViewModel.
 */
public final class StoreActivity extends BaseDialogFragment {
    public static final StoreActivity INSTANCE = null;
    public Callback callback;
    public ConstraintLayout clContainer;
    public ConstraintLayout clTimerItemContainer;
    public ShopItemView shopItem1;
    public ShopItemView shopItem2;
    public ShopItemView shopItem3;
    public ShopItemView shopItem4;
    public ShopItemView shopItem5;
    public ShopItemView shopItem6;
    public TextView tvRemoveAd;

    public ImageView closeButton;
    public BillingViewModel billingViewModel;
    /**
     * One observer per fragment instance, registered against the activity in onViewCreated.
     */
    public final Observer<HashMap<String, SkuDetail>> skuDetailsObserver = new SkuDetailsObserver(this);

    @Override
    public ViewGroup getContainerView(View view) {
        // The dialog's content root is the cl_container layout.
        Intrinsics.e(view, "view");

        return (ViewGroup) view.findViewById(R.id.cl_container);
    }

    /**
     * Starts a Play purchase for one SKU of the given type. Lookup failures go to the purchase
     * callback. Client and launch failures are reported through billingClient.c with a logged
     * event code.
     */
    public final void launchBillingFlow(String sku, String type) {
        Activity parentActivity = getActivity();
        if (parentActivity == null) {
            return;
        }
        // An empty SKU or type returns without a purchase attempt and without calling the
        // callback.
        boolean flag = !TextUtils.isEmpty(sku) && !TextUtils.isEmpty(type);
        if (flag) {
            BillingViewModel billingViewModel = this.billingViewModel;
            if (billingViewModel == null) {
                Intrinsics.l("mBillingViewModel");
                throw null;
            }
            Intrinsics.e(parentActivity, "activity");
            Intrinsics.e(sku, "sku");
            Intrinsics.e(type, "type");
            PurchaseCallback purchaseCallback = new PurchaseCallback(null);
            IabRepository iabRepository = billingViewModel.iabRepository;
            Objects.requireNonNull(iabRepository);
            Intrinsics.e(parentActivity, "activity");
            Intrinsics.e(sku, "sku");
            Intrinsics.e(type, "type");
            SkuDetail skuDetail = null;
            // Only "inapp" and "subs" are looked up. Any other type leaves skuDetail null and ends
            // in the "No skuDetail." failure.
            if (Intrinsics.a(type, "inapp")) {
                // The map is null until SKU details have loaded. The lookup then finds nothing and
                // the failure callback runs.
                HashMap inAppMap = iabRepository.inAppPurchases.d();
                if (inAppMap != null) {
                    skuDetail = (SkuDetail) inAppMap.get(sku);
                }
            } else if (Intrinsics.a(type, "subs")) {
                HashMap subsMap = iabRepository.subscriptionPurchases.d();
                if (subsMap != null) {
                    skuDetail = (SkuDetail) subsMap.get(sku);
                }
            }
            Object productDetail = null;
            if (skuDetail != null) {
                productDetail = skuDetail.productDetails;
            }
            if (productDetail != null) {
                // The callback is registered under the SKU before the flow starts, so the purchase
                // result can be routed back to it by SKU.
                iabRepository.pendingCallbacks.put(skuDetail.sku, purchaseCallback);
                BillingDataSource billingDataSource = iabRepository.billingManager;
                Objects.requireNonNull(billingDataSource);
                Intrinsics.e(parentActivity, "activity");
                Intrinsics.e(productDetail, "productDetail");
                BillingRepository billingRepository = billingDataSource.billingRepository;
                if (billingRepository == null) {
                    Intrinsics.l("billingRepository");
                    throw null;
                }
                ProductDetails productDetails = (ProductDetails) productDetail;
                Intrinsics.e(parentActivity, "activity");
                Intrinsics.e(productDetails, "productDetails");
                // For subscriptions, the first listed offer is the one that is bought. One-time
                // products have no offer list and leave offerToken null.
                List subscriptionOfferDetails = productDetails.j;
                String offerToken = null;
                ProductDetails.SubscriptionOfferDetails firstOfferDetails;
                if (subscriptionOfferDetails != null &&
                        (firstOfferDetails = (ProductDetails.SubscriptionOfferDetails) subscriptionOfferDetails.get(0)) != null) {
                    offerToken = firstOfferDetails.c;
                }
                // Build the product details params for the single product being bought
                BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = new BillingFlowParams.ProductDetailsParams.Builder();
                paramsBuilder.a = productDetails;
                // One-time products take the offer token from their purchase option. A
                // subscription's first offer token, when present, overrides it below.
                if (productDetails.a() != null) {
                    Objects.requireNonNull(productDetails.a());
                    paramsBuilder.b = productDetails.a().d;
                }
                Intrinsics.d(paramsBuilder, "newBuilder().setProductDetails(productDetails)");
                if (offerToken != null) {
                    paramsBuilder.b = offerToken;
                }
                // Product details and an offer token must both be present before the params are
                // built.
                zzm.zzc(paramsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");
                zzm.zzc(paramsBuilder.b, "offerToken is required for constructing ProductDetailsParams.");
                List productDetailsParamsList = AppInfoUtils.toList(new BillingFlowParams.ProductDetailsParams(paramsBuilder));
                ArrayList<BillingFlowParams.ProductDetailsParams> paramsList = new ArrayList<>(productDetailsParamsList);
                // The list always holds exactly one element here. The checks below still apply the
                // multi-product rules.
                boolean hasProducts = !paramsList.isEmpty();
                if (!hasProducts) {
                    throw new IllegalArgumentException("Details of the products must be provided.");
                }
                BillingFlowParams.ProductDetailsParams firstParams = paramsList.get(0);
                for (int i = 0; i < paramsList.size(); i++) {
                    BillingFlowParams.ProductDetailsParams params = paramsList.get(i);
                    if (params == null) {
                        throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                    }
                    // Every product must share the first one's type. A play_pass_subs product is
                    // the one type allowed to mix in.
                    if (i != 0 && !params.a.d.equals(firstParams.a.d) && !params.a.d.equals("play_pass_subs")) {
                        throw new IllegalArgumentException("All products should have same ProductType.");
                    }
                }
                String packageName = firstParams.a.b();
                for (BillingFlowParams.ProductDetailsParams params : paramsList) {
                    // Package names must match the first product's, unless either the first
                    // product or this one is play_pass_subs.
                    if (!firstParams.a.d.equals("play_pass_subs") && !params.a.d.equals("play_pass_subs") && !packageName.equals(params.a.b())) {
                        throw new IllegalArgumentException("All products must have the same package name.");
                    }
                }
                BillingFlowParams billingFlowParams = new BillingFlowParams();
                // This is true when the first product carries a non-empty package name. It later
                // forces the extra-params check.
                billingFlowParams.a = hasProducts && !paramsList.get(0).a.b().isEmpty();
                billingFlowParams.b = null;
                billingFlowParams.c = null;
                // Both old purchase values are null literals, so hasOldPurchase is false and the
                // mutual-exclusion check never throws in this flow.
                boolean hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
                boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
                if (hasOldPurchase && hasExternalTransactionId) {
                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                }
                // No subscription is being replaced: there is no old token or external id, and
                // proration mode 0 means none is sent.
                BillingFlowParams.SubscriptionUpdateParams updateParams = new BillingFlowParams.SubscriptionUpdateParams();
                updateParams.a = null;
                updateParams.c = 0;
                updateParams.b = null;
                billingFlowParams.d = updateParams;
                billingFlowParams.f = new ArrayList<>();
                billingFlowParams.g = false;
                billingFlowParams.e = zzu.zzj(paramsList);
                Intrinsics.d(billingFlowParams, "newBuilder()\n           \u2026ist)\n            .build()");
                PlayStoreClient playStoreClient = billingRepository.playStoreClient;
                if (playStoreClient == null) {
                    Intrinsics.l("playStoreBillingClient");
                    throw null;
                }
                BillingClientImpl billingClient = (BillingClientImpl) playStoreClient;
                // If the client is not connected, a generic error is reported and nothing is
                // launched.
                if (!billingClient.isReady()) {
                    BillingResult notReadyResult = BillingErrors.errorGeneric;
                    Preconditions2.logEvent(2, 2, notReadyResult);
                    billingClient.c(notReadyResult);
                } else {
                    // f holds the legacy SKU details. It is empty in this flow, so the
                    // LegacySkuDetails checks below do not apply.
                    ArrayList skuDetailsList = new ArrayList<>();
                    skuDetailsList.addAll(billingFlowParams.f);
                    List flowParamsList = billingFlowParams.e;
                    LegacySkuDetails skuDetails = (LegacySkuDetails) zzz.zza(skuDetailsList, null);
                    BillingFlowParams.ProductDetailsParams productDetailsParams = (BillingFlowParams.ProductDetailsParams) zzz.zza(flowParamsList, null);
                    if (skuDetails != null) {
                        throw null;
                    }
                    ProductDetails firstProduct = productDetailsParams.a;
                    String productId = firstProduct.c;
                    String productType = firstProduct.d;
                    // Subscriptions need client support (h). Without it the flow stops with its
                    // own error code.
                    if (productType.equals("subs") && !billingClient.h) {
                        zzb.zzj("BillingClient", "Current client doesn't support subscriptions.");
                        BillingResult subsResult = BillingErrors.errorSubscriptionsNotSupported;
                        Preconditions2.logEvent(9, 2, subsResult);
                        billingClient.c(subsResult);
                    } else {
                        // Extra params are needed as soon as any optional field is set. Here the
                        // only one that can be true is a, the non-empty package name flag.
                        boolean needsExtraParams = !(billingFlowParams.b == null && billingFlowParams.c == null
                                && billingFlowParams.d.b == null && billingFlowParams.d.c == 0
                                && !billingFlowParams.a && !billingFlowParams.g);
                        // Each unsupported capability is reported through c with a distinct event
                        // code, and no purchase is attempted.
                        if (needsExtraParams && !billingClient.k) {
                            zzb.zzj("BillingClient", "Current client doesn't support extra params for buy intent.");
                            BillingResult extraParamsResult = BillingErrors.errorExtraParams;
                            Preconditions2.logEvent(18, 2, extraParamsResult);
                            billingClient.c(extraParamsResult);
                        } else if (skuDetailsList.size() > 1 && !billingClient.q) {
                            zzb.zzj("BillingClient", "Current client doesn't support multi-item purchases.");
                            BillingResult multiPurchaseResult = BillingErrors.errorMultiPurchase;
                            Preconditions2.logEvent(19, 2, multiPurchaseResult);
                            billingClient.c(multiPurchaseResult);
                        } else if (!flowParamsList.isEmpty() && !billingClient.r) {
                            zzb.zzj("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                            BillingResult productDetailsResult = BillingErrors.errorProductDetails;
                            Preconditions2.logEvent(20, 2, productDetailsResult);
                            billingClient.c(productDetailsResult);
                        } else {
                            Future future;
                            // Clients with extra-params support (k) use the extended buy call with
                            // a bundle. Others send only product id and type.
                            if (billingClient.k) {
                                boolean pendingPurchasesSupported = billingClient.m;
                                boolean pendingSubscriptionsSupported = billingClient.t;
                                boolean pendingPurchasesEnabled = billingClient.u;
                                boolean pendingSubscriptionsEnabled = billingClient.v;
                                boolean alternativeBillingEnabled = billingClient.w;
                                // The bundle starts with the library version. Each optional key is
                                // added only when its value is set or non-zero, so an unset value
                                // is absent, never an empty entry.
                                Bundle extraParams = Strings.bundleOf("playBillingLibraryVersion", billingClient.b);
                                int prorationMode = billingFlowParams.d.c;
                                if (prorationMode != 0) {
                                    extraParams.putInt("prorationMode", prorationMode);
                                }
                                if (!TextUtils.isEmpty(billingFlowParams.b)) {
                                    extraParams.putString("accountId", billingFlowParams.b);
                                }
                                if (!TextUtils.isEmpty(billingFlowParams.c)) {
                                    extraParams.putString("obfuscatedProfileId", billingFlowParams.c);
                                }
                                if (billingFlowParams.g) {
                                    extraParams.putBoolean("isOfferPersonalizedByDeveloper", true);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putStringArrayList("skusToReplace",
                                            new ArrayList<>(Arrays.asList(new String[]{null})));
                                }
                                if (!TextUtils.isEmpty(billingFlowParams.d.a)) {
                                    extraParams.putString("oldSkuPurchaseToken", billingFlowParams.d.a);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putString("oldSkuPurchaseId", null);
                                }
                                if (!TextUtils.isEmpty(billingFlowParams.d.b)) {
                                    extraParams.putString("originalExternalTransactionId", billingFlowParams.d.b);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putString("paymentsPurchaseParams", null);
                                }
                                // Pending purchases are enabled only when the client both supports
                                // them and has them turned on; subscriptions are checked
                                // separately.
                                if (pendingPurchasesSupported && pendingPurchasesEnabled) {
                                    extraParams.putBoolean("enablePendingPurchases", true);
                                }
                                if (pendingSubscriptionsSupported && pendingSubscriptionsEnabled) {
                                    extraParams.putBoolean("enablePendingPurchaseForSubscriptions", true);
                                }
                                if (alternativeBillingEnabled) {
                                    extraParams.putBoolean("enableAlternativeBilling", true);
                                }
                                // skuDetailsList is always empty here, because f was set to a new
                                // empty list above. The ProductDetails branch below therefore
                                // builds the extras.
                                if (!skuDetailsList.isEmpty()) {
                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                    new ArrayList<>();
                                    new ArrayList<>();
                                    new ArrayList<>();
                                    new ArrayList<>();
                                    Iterator iterator = skuDetailsList.iterator();
                                    if (iterator.hasNext()) {
                                        Objects.requireNonNull((LegacySkuDetails) iterator.next());
                                        throw null;
                                    }
                                    if (!skuDetailsTokens.isEmpty()) {
                                        extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                    }
                                    if (skuDetailsList.size() > 1) {
                                        ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                        if (1 < skuDetailsList.size()) {
                                            Objects.requireNonNull((LegacySkuDetails) skuDetailsList.get(1));
                                            throw null;
                                        }
                                        extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                        extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                    }
                                } else {
                                    // The capacity is the product count minus one, because the
                                    // first product is sent separately as productId. With the
                                    // single product built above, that is 0 and no additional SKUs
                                    // are added.
                                    ArrayList<String> additionalSkus = new ArrayList<>(flowParamsList.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(flowParamsList.size() - 1);
                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                    ArrayList<String> offerIdTokens = new ArrayList<>();
                                    ArrayList<String> serializedDocIds = new ArrayList<>();
                                    for (int index = 0; index < flowParamsList.size(); index++) {
                                        BillingFlowParams.ProductDetailsParams params = (BillingFlowParams.ProductDetailsParams) flowParamsList.get(index);
                                        ProductDetails details = params.a;
                                        if (!details.h.isEmpty()) {
                                            skuDetailsTokens.add(details.h);
                                        }
                                        // An offer token is added for every product, including
                                        // index 0, so this list is positional and its length
                                        // equals the product count.
                                        offerIdTokens.add(params.b);
                                        if (!TextUtils.isEmpty(details.i)) {
                                            serializedDocIds.add(details.i);
                                        }
                                        // Only products after the first go into additionalSkus,
                                        // because index 0 is already passed as the primary
                                        // productId and productType.
                                        if (index > 0) {
                                            additionalSkus.add(((BillingFlowParams.ProductDetailsParams) flowParamsList.get(index)).a.c);
                                            additionalSkuTypes.add(((BillingFlowParams.ProductDetailsParams) flowParamsList.get(index)).a.d);
                                        }
                                    }
                                    extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                    if (!skuDetailsTokens.isEmpty()) {
                                        extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                    }
                                    if (!serializedDocIds.isEmpty()) {
                                        extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                    }
                                    if (!additionalSkus.isEmpty()) {
                                        extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                        extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                    }
                                }
                                // The ProductDetails branch always adds SKU_OFFER_ID_TOKEN_LIST. A
                                // client without o support is therefore always stopped here with
                                // its own logged code.
                                if (extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.o) {
                                    BillingResult offerTokenResult = BillingErrors.errorOfferTokenUnsupported;
                                    Preconditions2.logEvent(21, 2, offerTokenResult);
                                    billingClient.c(offerTokenResult);
                                    return;
                                }
                                if (skuDetails != null) {
                                    throw null;
                                }
                                boolean hasPackageName;
                                // hasPackageName records whether skuPackageName was sent. It feeds
                                // the API level choice below.
                                if (!TextUtils.isEmpty(productDetailsParams.a.b())) {
                                    extraParams.putString("skuPackageName", productDetailsParams.a.b());
                                    hasPackageName = true;
                                } else {
                                    hasPackageName = false;
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putString("accountName", null);
                                }
                                // A PROXY_PACKAGE extra on the launching activity's intent is
                                // forwarded with that package's installed version. An uninstalled
                                // package is sent as "package not found" instead of failing the
                                // purchase.
                                Intent activityIntent = parentActivity.getIntent();
                                if (activityIntent == null) {
                                    zzb.zzj("BillingClient", "Activity's intent is null.");
                                } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                                    String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                                    extraParams.putString("proxyPackage", proxyPackage);
                                    try {
                                        extraParams.putString("proxyPackageVersion",
                                                billingClient.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                    } catch (PackageManager.NameNotFoundException notFound) {
                                        extraParams.putString("proxyPackageVersion", "package not found");
                                    }
                                }
                                // Highest billing API version the client supports for this request
                                int apiVersion = billingClient.r && !flowParamsList.isEmpty() ? 17 : billingClient.p && hasPackageName ? 15 : billingClient.m ? 9 : 6;
                                // The API level is chosen in order: 17 when ProductDetails
                                // purchases are supported and products are given, else 15 when p
                                // is set and a package name was added, else 9 when pending
                                // purchases are supported, else 6. For the single ProductDetails
                                // product built here on a client with r set, that gives 17.
                                future = billingClient.f(new ExtraParamsBuyCallable(billingClient, apiVersion, productId, productType, billingFlowParams, extraParams), 5000L, null, billingClient.c);
                            } else {
                                future = billingClient.f(new BuyCallable(billingClient, productId, productType), 5000L, null, billingClient.c);
                            }
                            try {
                                // This waits at most 5000 ms. A timeout or cancellation is
                                // reported as a timeout, any other exception as a generic error,
                                // and neither launches the purchase screen.
                                Bundle bundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                int responseCode = zzb.zzb(bundle, "BillingClient");
                                String debugMessage = zzb.zzf(bundle, "BillingClient");
                                // Response code 0 means the buy intent was granted. The purchase
                                // continues in ProxyBillingActivity, and its result does not come
                                // back through this method.
                                if (responseCode == 0) {
                                    Activity activity = parentActivity;
                                    Intent intent = new Intent(activity, ProxyBillingActivity.class);

                                    intent.putExtra("BUY_INTENT", (PendingIntent) bundle.getParcelable("BUY_INTENT"));
                                    activity.startActivity(intent);
                                } else {
                                    zzb.zzj("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                    BillingResult result = new BillingResult();
                                    result.a = responseCode;
                                    result.b = debugMessage;
                                    Preconditions2.logEvent(3, 2, result);
                                    billingClient.c(result);
                                    return;
                                }
                            } catch (TimeoutException | CancellationException timeoutException) {
                                zzb.zzk("BillingClient", "Time out while launching billing flow. Try to reconnect", timeoutException);
                                BillingResult result3 = BillingErrors.errorTimeout;
                                Preconditions2.logEvent(4, 2, result3);
                                billingClient.c(result3);
                                return;
                            } catch (Exception exception) {
                                zzb.zzk("BillingClient", "Exception while launching billing flow. Try to reconnect", exception);
                                BillingResult result4 = BillingErrors.errorGeneric;
                                Preconditions2.logEvent(5, 2, result4);
                                billingClient.c(result4);
                                return;
                            }
                            BillingResult okResult = BillingErrors.resultOk;
                        }
                    }
                }
            } else {
                // Reached when the SKU was not found or has no product details. Only this path
                // calls the purchase callback's failure directly.
                purchaseCallback.onFailure(sku, "No skuDetail.");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.e(inflater, "inflater");
        // Gives the dialog a transparent background so only the layout is drawn. Feature 1 is
        // Window.FEATURE_NO_TITLE, which must be requested before the content is added.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.requestFeature(1);
            }
        }
        View view = inflater.inflate(R.layout.dialog_shop, container, false);
        Intrinsics.d(view, "inflater.inflate(R.layout.dialog_shop, container, false)");

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.e(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Views are bound only while attached to an activity. The clContainer check after this
        // block relies on that binding.
        Context parentActivity = getActivity();
        if (parentActivity != null) {
            View findViewById = view.findViewById(R.id.cl_container);
            Intrinsics.d(findViewById, "view.findViewById(R.id.cl_container)");
            this.clContainer = (ConstraintLayout) findViewById;
            View findViewById2 = view.findViewById(R.id.cl_timer_item_container);
            Intrinsics.d(findViewById2, "view.findViewById(R.id.cl_timer_item_container)");
            this.clTimerItemContainer = (ConstraintLayout) findViewById2;
            View findViewById3 = view.findViewById(R.id.siv_1);
            Intrinsics.d(findViewById3, "view.findViewById(R.id.siv_1)");
            this.shopItem1 = (ShopItemView) findViewById3;
            View findViewById4 = view.findViewById(R.id.siv_2);
            Intrinsics.d(findViewById4, "view.findViewById(R.id.siv_2)");
            this.shopItem2 = (ShopItemView) findViewById4;
            View findViewById5 = view.findViewById(R.id.siv_3);
            Intrinsics.d(findViewById5, "view.findViewById(R.id.siv_3)");
            this.shopItem3 = (ShopItemView) findViewById5;
            View findViewById6 = view.findViewById(R.id.siv_4);
            Intrinsics.d(findViewById6, "view.findViewById(R.id.siv_4)");
            this.shopItem4 = (ShopItemView) findViewById6;
            View findViewById7 = view.findViewById(R.id.siv_5);
            Intrinsics.d(findViewById7, "view.findViewById(R.id.siv_5)");
            this.shopItem5 = (ShopItemView) findViewById7;
            View findViewById8 = view.findViewById(R.id.siv_6);
            Intrinsics.d(findViewById8, "view.findViewById(R.id.siv_6)");
            this.shopItem6 = (ShopItemView) findViewById8;
            View findViewById9 = view.findViewById(R.id.tv_no_ads);
            Intrinsics.d(findViewById9, "view.findViewById(R.id.tv_no_ads)");
            this.tvRemoveAd = (TextView) findViewById9;
            View findViewById10 = view.findViewById(R.id.close_btn);
            Intrinsics.d(findViewById10, "view.findViewById(R.id.close_btn)");
            ImageView ivCloseBtn = (ImageView) findViewById10;
            closeButton = ivCloseBtn;
            ivCloseBtn.setOnClickListener(new CloseClickListener(this));

            Context applicationContext = parentActivity.getApplicationContext();
            // The application context is kept through a weak reference. The config instance is
            // created once and then reused.
            AdRemoteConfig.contextRef = new WeakReference<>(applicationContext);
            if (AdRemoteConfig.instance == null) {
                AdRemoteConfig.instance = new AdRemoteConfig();
            }
            AdRemoteConfig adConfig = AdRemoteConfig.instance;
            Intrinsics.c(adConfig);
            // The timer items' container is shown or removed from the layout according to the
            // remote config.
            if (adConfig.isGameCountdownEnabled()) {
                ViewGroup viewGroup = this.clTimerItemContainer;
                if (viewGroup == null) {
                    Intrinsics.l("clTimerItemContainer");
                    throw null;
                }
                viewGroup.setVisibility(View.VISIBLE);
            } else {
                ViewGroup viewGroup = this.clTimerItemContainer;
                if (viewGroup == null) {
                    Intrinsics.l("clTimerItemContainer");
                    throw null;
                }
                viewGroup.setVisibility(View.GONE);
            }
            BaseActivity activity = getActivity();
            if (activity != null) {
                ShopItemView shopItemView = this.shopItem1;
                if (shopItemView == null) {
                    Intrinsics.l("siv1");
                    throw null;
                }
                // Items 1 to 3 are configured with setHint and items 4 to 6 with setTimer. Each
                // gets a sale label, a price and its own click listener.
                shopItemView.setHint(12);
                ShopItemView shopItemView2 = this.shopItem1;
                if (shopItemView2 == null) {
                    Intrinsics.l("siv1");
                    throw null;
                }
                shopItemView2.setSale(null);
                ShopItemView shopItemView3 = this.shopItem1;
                if (shopItemView3 == null) {
                    Intrinsics.l("siv1");
                    throw null;
                }
                // Prices are fixed display strings, not taken from the loaded SKU details.
                shopItemView3.setPrice("$ 1.99");
                ViewGroup viewGroup2 = this.shopItem1;
                if (viewGroup2 == null) {
                    Intrinsics.l("siv1");
                    throw null;
                }
                viewGroup2.setOnClickListener(new StoreButtonClickListener(this, activity));
                ShopItemView shopItemView4 = this.shopItem2;
                if (shopItemView4 == null) {
                    Intrinsics.l("siv2");
                    throw null;
                }
                shopItemView4.setHint(50);
                ShopItemView shopItemView5 = this.shopItem2;
                if (shopItemView5 == null) {
                    Intrinsics.l("siv2");
                    throw null;
                }
                shopItemView5.setSale("28");
                ShopItemView shopItemView6 = this.shopItem2;
                if (shopItemView6 == null) {
                    Intrinsics.l("siv2");
                    throw null;
                }
                shopItemView6.setPrice("$ 5.99");
                ViewGroup viewGroup3 = this.shopItem2;
                if (viewGroup3 == null) {
                    Intrinsics.l("siv2");
                    throw null;
                }
                viewGroup3.setOnClickListener(new ShopItem2ClickListener(this, activity));
                ShopItemView shopItemView7 = this.shopItem3;
                if (shopItemView7 == null) {
                    Intrinsics.l("siv3");
                    throw null;
                }
                shopItemView7.setHint(Integer.MAX_VALUE);
                ShopItemView shopItemView8 = this.shopItem3;
                if (shopItemView8 == null) {
                    Intrinsics.l("siv3");
                    throw null;
                }
                shopItemView8.setSale(getString(R.string.hot));
                ShopItemView shopItemView9 = this.shopItem3;
                if (shopItemView9 == null) {
                    Intrinsics.l("siv3");
                    throw null;
                }
                shopItemView9.setPrice("$ 9.99");
                ViewGroup viewGroup4 = this.shopItem3;
                if (viewGroup4 == null) {
                    Intrinsics.l("siv3");
                    throw null;
                }
                viewGroup4.setOnClickListener(new ShopItem3ClickListener(this, activity));
                ShopItemView shopItemView10 = this.shopItem4;
                if (shopItemView10 == null) {
                    Intrinsics.l("siv4");
                    throw null;
                }
                shopItemView10.setTimer(12);
                ShopItemView shopItemView11 = this.shopItem4;
                if (shopItemView11 == null) {
                    Intrinsics.l("siv4");
                    throw null;
                }
                shopItemView11.setSale(null);
                ShopItemView shopItemView12 = this.shopItem4;
                if (shopItemView12 == null) {
                    Intrinsics.l("siv4");
                    throw null;
                }
                shopItemView12.setPrice("$ 1.99");
                ViewGroup viewGroup5 = this.shopItem4;
                if (viewGroup5 == null) {
                    Intrinsics.l("siv4");
                    throw null;
                }
                viewGroup5.setOnClickListener(new ShopItem4ClickListener(this, activity));
                ShopItemView shopItemView13 = this.shopItem5;
                if (shopItemView13 == null) {
                    Intrinsics.l("siv5");
                    throw null;
                }
                shopItemView13.setTimer(50);
                ShopItemView shopItemView14 = this.shopItem5;
                if (shopItemView14 == null) {
                    Intrinsics.l("siv5");
                    throw null;
                }
                shopItemView14.setSale("28");
                ShopItemView shopItemView15 = this.shopItem5;
                if (shopItemView15 == null) {
                    Intrinsics.l("siv5");
                    throw null;
                }
                shopItemView15.setPrice("$ 5.99");
                ViewGroup viewGroup6 = this.shopItem5;
                if (viewGroup6 == null) {
                    Intrinsics.l("siv5");
                    throw null;
                }
                viewGroup6.setOnClickListener(new PurchaseTimersClickListener(this, activity));
                ShopItemView shopItemView16 = this.shopItem6;
                if (shopItemView16 == null) {
                    Intrinsics.l("siv6");
                    throw null;
                }
                shopItemView16.setTimer(Integer.MAX_VALUE);
                ShopItemView shopItemView17 = this.shopItem6;
                if (shopItemView17 == null) {
                    Intrinsics.l("siv6");
                    throw null;
                }
                shopItemView17.setSale(getString(R.string.hot));
                ShopItemView shopItemView18 = this.shopItem6;
                if (shopItemView18 == null) {
                    Intrinsics.l("siv6");
                    throw null;
                }
                shopItemView18.setPrice("$ 9.99");
                ViewGroup viewGroup7 = this.shopItem6;
                if (viewGroup7 == null) {
                    Intrinsics.l("siv6");
                    throw null;
                }
                viewGroup7.setOnClickListener(new ShopItem6ClickListener(this, activity));
                TextView textView = this.tvRemoveAd;
                if (textView == null) {
                    Intrinsics.l("tvRemoveAd");
                    throw null;
                }
                textView.setOnClickListener(new RemoveAdClickListener(this));
            }
        }
        ConstraintLayout constraintLayout = this.clContainer;
        if (constraintLayout != null) {
            // Posted to the container's queue, so it runs after this method has returned.
            constraintLayout.post(new ContainerPostRunnable(this));
        } else {
            Intrinsics.l("clContainer");
            throw null;
        }
        BaseActivity activity2 = getActivity();
        if (activity2 != null) {
            Application application = activity2.getApplication();
            Intrinsics.d(application, "parentActivity.application");
            CoinViewModelFactory factory = new CoinViewModelFactory(application);
            ViewModelStore viewModelStore = activity2.getViewModelStore();
            // Classes without a canonical name cannot be keyed, so local and anonymous classes are
            // rejected.
            String canonicalName = CoinModel.class.getCanonicalName();
            if (canonicalName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            Class<CoinModel> modelClass = CoinModel.class;
            // The store key is the default-key prefix followed by the class's canonical name, so
            // one CoinModel is shared per activity.
            String key = Strings.concatKey("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
            ViewModel viewModel = viewModelStore.a.get(key);
            // An existing model of the right class is reused, after a requery if the factory
            // supports it.
            if (modelClass.isInstance(viewModel)) {
                if ((Object) factory instanceof ViewModelProvider.OnRequeryFactory) {
                    ((ViewModelProvider.OnRequeryFactory) (Object) factory).b(viewModel);
                }
            } else {
                // Otherwise a new model is created and stored. Any model it replaces under the
                // same key is cleared with b().
                viewModel = (Object) factory instanceof ViewModelProvider.KeyedFactory ? ((ViewModelProvider.KeyedFactory) (Object) factory).c(key, CoinModel.class) : factory.a(CoinModel.class);
                ViewModel viewModel2 = viewModelStore.a.put(key, viewModel);
                if (viewModel2 != null) {
                    viewModel2.b();
                }
            }
            Intrinsics.d(viewModel, "ViewModelProvider(parentActivity, CoinViewModelFactory(parentActivity.application))[CoinViewModel::class.java]");
            CoinModel coinModel = (CoinModel) viewModel;
        }
        BaseActivity activity3 = getActivity();
        if (activity3 != null) {
            // The billing model is scoped to the activity, so it is shared with other screens of
            // that activity.
            ViewModel billingModel = new ViewModelProvider(activity3).a(BillingViewModel.class);
            Intrinsics.d(billingModel, "ViewModelProvider(parentActivity)[BillingViewModel::class.java]");
            this.billingViewModel = (BillingViewModel) billingModel;
            // Observation follows the activity's lifecycle, not this fragment's view.
            this.billingViewModel.billingLiveData.observe(activity3, skuDetailsObserver);
        }
    }

    public interface Callback {
        void onComplete();
    }
}
