/*
 * Handles the store's 50-timers purchase button. A click starts a billing flow for the in-app
 * product "5.99usd_50timers" unless the billing view model reports unlimited timers; in that case
 * a toast says so instead. The click is logged to analytics on either path. The store's
 * billingViewModel must be set before any click, or onClick throws.
 */
package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.free.finddifference.spot.differences.game.R;

public final class PurchaseTimersClickListener implements android.view.View.OnClickListener {
    /**
     * Holds the StoreActivity that launches the billing flow and owns billingViewModel.
     */
    public final StoreActivity fragment;
    public final FragmentActivity parentActivity;
    @Override
    public final void onClick(View view) {
        StoreActivity storeActivity = this.fragment;
        FragmentActivity it = this.parentActivity;
        StoreActivity companion = StoreActivity.INSTANCE;
        Intrinsics.checkNotNullParameter(storeActivity, "this$0");
        Intrinsics.checkNotNullParameter(it, "$parentActivity");
        BillingViewModel billingViewModel = storeActivity.billingViewModel;
        if (billingViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
            throw null;
        }
        if (!billingViewModel.hasUnlimitedTimers()) {
            // The product id and the "inapp" type are passed as literal strings, so they must
            // match the product as the billing service defines it.
            storeActivity.launchBillingFlow("5.99usd_50timers", "inapp");
        } else {
            Toaster.INSTANCE.makeText(it, R.string.toast_message_already_unlimited_timers, 0).show();
        }
        // Logged after either branch, so a click is recorded even when no purchase starts.
        Strings.logClick("button", "50timers", Analytics.loggerHolder, "Store_onClick");
    }

    public PurchaseTimersClickListener(StoreActivity storeActivity, FragmentActivity hostActivity) {
        this.fragment = storeActivity;
        this.parentActivity = hostActivity;
    }
}
