package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentManager;

/**
 * Handles a click by popping the fragment back stack to the entry named "daily".
 */
public final class DailyClickListener implements android.view.View.OnClickListener {
    public final HostActivity parentActivity;
    @Override
    public final void onClick(View view) {
        HostActivity it = this.parentActivity;
        int i = DailyFinishFragment.NO_VALUE;
        Intrinsics.checkNotNullParameter(it, "$parentActivity");
        FragmentManager fragmentManager = it.getSupportFragmentManager();
        // The id -1 leaves "daily" as the only thing the pop matches on.
        fragmentManager.A(fragmentManager.new PopBackStackState("daily", -1, 1), false);
    }

    public DailyClickListener(HostActivity hostActivity) {
        this.parentActivity = hostActivity;
    }
}
