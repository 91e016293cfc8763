/*
 * Sets both scaleX and scaleY of the HintRewardView to the animator's current Float value on every
 * frame.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator
import com.norsalix.art.view.HintRewardView

class HintRewardScaleListener(private val hintView: HintRewardView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedValue as Float
        hintView.setScaleX(fraction)
        hintView.setScaleY(fraction)
    }
}
