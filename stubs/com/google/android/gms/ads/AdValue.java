// Stand-in for the Google Mobile Ads SDK (not available here): loads succeed locally with a placeholder ad; no network.
package com.google.android.gms.ads;

/** The value a paid event reports; the stand-in reports no paid events, so none is made. */
public final class AdValue {
    private final String currencyCode;
    private final long valueMicros;

    private AdValue(String currencyCode, long valueMicros) {
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public long getValueMicros() {
        return valueMicros;
    }
}
