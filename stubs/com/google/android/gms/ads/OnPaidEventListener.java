// Stand-in for the Google Mobile Ads SDK (not available here): loads succeed locally with a placeholder ad; no network.
package com.google.android.gms.ads;

/** Ignored by the stand-in ads: no ad here earns anything. */
public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
