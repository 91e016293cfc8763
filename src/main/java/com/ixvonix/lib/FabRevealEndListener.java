/*
 * Animation listener that runs when a reveal animation ends. It raises the widget's reveal radius
 * to Float.MAX_VALUE, so the circular clip no longer cuts off any part of the view.
 */
package com.ixvonix.lib;

import com.google.android.material.circularreveal.CircularRevealWidget;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.FabTransformationBehavior;

public class FabRevealEndListener extends AnimatorListenerAdapter {
    public final CircularRevealWidget revealWidget;

    public FabRevealEndListener(FabTransformationBehavior behavior, CircularRevealWidget revealWidget2) {
        this.revealWidget = revealWidget2;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        CircularRevealWidget.RevealInfo revealInfo = this.revealWidget.getRevealInfo();
        revealInfo.radius = Float.MAX_VALUE;
        // Setting the changed info back through setRevealInfo is what applies the new radius to
        // the widget.
        this.revealWidget.setRevealInfo(revealInfo);
    }
}
