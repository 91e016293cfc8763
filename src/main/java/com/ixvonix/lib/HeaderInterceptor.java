/*
 * Reads the app's package name and version name once, when the interceptor is built. It then sets
 * them as the "packageName" and "version" headers on every request that passes through the chain.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Adds the app's package name and version to every request to the game's server. */
public final class HeaderInterceptor implements Interceptor {
    private final String packageName;
    private final String versionName;

    public HeaderInterceptor(Context context) {
        this.packageName = context.getPackageName();
        // The version stays an empty string when the package has no version name or the lookup
        // fails, and the header is still sent with that empty value.
        String version = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            version = info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        this.versionName = version;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any header of the same name that is already on the request instead of
        // adding a second one.
        Request request = chain.request().newBuilder()
                .header("packageName", packageName)
                .header("version", versionName)
                .build();
        return chain.proceed(request);
    }
}
