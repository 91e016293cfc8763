package com.ixvonix.lib;

/**
 * A view that shows or hides itself with a circular reveal animation and is told when that
 * animation starts and ends.
 */
public interface CircularRevealView {
    void onRevealStart();

    void onRevealEnd();
}
