/*
 * Configures a SwipeDismissBehavior when constructed: e and f are assigned from C with fixed
 * arguments, and c is set to 0.
 */
package com.ixvonix.lib;

import com.google.android.material.behavior.SwipeDismissBehavior;

public class SwipeDismissConfigurator {

    public SwipeDismissConfigurator(SwipeDismissBehavior<?> swipeDismissBehavior) {
        swipeDismissBehavior.e = SwipeDismissBehavior.C(0.0F, 0.1F, 1.0F);
        swipeDismissBehavior.f = SwipeDismissBehavior.C(0.0F, 0.6F, 1.0F);
        swipeDismissBehavior.c = 0;

    }
}
