// Stand-in for Adjust's AdjustConfig: holds the app token, environment and listeners the app gives (no attribution or deeplink ever arrives, there being no server).
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public static final String ENVIRONMENT_SANDBOX = "sandbox";
    public static final String ENVIRONMENT_PRODUCTION = "production";

    private final Context context;
    private final String appToken;
    private final String environment;
    private OnAttributionChangedListener onAttributionChangedListener;
    private OnDeeplinkResponseListener onDeeplinkResponseListener;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.context = context != null ? context.getApplicationContext() : null;
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        this.onAttributionChangedListener = listener;
    }

    public void setOnDeeplinkResponseListener(OnDeeplinkResponseListener listener) {
        this.onDeeplinkResponseListener = listener;
    }

    String getAppToken() {
        return appToken;
    }

    String getEnvironment() {
        return environment;
    }
}
