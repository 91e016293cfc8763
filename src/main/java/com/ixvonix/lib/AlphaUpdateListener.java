/*
 * Copies each frame's animated value onto the owner's view as its alpha; the cast needs an
 * animator that yields Float values, such as one made with ofFloat.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;

public class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AlphaTarget owner;

    public AlphaUpdateListener(AlphaTarget alphaTarget) {
        this.owner = alphaTarget;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float alpha = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        this.owner.view.setAlpha(alpha);
    }
}
