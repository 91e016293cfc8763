/*
 * Handles a tap on the home screen's start control by opening a normal game through the host
 * fragment and logging an analytics event.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class HomeStartClickListener implements View.OnClickListener {
    public final HomeFragment host;

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.host;
        int i = HomeFragment.ZERO_VALUE;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        // The launching flag is set before the game opens, so repeated taps during a launch do
        // nothing and the event is logged only once.
        if (!homeFragment.isLaunching()) {
            homeFragment.setLaunching(true);
            homeFragment.openNormalGame();
            Analytics.INSTANCE.log(Analytics.INSTANCE, "HomeActivity_Start_onClick", null, 2);
        }
    }

    public HomeStartClickListener(HomeFragment homeFragment) {
        this.host = homeFragment;
    }
}
