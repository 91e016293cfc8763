// Stand-in for the Facebook Audience Network SDK (not available here): initialization succeeds locally; no network.
package com.facebook.ads;

public interface Ad {
    LoadConfigBuilder buildLoadAdConfig();

    interface LoadConfigBuilder {
    }
}
