// Stand-in for the AppLovin MAX SDK (not available here): loads succeed locally with a placeholder ad; no network.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();

    double getRevenue();
}
