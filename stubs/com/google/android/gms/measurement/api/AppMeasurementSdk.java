// Stand-in for the measurement SDK's AppMeasurementSdk (no server here): logged events go to the registered OnEventListeners on the main looper, and nowhere else.
package com.google.android.gms.measurement.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppMeasurementSdk {
    private static AppMeasurementSdk instance;

    private final List<OnEventListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AppMeasurementSdk() {
    }

    public static synchronized AppMeasurementSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppMeasurementSdk();
        }
        return instance;
    }

    public void registerOnMeasurementEventListener(OnEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterOnMeasurementEventListener(OnEventListener listener) {
        listeners.remove(listener);
    }

    public void logEvent(String origin, String name, Bundle params) {
        long timestamp = System.currentTimeMillis();
        Bundle copy = params == null ? new Bundle() : new Bundle(params);
        for (OnEventListener listener : listeners) {
            mainHandler.post(() -> listener.onEvent(origin, name, copy, timestamp));
        }
    }

    public interface OnEventListener {
        void onEvent(String origin, String name, Bundle params, long timestamp);
    }
}
