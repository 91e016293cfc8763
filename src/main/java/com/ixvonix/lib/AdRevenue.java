package com.ixvonix.lib;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.google.android.gms.ads.OnPaidEventListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Ad revenue to Adjust: AdMob paid events through AdMobPaidEventListener, MAX revenue through
 * the listener below.
 */
public final class AdRevenue {
    public static final AdRevenue INSTANCE = new AdRevenue();
    public static final AdRevenue instance = INSTANCE;

    /** Set on every AdMob ad (AdConfig.paidEventListener). */
    public static final OnPaidEventListener paidEventListener = AdMobPaidEventListener.INSTANCE;

    private final MaxAdRevenueListener maxRevenueListener = new MaxAdRevenueListener() {
        @Override
        public void onAdRevenuePaid(MaxAd ad) {
            Intrinsics.checkNotNullParameter(ad, "ad");
            // MAX reports the revenue in USD.
            AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue("applovin_max_sdk");
            adjustAdRevenue.setRevenue(ad.getRevenue(), "USD");
            Adjust.trackAdRevenue(adjustAdRevenue);
        }
    };

    private AdRevenue() {
    }

    public MaxAdRevenueListener getMaxRevenueListener() {
        return maxRevenueListener;
    }

    public MaxAdRevenueListener listener() {
        return maxRevenueListener;
    }

    public static MaxAdRevenueListener createRevenueListener() {
        return INSTANCE.maxRevenueListener;
    }

    public static final class Holder {
        public static final Holder INSTANCE = new Holder();

        private Holder() {
        }
    }
}
