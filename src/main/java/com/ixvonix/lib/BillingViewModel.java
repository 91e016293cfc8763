package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * What the screens read about purchases: the products on sale, and the entitlements the stored
 * purchases give (BillingStates, rebuilt from iab_info by IabInfoListHandler).
 */
public final class BillingViewModel extends AndroidViewModel {
    public final IabRepository iabRepository;
    /** The in-app products on sale, by product id. */
    public final LiveData<HashMap<String, SkuDetail>> billingLiveData;
    /** The kept purchase that grants unlimited hints or timers, when there is one. */
    public final LiveData<PurchaseInfo> purchaseLiveData;
    /** True once a stored purchase removes the ads. */
    public final LiveData<Boolean> disableAdsSingleLiveEvent;
    /** The product id of each purchase granted. */
    public final LiveData<String> purchaseItemSingleLiveEvent;
    /** True when a remove-ads purchase has just been granted. */
    public final LiveData<Boolean> removeAdItemSingleLiveEvent;

    public BillingViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.iabRepository = IabRepository.getInstance(application);
        this.billingLiveData = this.iabRepository.inAppPurchases;
        this.purchaseLiveData = BillingStates.activePurchase;
        this.disableAdsSingleLiveEvent = BillingStates.hasRemovedAds;
        this.purchaseItemSingleLiveEvent = this.iabRepository.purchasedSku;
        this.removeAdItemSingleLiveEvent = this.iabRepository.removeAdPurchased;
    }

    public final boolean hasUnlimitedHints() {
        return Boolean.TRUE.equals(BillingStates.hasUnlimitedHints.getValue());
    }

    public final boolean hasUnlimitedTimers() {
        return Boolean.TRUE.equals(BillingStates.hasUnlimitedTimers.getValue());
    }

    /** Premium players use hints freely: they own unlimited hints. */
    public final boolean isPremium() {
        return hasUnlimitedHints();
    }

    public final boolean isPurchased() {
        return hasUnlimitedHints();
    }

    public final boolean isTimerPurchased() {
        return hasUnlimitedTimers();
    }
}
