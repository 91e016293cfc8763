// Stand-in for the AppLovin MAX SDK (not available here): loads succeed locally with a placeholder ad; no network.
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);
}
