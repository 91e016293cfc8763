package com.ixvonix.lib;

/**
 * Something that animates views entering or leaving a container, and says when each animation
 * is over.
 */
public interface AnimationController {

    /**
     * Told when an animation of the controller has finished.
     */
    interface Callback {
        void onFinished();
    }
}
