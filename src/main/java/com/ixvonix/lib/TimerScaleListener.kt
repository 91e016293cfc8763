package com.ixvonix.lib

import android.animation.ValueAnimator

internal class TimerScaleListener (val owner: TimeUpWindow) : ValueAnimator.AnimatorUpdateListener {
    /**
     * Expects a float animator; any other value type throws ClassCastException. Scales both axes
     * equally.
     */
    override fun onAnimationUpdate(pAnimation: ValueAnimator) {
        val pValue:Float = pAnimation.animatedValue as Float

        owner.ivTimer.scaleX = pValue
        owner.ivTimer.scaleY = pValue
    }
}
