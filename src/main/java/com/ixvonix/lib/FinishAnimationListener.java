package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.norsalix.art.activity.fragment.FinishFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Listens to the "complete" Lottie animation of a finish screen. On the level-finished screen the
 * level band (milestones, progress bar, gift icon) is hidden until the animation has played and shown
 * when it ends; on the daily finish screen the celebration overlay is removed once it has played.
 */
public final class FinishAnimationListener extends AnimatorListenerAdapter {
    public final FinishFragment finishFragment;
    public final DailyFinishFragment dailyFinishFragment;

    public FinishAnimationListener(FinishFragment finishFragment) {
        this.finishFragment = finishFragment;
        this.dailyFinishFragment = null;
    }

    public FinishAnimationListener(DailyFinishFragment dailyFinishFragment) {
        this.finishFragment = null;
        this.dailyFinishFragment = dailyFinishFragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        FinishFragment fragment = this.finishFragment;
        if (fragment != null) {
            // The view may be gone when the animation ends after the screen was left.
            if (fragment.getView() == null) {
                return;
            }
            fragment.tvLv1.setVisibility(View.VISIBLE);
            fragment.tvLv2.setVisibility(View.VISIBLE);
            fragment.tvLv3.setVisibility(View.VISIBLE);
            fragment.llLv1.setVisibility(View.VISIBLE);
            fragment.llLv2.setVisibility(View.VISIBLE);
            fragment.llLv3.setVisibility(View.VISIBLE);
            fragment.finishedLevel.setVisibility(View.VISIBLE);
            // The gift's count stays hidden until the gift is tapped (GiftClickListener).
            fragment.ivGift.setVisibility(View.VISIBLE);
            return;
        }
        DailyFinishFragment daily = this.dailyFinishFragment;
        if (daily != null && daily.getView() != null) {
            daily.getLottieFinish().setVisibility(View.GONE);
        }
    }
}
