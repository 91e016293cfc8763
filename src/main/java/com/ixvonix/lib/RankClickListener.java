package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * The home screen's rank button: shows the achievement screen.
 */
public final class RankClickListener implements View.OnClickListener {
    public final FragmentActivity parentActivity;
    public final HomeFragment fragment;

    public RankClickListener(FragmentActivity parentActivity, HomeFragment homeFragment) {
        this.parentActivity = parentActivity;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.parentActivity, "$parentActivity");
        // Committing after the state is saved would throw, so the tap is ignored then.
        if (!this.parentActivity.getSupportFragmentManager().isStateSaved()) {
            new AchievementDialog().show(this.parentActivity.getSupportFragmentManager(), "achievement");
        }
    }
}
