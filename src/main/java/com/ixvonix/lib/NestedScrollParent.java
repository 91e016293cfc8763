/*
 * Callbacks a parent view receives while a descendant performs nested scrolling, each carrying a
 * type argument.
 */
package com.ixvonix.lib;

import android.view.View;

public interface NestedScrollParent {

    boolean onStartNestedScroll(View child, View target, int nestedScrollAxes, int type);

    void onNestedScrollAccepted(View child, View target, int nestedScrollAxes, int type);

    void onStopNestedScroll(View target, int type);

    void onNestedScroll(
            View target,
            int dxConsumed,
            int dyConsumed,
            int dxUnconsumed,
            int dyUnconsumed,
            int type);

    /**
     * Under the Android nested scrolling contract, consumed is an output array in which the parent
     * records how much of dx and dy it used.
     */
    void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type);
}
