/*
 * Closes the event flow on click by popping the host activity's back stack down to and including
 * the entry named "event".
 */
package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.fragment.app.FragmentManager;

public final class EventClickListener implements android.view.View.OnClickListener {
    public final FragmentActivity parentActivity;
    @Override
    public final void onClick(View view) {
        FragmentActivity it = this.parentActivity;
        int i = EventFinishFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(it, "$parentActivity");
        FragmentManager fragmentManager = it.getSupportFragmentManager();
        // The inclusive flag removes the "event" entry itself as well; the pop is queued rather
        // than run at once.
        fragmentManager.popBackStack("event", FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public EventClickListener(FragmentActivity hostActivity) {
        this.parentActivity = hostActivity;
    }
}
