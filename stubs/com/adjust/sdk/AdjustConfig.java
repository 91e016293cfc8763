// Stand-in for Adjust's AdjustConfig: holds the app token and environment the app gives; its listeners are ignored (no attribution or deeplink ever arrives, there being no server).
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public static final String ENVIRONMENT_SANDBOX = "sandbox";
    public static final String ENVIRONMENT_PRODUCTION = "production";

    private final String appToken;
    private final String environment;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
    }

    public void setOnDeeplinkResponseListener(OnDeeplinkResponseListener listener) {
    }

    String getAppToken() {
        return appToken;
    }

    String getEnvironment() {
        return environment;
    }
}
