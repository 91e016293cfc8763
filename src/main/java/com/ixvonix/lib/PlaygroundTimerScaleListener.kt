/*
 * Scales the playground timer text uniformly from each animator frame.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator

class PlaygroundTimerScaleListener(val outer: PlaygroundFragment) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce floats, or this cast throws.
        val value = animation.animatedValue as Float
        outer.tvTimerCount.scaleX = value
        outer.tvTimerCount.scaleY = value

    }
}
