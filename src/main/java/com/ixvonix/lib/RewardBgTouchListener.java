/*
 * Touch listener that fades the reward background fragment view out to transparent over 500 ms if
 * it is still visible. It returns false, so the touch is never consumed and still reaches other
 * handlers.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.view.MotionEvent;
import android.view.View;

public final class RewardBgTouchListener implements View.OnTouchListener {

    public final EventFragment owner;

    public RewardBgTouchListener(EventFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final boolean onTouch(View touchedView, MotionEvent event) {
        boolean bool = false;
        EventFragment fragment = this.owner;
        EventFragment.Companion companion = EventFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        View view = fragment.rewardBg;
        // Throws UninitializedPropertyAccessException if a touch arrives before rewardBg is set.
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rewardBg");
            throw null;
        }
        // A view already at alpha 0 gets no new animation. Every touch event, such as a press, a
        // move or a release, repeats this check.
        if (view.getAlpha() > 0.0F) {
            view = fragment.rewardBg;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rewardBg");
                throw null;
            }
            view.animate()
                    .setDuration(500L)
                    .alpha(0.0F);
        }
        return bool;
    }
}
