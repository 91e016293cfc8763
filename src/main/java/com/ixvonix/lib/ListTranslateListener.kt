/*
 * Each frame, moves CurtainView's rvList down by the animator's value times the list's height.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator

class ListTranslateListener(private val host: CurtainView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val h = animation.animatedValue as Float
        // For example, 0.5 with a height of 800 px gives translationY 400.
        host.rvList.setTranslationY(h * host.rvList.getHeight())
    }
}
