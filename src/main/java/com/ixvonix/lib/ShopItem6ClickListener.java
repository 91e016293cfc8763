/*
 * On a tap in the store, starts the in-app purchase of unlimited timers for the captured store
 * screen. If hasUnlimitedTimers already reports true, it shows a toast on the host activity
 * instead. Both references are fixed at construction and read again on each click.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.free.finddifference.spot.differences.game.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Store item: unlimited timers. It starts the purchase unless the player already owns unlimited timers.
 */
public final class ShopItem6ClickListener implements View.OnClickListener {
    public final StoreActivity screen;
    public final FragmentActivity parentActivity;

    public ShopItem6ClickListener(StoreActivity screen, FragmentActivity parentActivity) {
        this.screen = screen;
        this.parentActivity = parentActivity;
    }

    @Override
    public final void onClick(View view) {
        StoreActivity screen = this.screen;
        FragmentActivity parentActivity = this.parentActivity;
        Intrinsics.checkNotNullParameter(screen, "this$0");
        Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");
        BillingViewModel billingViewModel = screen.billingViewModel;
        // A billingViewModel still null makes the helper throw, naming mBillingViewModel, before
        // any billing call; the throw after it is never reached.
        if (billingViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
            throw null;
        }
        // This is the same check the 12-timer item uses, so an owner of unlimited timers can start
        // neither timer purchase.
        if (!billingViewModel.hasUnlimitedTimers()) {
            screen.launchBillingFlow("9.99usd_unlimitedtimers", "inapp");
        } else {
            Toaster.INSTANCE.makeText(parentActivity, R.string.toast_message_already_unlimited_timers, 0).show();
        }
    }
}
