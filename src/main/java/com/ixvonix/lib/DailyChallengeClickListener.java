package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * "Daily challenges" on an unfinished daily finish: back to the calendar (the entry pushed as
 * "daily" by the game and everything above it leave the back stack).
 */
public final class DailyChallengeClickListener implements View.OnClickListener {
    public final FragmentActivity parentActivity;

    public DailyChallengeClickListener(FragmentActivity parentActivity) {
        this.parentActivity = parentActivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.parentActivity, "$parentActivity");
        this.parentActivity.getSupportFragmentManager().popBackStack("daily", FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
