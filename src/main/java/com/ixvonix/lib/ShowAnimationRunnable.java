package com.ixvonix.lib;

import androidx.dynamicanimation.animation.SpringForce;

/**
 * Posted to the pause window's card once it is laid out: the card springs open with the given
 * spring.
 */
public final class ShowAnimationRunnable implements Runnable {
    public final PauseWindow window;
    public final SpringForce spring;

    public ShowAnimationRunnable(PauseWindow pauseWindow, SpringForce spring) {
        this.window = pauseWindow;
        this.spring = spring;
    }

    @Override
    public final void run() {
        ContainerPostRunnable.springOpen(this.window.container, this.spring);
    }
}
