/*
 * Animator listener that acts only at the end of an animation, passing the fragment's pendingStage
 * to its coin model's update; the start, repeat and cancel callbacks just check that their
 * animator is non-null.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.animation.Animator;

import com.norsalix.art.activity.fragment.FinishFragment;

public final class CoinAnimationEndListener implements Animator.AnimatorListener {
    public final FinishFragment fragment;

    public CoinAnimationEndListener(FinishFragment finishFragment) {
        this.fragment = finishFragment;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "p0");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "p0");
        FinishFragment finishFragment = this.fragment;
        CoinModel coinModel = finishFragment.mainModel;
        // A null mainModel throws UninitializedPropertyAccessException naming coinModel, and no
        // update happens.
        if (coinModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coinModel");
            throw null;
        }
        // pendingStage is read when the animation ends, not when the listener was created.
        coinModel.update(finishFragment.pendingStage);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "p0");
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "p0");
    }
}
