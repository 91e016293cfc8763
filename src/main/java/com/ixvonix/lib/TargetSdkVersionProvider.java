/*
 * A singleton extractor that turns a Context into its application's target SDK level written as
 * decimal text.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Reports the target SDK version of the given context's application.
 */
public final class TargetSdkVersionProvider implements ValueExtractor {
    public static final TargetSdkVersionProvider INSTANCE;

    @Override
    public final String extract(Object context) {
        // The argument must be a Context or this cast throws.
        ApplicationInfo appInfo = ((Context)context).getApplicationInfo();
        // A targetSdkVersion of 33 gives "33"; a null ApplicationInfo gives an empty string.
        String targetSdkVersion = appInfo != null ? String.valueOf(appInfo.targetSdkVersion) : "";

        return targetSdkVersion;
    }

    static {
        INSTANCE = new TargetSdkVersionProvider();
    }
}
