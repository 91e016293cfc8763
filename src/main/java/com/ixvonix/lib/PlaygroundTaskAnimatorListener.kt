/*
 * Feeds each animator frame's Float into the task view's wrongFraction, then invalidates the view
 * so it redraws with the new value.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator
import com.norsalix.art.view.PlaygroundTaskView

class PlaygroundTaskAnimatorListener(
    private val playgroundTaskView: PlaygroundTaskView
) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        playgroundTaskView.wrongFraction = (valueAnimator.animatedValue as Float)
        playgroundTaskView.invalidate()
    }
}
