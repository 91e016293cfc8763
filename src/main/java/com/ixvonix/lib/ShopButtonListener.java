package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * Opens the store (coins, hints, remove ads) from the playground's shop and store buttons.
 */
public final class ShopButtonListener implements View.OnClickListener {
    public final FragmentActivity activity;
    public final PlaygroundFragment fragment;

    public ShopButtonListener(FragmentActivity activity, PlaygroundFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.resetIdleTimer();
        // The store is a dialog fragment; committing after the state is saved would throw.
        if (!this.activity.getSupportFragmentManager().isStateSaved()) {
            new StoreActivity().show(this.activity.getSupportFragmentManager(), "store");
        }
    }
}
