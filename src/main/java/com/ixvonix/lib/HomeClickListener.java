/*
 * Handles the finish screen's Home button by calling the finish fragment's goHome. The fragment
 * and the parent activity are both given when the listener is built.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.FinishFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * The finish screen's Home button: back to the home screen.
 */
public final class HomeClickListener implements View.OnClickListener {
    public final FinishFragment fragment;
    public final FragmentActivity parentActivity;

    public HomeClickListener(FinishFragment finishFragment, FragmentActivity parentActivity) {
        this.fragment = finishFragment;
        this.parentActivity = parentActivity;
    }

    @Override
    public final void onClick(View view) {
        // Fails at once if the listener was built with a null fragment, before goHome is reached.
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        this.fragment.goHome();
    }
}
