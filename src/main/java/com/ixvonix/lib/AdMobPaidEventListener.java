/*
 * Singleton OnPaidEventListener for AdMob ads. Each paid event is reported to Adjust as ad revenue
 * with the source "admob_sdk". An analytics event "OnPaidCurrencyCode" is then logged with the
 * event's currency code.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public final class AdMobPaidEventListener implements OnPaidEventListener {
    public static final AdMobPaidEventListener INSTANCE = new AdMobPaidEventListener();

    @Override
    public final void onPaidEvent(AdValue adValue) {
        AdRevenue.Holder holder = AdRevenue.Holder.INSTANCE;
        Intrinsics.checkNotNullParameter(adValue, "it");
        AdRevenue adRevenue = AdRevenue.INSTANCE;
        // Adjust expects the revenue in currency units, not micros
        AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue("admob_sdk");
        // Micros are divided by one million, so 1,500,000 micros are reported as 1.5 in the
        // event's currency code.
        adjustAdRevenue.setRevenue(adValue.getValueMicros() / 1000000.0, adValue.getCurrencyCode());
        Adjust.trackAdRevenue(adjustAdRevenue);
        adValue.getValueMicros();
        adValue.getCurrencyCode();
        Analytics.AnalyticsLoggerHolder analyticsLoggerHolder = Analytics.HOLDER;
        Bundle bundle = new Bundle();
        // The currency code is stored under the "type" key of the analytics bundle.
        bundle.putString("type", adValue.getCurrencyCode());
        analyticsLoggerHolder.logEvent("OnPaidCurrencyCode", bundle);
    }
}
