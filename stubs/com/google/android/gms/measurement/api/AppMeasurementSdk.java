// Stand-in for the measurement SDK's AppMeasurementSdk (no server here): only its OnEventListener interface, which the game implements; no listener is ever registered or called.
package com.google.android.gms.measurement.api;

import android.os.Bundle;

public class AppMeasurementSdk {
    private AppMeasurementSdk() {
    }

    public interface OnEventListener {
        void onEvent(String origin, String name, Bundle params, long timestamp);
    }
}
