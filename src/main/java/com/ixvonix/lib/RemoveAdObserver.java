package com.ixvonix.lib;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;
import com.norsalix.art.activity.MainActivity;

/**
 * RemoveAdObserver passes the remove-ad state to the MainActivity.
 */
public final class RemoveAdObserver implements Observer {

    public final MainActivity activity;

    /*
     * Ads are hidden when the activity's flag is set or when ads have been removed.
     */
    @Override
    public final void onChanged(Object obj) {
        MainActivity activity = this.activity;

        // The value must be a Boolean, or this cast throws.
        Boolean isRemoveAd = (Boolean) obj;

        MainActivity.Companion companion = MainActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        boolean hidden;
        // A set pending flag forces ads hidden whatever the value. Otherwise the value decides.
        if (!activity.hasPendingFlag) {
            // A null value fails this check before it is unboxed.
            Intrinsics.checkNotNullExpressionValue(isRemoveAd, "isRemoveAd");
            hidden = isRemoveAd;
        } else {
            hidden = true;
        }
        activity.setAdsHidden(hidden);
    }

    public RemoveAdObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
