// Stand-in for the Google Mobile Ads SDK (not available here): loads succeed locally with a placeholder ad; no network.
package com.google.android.gms.ads;

/** Kept by the stand-in ads and never called: no ad here earns anything. */
public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
