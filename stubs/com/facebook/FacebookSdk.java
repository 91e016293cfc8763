// Stand-in for the Facebook core SDK (nothing is sent): it is never initialized here, so getApplicationContext throws as the real SDK does before sdkInitialize.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    public static final FacebookSdk INSTANCE = new FacebookSdk();

    private FacebookSdk() {
    }

    public static Context getApplicationContext() {
        throw new IllegalStateException("The SDK has not been initialized, make sure to call FacebookSdk.sdkInitialize() first.");
    }
}
