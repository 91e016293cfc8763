package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * The home screen's shop icon: shows the store dialog.
 */
public final class ShopClickListener implements View.OnClickListener {
    public final FragmentActivity parentActivity;

    public ShopClickListener(FragmentActivity parentActivity) {
        this.parentActivity = parentActivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.parentActivity, "$parentActivity");
        // Committing after the state is saved would throw, so the tap is ignored then.
        if (!this.parentActivity.getSupportFragmentManager().isStateSaved()) {
            new StoreActivity().show(this.parentActivity.getSupportFragmentManager(), "store");
        }
    }
}
