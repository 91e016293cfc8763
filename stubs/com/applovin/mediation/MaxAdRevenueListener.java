// Stand-in for the AppLovin MAX SDK (not available here): loads succeed locally with a placeholder ad; no network.
package com.applovin.mediation;

/** Ignored by the stand-in ads: no ad here earns anything. */
public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
