package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.MainActivity;

/**
 * Told of each purchase the billing view model delivers: the purchase is reported as an analytics
 * event with the item it was for.
 */
public final class BillingDataObserver implements Observer<Object> {
    public final MainActivity activity;

    public BillingDataObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object item) {
        if (item == null) {
            return;
        }
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("item", String.valueOf(item));
        Analytics.logEvent("Purchase_Success", bundle);
    }
}
