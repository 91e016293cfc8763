package com.ixvonix.lib;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * The home screen's start button: opens the playground on the current stage through the curtain.
 * isLaunching keeps a second tap from opening it twice; HomeFragment.onStart clears it.
 */
public final class EnterGameClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public EnterGameClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        if (!homeFragment.isLaunching()) {
            homeFragment.setLaunching(true);
            homeFragment.openNormalGame();
        }
    }
}
