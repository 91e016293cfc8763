// Stand-in for the Facebook core SDK (nothing is sent): sdkInitialize keeps the application context and the app id from the manifest's com.facebook.sdk.ApplicationId meta-data.
package com.facebook;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class FacebookSdk {
    public static final FacebookSdk INSTANCE = new FacebookSdk();

    public static final String APPLICATION_ID_PROPERTY = "com.facebook.sdk.ApplicationId";

    private static volatile Context applicationContext;
    private static volatile String applicationId;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        if (applicationContext != null) {
            return;
        }
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
        if (applicationId == null) {
            try {
                ApplicationInfo info = applicationContext.getPackageManager()
                        .getApplicationInfo(applicationContext.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = info.metaData;
                Object id = metaData == null ? null : metaData.get(APPLICATION_ID_PROPERTY);
                applicationId = id == null ? null : id.toString();
            } catch (PackageManager.NameNotFoundException e) {
                applicationId = null;
            }
        }
    }

    public static boolean isInitialized() {
        return applicationContext != null;
    }

    public static Context getApplicationContext() {
        Context context = applicationContext;
        if (context == null) {
            throw new IllegalStateException("The SDK has not been initialized, make sure to call FacebookSdk.sdkInitialize() first.");
        }
        return context;
    }

    public static String getApplicationId() {
        getApplicationContext();
        return applicationId;
    }
}
