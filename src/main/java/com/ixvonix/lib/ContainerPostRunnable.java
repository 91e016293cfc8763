package com.ixvonix.lib;

import android.view.View;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

/**
 * Posted to a dialog's (or the store's) card once it is laid out: the card springs open from
 * nothing to full size, with the same spring as the pause window (damping 0.5, stiffness 530).
 */
public final class ContainerPostRunnable implements Runnable {
    public final View container;

    public ContainerPostRunnable(ContinueRewardDialog dialog) {
        this.container = dialog.containerLayout;
    }

    public ContainerPostRunnable(TimesUpDialog dialog) {
        this.container = dialog.containerLayout;
    }

    public ContainerPostRunnable(StoreActivity activity) {
        this.container = activity.clContainer;
    }

    @Override
    public final void run() {
        springOpen(this.container, new SpringForce(1.0f).setDampingRatio(0.5f).setStiffness(530.0f));
    }

    /** Springs the view's scale on both axes from 0 to the spring's final position. */
    public static void springOpen(View view, SpringForce spring) {
        if (view == null) {
            return;
        }
        new SpringAnimation(view, DynamicAnimation.SCALE_X).setSpring(spring).setStartValue(0.0f).start();
        new SpringAnimation(view, DynamicAnimation.SCALE_Y).setSpring(spring).setStartValue(0.0f).start();
    }
}
