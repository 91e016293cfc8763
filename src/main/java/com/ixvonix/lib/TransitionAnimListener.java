/*
 * When an animation ends, this releases the view from the container's pending transition, applies
 * the operation's state to the view if the flag is set, and then notifies the callback. The
 * callback always runs last, after the view changes.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class TransitionAnimListener extends AnimatorListenerAdapter {
    public final AnimationController.Callback callback;
    public final ViewGroup container;
    public final boolean removeOnEnd;
    public final EffectsController.Operation viewHolder;
    public final View view;

    public TransitionAnimListener(AnimationController controller, ViewGroup viewGroup, View view, boolean removeOnEnd,
            EffectsController.Operation operation, AnimationController.Callback callback) {
        this.container = viewGroup;
        this.view = view;
        this.removeOnEnd = removeOnEnd;
        this.viewHolder = operation;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // This ends the view transition on the container for this view.
        this.container.endViewTransition(this.view);
        if (this.removeOnEnd) {
            this.viewHolder.state.applyTo(this.view);
        }
        this.callback.onFinished();
    }
}
