package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentManager;

/**
 * Handles a click by popping the fragment back stack to the entry named "event".
 */
public final class EventClickListener implements android.view.View.OnClickListener {
    public final HostActivity parentActivity;
    @Override
    public final void onClick(View view) {
        HostActivity it = this.parentActivity;
        int i = EventFinishFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(it, "$parentActivity");
        FragmentManager fragmentManager = it.getSupportFragmentManager();
        // The id -1 leaves "event" as the only thing the pop matches on.
        fragmentManager.A(fragmentManager.new PopBackStackState("event", -1, 1), false);
    }

    public EventClickListener(HostActivity hostActivity) {
        this.parentActivity = hostActivity;
    }
}
