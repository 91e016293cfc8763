// Stand-in for the AppLovin MAX SDK (not available here): loads succeed locally with a placeholder ad; no network.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;

/** The ad a stand-in load produces: it names the ad unit it was loaded for and earns nothing. */
final class PlaceholderMaxAd implements MaxAd {
    private final String adUnitId;

    PlaceholderMaxAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public double getRevenue() {
        return 0.0;
    }

    @Override
    public String toString() {
        return "MaxAd{adUnitId=" + adUnitId + "}";
    }

    static MaxReward reward(final int amount, final String label) {
        return new MaxReward() {
            @Override
            public String getLabel() {
                return label;
            }

            @Override
            public int getAmount() {
                return amount;
            }

            @Override
            public String toString() {
                return "MaxReward{amount=" + amount + ", label=" + label + "}";
            }
        };
    }

    static MaxError error(final int code, final String message) {
        return new MaxError() {
            @Override
            public int getCode() {
                return code;
            }

            @Override
            public String getMessage() {
                return message;
            }

            @Override
            public String toString() {
                return "MaxError{code=" + code + ", message=" + message + "}";
            }
        };
    }
}
