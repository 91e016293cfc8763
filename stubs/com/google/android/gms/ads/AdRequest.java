// Stand-in for the Google Mobile Ads SDK (not available here): loads succeed locally with a placeholder ad; no network.
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
