package com.ixvonix.lib;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Springs both home containers with one shared SpringForce built from 0.0f, 0.5f and 530.0f.
 */
public final class ContainerSpringRunnable implements Runnable {
    public final HomeFragment fragment;

    @Override
    public final void run() {
        HomeFragment homeFragment = this.fragment;
        int i = HomeFragment.ZERO_VALUE;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");

        SpringForce springForce = new SpringForce(0.0f);
        springForce.a(0.5f);
        springForce.b(530.0f);

        ConstraintLayout clContainer1 = homeFragment.clContainer1;
        if (clContainer1 != null) {
            // This animation starts before clContainer2 is checked, so an uninitialized
            // clContainer2 throws while clContainer1 is already moving.
            SpringAnimation springAnimation1 = new SpringAnimation(clContainer1, DynamicAnimation.a);
            springAnimation1.s = springForce;
            springAnimation1.d(760.0f);
            springAnimation1.e();

            ConstraintLayout clContainer2 = homeFragment.clContainer2;
            if (clContainer2 != null) {
                SpringAnimation springAnimation2 = new SpringAnimation(clContainer2, DynamicAnimation.a);
                springAnimation2.s = springForce;
                // Uses the same force as above; only the value passed to d differs, 760 versus
                // -100.
                springAnimation2.d(-100.0f);
                springAnimation2.e();
            } else {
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
