/*
 * On a tap in the store, starts the in-app purchase of unlimited hints for the captured store
 * screen. If hasUnlimitedHints already reports true, it shows a toast on the host activity
 * instead. Both references are fixed at construction and read again on each click.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.free.finddifference.spot.differences.game.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Store item: unlimited hints. It starts the purchase unless the player already owns unlimited hints.
 */
public final class ShopItem3ClickListener implements View.OnClickListener {
    public final StoreActivity screen;
    public final FragmentActivity parentActivity;

    public ShopItem3ClickListener(StoreActivity screen, FragmentActivity parentActivity) {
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
        // This is the same check that guards the 50-hint item, so an owner of unlimited hints can
        // start neither purchase.
        if (!billingViewModel.hasUnlimitedHints()) {
            screen.launchBillingFlow("9.99usd_unlimitedhints", "inapp");
        } else {
            Toaster.INSTANCE.makeText(parentActivity, R.string.toast_message_already_unlimited_hints, 0).show();
        }
    }
}
