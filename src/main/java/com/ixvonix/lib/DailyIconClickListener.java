/*
 * Click handler that opens the daily screen over the given activity. It replaces the content
 * container with a new DailyFragment, using slide and fade animations, adds the change to the back
 * stack under "home" and commits it. A DailyIcon_onClick analytics event is logged on every click.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.free.finddifference.spot.differences.game.R;

public final class DailyIconClickListener implements View.OnClickListener {
    public final FragmentActivity parentActivity;

    public DailyIconClickListener(FragmentActivity baseActivity) {
        this.parentActivity = baseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FragmentActivity baseActivity = this.parentActivity;
        int i = HomeFragment.ZERO_VALUE;
        Intrinsics.checkNotNullParameter(baseActivity, "$parentActivity");
        // Committing after the activity's state is saved throws IllegalStateException, so the
        // transaction is skipped then, while the analytics event still fires.
        if (!baseActivity.getSupportFragmentManager().isStateSaved()) {
            FragmentManager supportFragmentManager = baseActivity.getSupportFragmentManager();
            // The animations are enter, exit, popEnter and popExit in that order; the 0 means no
            // animation for the screen that reappears on return.
            FragmentTransaction transaction = supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.fade_out, 0, R.anim.slide_out_to_bottom);
            transaction.replace(com.applovin.sdk.R.id.content, DailyFragment.newInstance(false));
            transaction.addToBackStack("home");
            transaction.commit();
        }
        Analytics.holder.logEvent$default(Analytics.holder, "DailyIcon_onClick", null, 2);
    }
}
