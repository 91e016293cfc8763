package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

/**
 * End of the hand's demonstration: the stars go dark again and the hand is hidden, leaving the
 * choice to the player.
 */
public final class RateUsAnimatorListener extends AnimatorListenerAdapter {
    public final RateUsDialog rateUs;
    public final ImageView hand;

    public RateUsAnimatorListener(RateUsDialog rateUs, ImageView hand) {
        this.rateUs = rateUs;
        this.hand = hand;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.rateUs.clearSelection();
        this.hand.setVisibility(View.INVISIBLE);
    }
}
