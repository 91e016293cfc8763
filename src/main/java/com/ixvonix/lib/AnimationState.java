package com.ixvonix.lib;

/**
 * Whether a one-shot animation has already delivered its end callback.
 */
public class AnimationState {
    public boolean done;
}
