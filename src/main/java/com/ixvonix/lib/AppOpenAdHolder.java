/*
 * Pairs a loaded app-open ad with the load time value recorded for it.
 */
package com.ixvonix.lib;

import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenAdHolder {
    public final AppOpenAd ad;
    public final long loadTime;

    public AppOpenAdHolder(AppOpenAd ad, long loadTime) {
        this.ad = ad;
        this.loadTime = loadTime;
    }
}
