package com.ixvonix.lib;

/**
 * Marks the game's buttons whose touches go through AppInfoUtils.dispatchTouch for the press
 * feedback.
 */
public interface TouchAware {
}
