package com.ixvonix.lib;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * Opens the store (coins, hints, remove ads) from the playground.
 */
public final class OpenStoreListener implements View.OnClickListener {
    public final FragmentActivity activity;
    public final PlaygroundFragment fragment;

    public OpenStoreListener(FragmentActivity activity, PlaygroundFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.resetIdleTimer();
        this.activity.startActivity(new Intent(this.activity, StoreActivity.class));
    }
}
