/*
 * Copies each float value of a ValueAnimator onto both scale axes of the dialog's timer image, so
 * it scales uniformly.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator

internal class TimerScaleListener (val owner: TimesUpDialog) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(pAnimation: ValueAnimator) {
        val pValue:Float = pAnimation.animatedValue as Float

        owner.timerImage.scaleX = pValue
        owner.timerImage.scaleY = pValue
    }
}
