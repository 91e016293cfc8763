package com.ixvonix.lib;

/**
 * The state shared by one burst run and its timer: done once the finish callback has run.
 */
public final class SharedRef extends AnimationState {
    public SharedRef() {
    }
}
