package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.FabTransformationBehavior;

/**
 * Once the reveal animation ends, it removes the circular clip so the whole view stays visible.
 */
public class FabRevealEndListener extends AnimatorListenerAdapter {
    public final CircularRevealView revealWidget;

    public FabRevealEndListener(FabTransformationBehavior behavior, CircularRevealView revealWidget2) {
        this.revealWidget = revealWidget2;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        CircularRevealView.RevealInfo revealInfo = this.revealWidget.getRevealInfo();
        // A radius of Float.MAX_VALUE reaches past every corner, so nothing of the view is clipped
        // any more.
        revealInfo.radius = Float.MAX_VALUE;
        this.revealWidget.setRevealInfo(revealInfo);
    }
}
