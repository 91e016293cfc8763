package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.MainActivity;

/**
 * Told when the remove-ads item has been bought: MainActivity keeps its ads hidden from then on
 * (hasPendingFlag) and hides the banner at once.
 */
public final class RemoveAdItemObserver implements Observer<Object> {
    public final MainActivity activity;

    public RemoveAdItemObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object item) {
        if (item == null || Boolean.FALSE.equals(item)) {
            return;
        }
        activity.hasPendingFlag = true;
        activity.setAdsHidden(true);
    }
}
