package com.ixvonix.lib;

/**
 * What a task view is doing: CTA while the player works a zoomed-in picture, RESULT when it is
 * back to the whole picture.
 */
public enum TaskViewState {
    CTA,
    RESULT
}
