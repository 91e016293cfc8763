/*
 * Turns each animator frame's Float into the dialog light's rotation in degrees, so 0.25 gives 90
 * and 1.0 a full turn.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator

class LightRotationListener(private val achievementFinishDialog: AchievementFinishDialog) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        achievementFinishDialog.ivLight.rotation = value * 360
    }
}
