/*
 * Linear layout manager whose smooth scrolls run slower than LinearSmoothScroller's default, at a
 * fixed time per inch of travel.
 */
package com.ixvonix.lib;

import androidx.recyclerview.widget.LinearSmoothScroller;
import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothScrollLinearLayoutManager extends LinearLayoutManager {
    public SmoothScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView parent, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(parent.getContext()) {
                    @Override
                    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Milliseconds per pixel from 100 ms per inch. At 400 dpi that is 0.25 ms
                        // per pixel, so a 1000-pixel scroll takes about 250 ms.
                        return 100f / displayMetrics.densityDpi;
                    }
                };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
