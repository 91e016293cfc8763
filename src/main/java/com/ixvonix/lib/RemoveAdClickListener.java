package com.ixvonix.lib;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Store item: remove ads. Starts the purchase unless the ads are already removed.
 */
public final class RemoveAdClickListener implements View.OnClickListener {
    public final StoreActivity screen;

    public RemoveAdClickListener(StoreActivity screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        StoreActivity screen = this.screen;
        Intrinsics.checkNotNullParameter(screen, "this$0");
        if (!Boolean.TRUE.equals(BillingStates.hasRemovedAds.getValue())) {
            screen.launchBillingFlow(SkuUtils.SKU_REMOVE_ADS, "inapp");
        }
    }
}
