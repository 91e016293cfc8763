/*
 * Holds parallel color and stop-position arrays for a gradient, built either from two lists or
 * from two or three evenly spaced colors.
 */
package com.ixvonix.lib;

import java.util.List;

public final class GradientStops {
    public final int[] colors;
    public final float[] positions;

    public GradientStops(List<Integer> colors, List<Float> positions) {
        this.colors = new int[colors.size()];
        // Both arrays take the length of the colors list, so positions needs at least that many
        // entries; extra positions are ignored.
        this.positions = new float[colors.size()];
        for (int i = 0; i < this.colors.length; i++) {
            this.colors[i] = colors.get(i);
            this.positions[i] = positions.get(i);
        }
    }

    public GradientStops(int color1, int color2) {
        this.colors = new int[]{color1, color2};
        // Two colors are placed at 0 and 1; three colors are placed at 0, 0.5 and 1.
        this.positions = new float[]{0.0f, 1.0f};
    }

    public GradientStops(int color1, int color2, int color3) {
        this.colors = new int[]{color1, color2, color3};
        this.positions = new float[]{0.0f, 0.5f, 1.0f};
    }
}
