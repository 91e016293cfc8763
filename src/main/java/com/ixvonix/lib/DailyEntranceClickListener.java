package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * The home screen's daily-challenge entrance: opens the daily calendar through the curtain, ready
 * to start today's puzzle.
 */
public final class DailyEntranceClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final FragmentActivity parentActivity;

    public DailyEntranceClickListener(HomeFragment homeFragment, FragmentActivity parentActivity) {
        this.fragment = homeFragment;
        this.parentActivity = parentActivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        this.fragment.openDailyChallenges();
    }
}
