/*
 * Handles the store button for one hint pack: when the billing model reports unlimited hints it
 * shows a toast instead of starting a purchase, otherwise it launches the in-app billing flow for
 * that pack; the click is then logged to analytics either way.
 */
package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.free.finddifference.spot.differences.game.R;

final public class StoreButtonClickListener implements View.OnClickListener {

    public StoreButtonClickListener(final StoreActivity screen, final FragmentActivity parentActivity) {
        this.screen = screen;
        this.parentActivity = parentActivity;
    }

    public final StoreActivity screen;
    public final FragmentActivity parentActivity;

    @Override
    final public void onClick(final View v) {
        final StoreActivity screen = this.screen;
        final FragmentActivity parentActivity = this.parentActivity;
        final StoreActivity tmp = StoreActivity.INSTANCE;
        Intrinsics.checkNotNullParameter(screen, "this$0");
        Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");
        final BillingViewModel billingViewModel = screen.billingViewModel;
        // A missing billing model throws the uninitialized-property exception, so a click before
        // the screen sets it ends here without logging.
        if (billingViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
            throw null;
        }
        if (!billingViewModel.hasUnlimitedHints()) {
            screen.launchBillingFlow("1.99usd_12hints", "inapp");
        } else {
            Toaster.INSTANCE.makeText(parentActivity, R.string.toast_message_already_unlimited_hints, 0).show();
        }
        AnalyticsLogger.logEvent("button", "12hints", Analytics.INSTANCE, "Store_onClick");
    }
}
