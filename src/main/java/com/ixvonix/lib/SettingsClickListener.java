package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * The home screen's settings button: shows the settings dialog.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final FragmentActivity parentActivity;

    public SettingsClickListener(HomeFragment homeFragment, FragmentActivity parentActivity) {
        this.fragment = homeFragment;
        this.parentActivity = parentActivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.parentActivity, "$parentActivity");
        // Committing after the state is saved would throw, so the tap is ignored then.
        if (!this.parentActivity.getSupportFragmentManager().isStateSaved()) {
            new SettingsDialogFragment().show(this.parentActivity.getSupportFragmentManager(), "settings");
        }
    }
}
