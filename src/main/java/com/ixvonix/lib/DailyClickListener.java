/*
 * Closes the daily flow on click by popping the host activity's back stack down to and including
 * the entry named "daily".
 */
package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.fragment.app.FragmentManager;

public final class DailyClickListener implements android.view.View.OnClickListener {
    public final FragmentActivity parentActivity;
    @Override
    public final void onClick(View view) {
        FragmentActivity it = this.parentActivity;
        int i = DailyFinishFragment.NO_VALUE;
        Intrinsics.checkNotNullParameter(it, "$parentActivity");
        FragmentManager fragmentManager = it.getSupportFragmentManager();
        // The inclusive flag removes the "daily" entry itself, not only the entries above it; the
        // pop is queued rather than run at once.
        fragmentManager.popBackStack("daily", FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public DailyClickListener(FragmentActivity hostActivity) {
        this.parentActivity = hostActivity;
    }
}
