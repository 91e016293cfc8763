/*
 * Slides HomeFragment's two containers into place horizontally with spring animations that settle
 * at translation 0, the first starting 760 px to the right and the second 100 px to the left. An
 * unset container ends the run with an exception from Intrinsics.
 */
package com.ixvonix.lib;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import kotlin.jvm.internal.Intrinsics;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ContainerSpringRunnable implements Runnable {
    public final HomeFragment fragment;

    @Override
    public final void run() {
        HomeFragment homeFragment = this.fragment;
        int i = HomeFragment.ZERO_VALUE;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");

        // The spring rests at 0, the laid-out position; a damping ratio of 0.5 is below 1, so each
        // view overshoots and bounces before it settles.
        SpringForce springForce = new SpringForce(0.0f);
        springForce.setDampingRatio(0.5f);
        springForce.setStiffness(530.0f);

        ConstraintLayout clContainer1 = homeFragment.clContainer1;
        if (clContainer1 != null) {
            // One SpringForce object drives both animations.
            SpringAnimation springAnimation1 = new SpringAnimation(clContainer1, DynamicAnimation.TRANSLATION_X);
            springAnimation1.setSpring(springForce);
            springAnimation1.setStartValue(760.0f);
            springAnimation1.start();

            ConstraintLayout clContainer2 = homeFragment.clContainer2;
            if (clContainer2 != null) {
                SpringAnimation springAnimation2 = new SpringAnimation(clContainer2, DynamicAnimation.TRANSLATION_X);
                springAnimation2.setSpring(springForce);
                springAnimation2.setStartValue(-100.0f);
                springAnimation2.start();
            } else {
                // By this point the first container's animation is already running.
                Intrinsics.throwUninitializedPropertyAccessException("clContainer2");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("clContainer1");
            throw null;
        }
    }

    public ContainerSpringRunnable(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
