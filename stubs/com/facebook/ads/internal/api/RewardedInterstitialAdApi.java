// Stand-in for the Facebook Audience Network SDK (not available here): initialization succeeds locally; no network.
package com.facebook.ads.internal.api;

import com.facebook.ads.FullScreenAd;

public interface RewardedInterstitialAdApi extends FullScreenAd {
}
