/*
 * Plays a springy pop-in of a settings dialog's container by growing its horizontal and vertical
 * scale from zero to full size. The dialog fragment is given to the constructor, and its
 * clContainer view must already be set when run executes, or a Kotlin uninitialized-property
 * exception is thrown. Both axes share one spring, so they grow together.
 */
package com.ixvonix.lib;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import kotlin.jvm.internal.Intrinsics;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ContainerFadeRunnable implements Runnable {
    public final SettingsDialogFragment fragment;

    @Override
    public final void run() {
        SettingsDialogFragment settingsDialogFragment = this.fragment;
        SettingsDialogFragment.Companion companion = SettingsDialogFragment.Companion;
        Intrinsics.checkNotNullParameter(settingsDialogFragment, "this$0");
        // A final position of 1 is full scale. A damping ratio of 0.5 lets the scale overshoot and
        // then settle, and a stiffness of 530 sets how fast it moves.
        SpringForce bounceConfig = new SpringForce(1f);
        bounceConfig.setDampingRatio(0.5f);
        bounceConfig.setStiffness(530f);
        ConstraintLayout constraintLayout = settingsDialogFragment.clContainer;
        // The field is read again for each axis, so the uninitialized check is repeated before
        // each animation.
        if (constraintLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clContainer");
            throw null;
        }
        SpringAnimation clContainerScaleX = new SpringAnimation(constraintLayout, DynamicAnimation.SCALE_X);
        clContainerScaleX.setSpring(bounceConfig);
        // Starting at 0 makes the container grow from nothing rather than from its current scale.
        clContainerScaleX.setStartValue(0f);
        clContainerScaleX.start();
        ConstraintLayout constraintLayout2 = settingsDialogFragment.clContainer;
        if (constraintLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clContainer");
            throw null;
        }
        SpringAnimation clContainerScaleY = new SpringAnimation(constraintLayout2, DynamicAnimation.SCALE_Y);
        clContainerScaleY.setSpring(bounceConfig);
        clContainerScaleY.setStartValue(0f);
        clContainerScaleY.start();
    }

    public ContainerFadeRunnable(SettingsDialogFragment settingsDialogFragment) {
        this.fragment = settingsDialogFragment;
    }
}
