/*
 * Static helpers that return the load and show config builders of a rewarded video ad API object,
 * leaving them unconfigured.
 */
package com.ixvonix.lib;

import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;
import com.facebook.ads.internal.api.RewardedVideoAdApi;

public final class RewardedVideoAdConfigs {

    public static Ad.LoadConfigBuilder loadConfig(RewardedVideoAdApi rewardedVideoAdApi) {
        return rewardedVideoAdApi.buildLoadAdConfig();
    }

    public static FullScreenAd.ShowConfigBuilder showConfig(RewardedVideoAdApi rewardedVideoAdApi) {
        return rewardedVideoAdApi.buildShowAdConfig();
    }
}
