// Stand-in for the Google Mobile Ads SDK (not available here): loads succeed locally with a placeholder ad; no network.
package com.google.android.gms.ads;

import android.content.Context;

/** A banner size in dp; FULL_WIDTH and AUTO_HEIGHT stand for "as wide as the parent" and "a standard height". */
public final class AdSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;
    public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, AUTO_HEIGHT);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** An anchored banner as wide as asked: 50 dp high, 90 dp from tablet widths (728 dp) up. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, width >= 728 ? 90 : 50);
    }
}
