// Stand-in for the Facebook Audience Network SDK (not available here): initialization succeeds locally; no network.
package com.facebook.ads;

public interface FullScreenAd extends Ad {
    ShowConfigBuilder buildShowAdConfig();

    interface ShowConfigBuilder {
    }
}
