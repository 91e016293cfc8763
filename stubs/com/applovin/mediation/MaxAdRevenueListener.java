// Stand-in for the AppLovin MAX SDK (not available here): loads succeed locally with a placeholder ad; no network.
package com.applovin.mediation;

/** Kept by the stand-in ads and never called: no ad here earns anything. */
public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
