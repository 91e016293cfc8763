package com.ixvonix.lib;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The hand's demonstration sweep: the stars up to the one under the hand light up as it passes.
 */
public final class RateUsAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final RateUsDialog rateUs;
    public final ImageView hand;
    public final ViewGroup container;

    public RateUsAnimatorUpdateListener(RateUsDialog rateUs, ImageView hand, ViewGroup container) {
        this.rateUs = rateUs;
        this.hand = hand;
        this.container = container;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The hand's centre, in the stars container's coordinates.
        float x = this.hand.getX() + this.hand.getWidth() / 2.0f - this.container.getX();
        View star = RateUsDialog.findChildAt(this.rateUs, (int) x, this.container);
        if (star != null && star.getTag() instanceof ItemHolder) {
            RateUsDialog.updateSelection(this.rateUs, (ItemHolder) star.getTag(), this.container);
        }
    }
}
