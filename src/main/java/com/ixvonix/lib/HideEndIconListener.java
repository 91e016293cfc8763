/*
 * Hides the end icon of the host's textInputLayout once the animation it listens to ends, keeping
 * it shown meanwhile.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class HideEndIconListener extends AnimatorListenerAdapter {
    public final ClearTextIconHelper host;

    public HideEndIconListener(ClearTextIconHelper host) {
        this.host = host;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        host.textInputLayout.setEndIconVisible(false);
    }
}
