/*
 * Static helpers that only delegate: each one asks a RewardedInterstitialAdApi for its load or
 * show config builder and returns it unchanged.
 */
package com.ixvonix.lib;

import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;
import com.facebook.ads.internal.api.RewardedInterstitialAdApi;

public final class RewardedAdConfigs
{
    public static Ad.LoadConfigBuilder buildLoadConfig(final RewardedInterstitialAdApi rewardedInterstitialAdApi) {
        return rewardedInterstitialAdApi.buildLoadAdConfig();
    }
    
    public static FullScreenAd.ShowConfigBuilder buildShowConfig(final RewardedInterstitialAdApi rewardedInterstitialAdApi) {
        return rewardedInterstitialAdApi.buildShowAdConfig();
    }
}
