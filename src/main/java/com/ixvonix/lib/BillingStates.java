package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;

/**
 * The purchase state the stored purchases give, rebuilt by IabInfoListHandler whenever iab_info
 * changes. Nothing is set until the first stored purchase is seen.
 */
public final class BillingStates {
    public static final MutableLiveData<Object> lastError = new MutableLiveData<>();
    public static final MutableLiveData<PurchaseInfo> activePurchase = new MutableLiveData<>();
    public static final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public static final MutableLiveData<Boolean> hasUnlimitedHints = new MutableLiveData<>();
    public static final MutableLiveData<Boolean> hasUnlimitedTimers = new MutableLiveData<>();
    public static final MutableLiveData<Boolean> hasRemovedAds = new MutableLiveData<>();

    private BillingStates() {
    }
}
