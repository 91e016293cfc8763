// Stand-in for the Google Mobile Ads SDK (not available here): loads succeed locally with a placeholder ad; no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A banner view: a load lays out a light grey box reading "Ad", sized as the ad size asks, and
 * then tells the AdListener it loaded (on the main looper).
 */
public abstract class BaseAdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private int loadCount;
    private boolean destroyed;

    protected BaseAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Ignored: no ad here earns anything. */
    public void setOnPaidEventListener(OnPaidEventListener onPaidEventListener) {
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
        adListener = null;
    }

    public void loadAd(AdRequest adRequest) {
        destroyed = false;
        final int load = ++loadCount;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A later load or a destroy supersedes this one.
                if (destroyed || load != loadCount) {
                    return;
                }
                showPlaceholder();
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    private void showPlaceholder() {
        AdSize size = adSize != null ? adSize : AdSize.SMART_BANNER;
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Ad");
        placeholder.setContentDescription("Ad " + adUnitId);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.DKGRAY);
        placeholder.setBackgroundColor(Color.LTGRAY);
        int width = size.getWidth() < 0 ? ViewGroup.LayoutParams.MATCH_PARENT : dp(size.getWidth());
        int height = dp(size.getHeight() < 0 ? 50 : size.getHeight());
        removeAllViews();
        addView(placeholder, new FrameLayout.LayoutParams(width, height, Gravity.CENTER));
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
