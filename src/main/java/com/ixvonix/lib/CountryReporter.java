/*
 * Handles the result of the country configuration request. Its codes are upper-cased, null codes
 * are dropped, and duplicates collapse in first-seen order. The result replaces
 * CountryChecker.countries as an unmodifiable set, and the device's country is looked up in it
 * only for the log.
 */
package com.ixvonix.lib;

import android.util.Log;

import com.norsalix.art.request.CountryConfigResponse;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Locale;

/**
 * Receives the country configuration on the main thread: CountryChecker.countries takes its list,
 * and whether this device's country is among them is logged.
 */
public final class CountryReporter implements SingleCallback {
    /**
     * Compared as given with the upper-cased codes, so it must already be upper-case to match.
     */
    public final String country;

    public CountryReporter(String country) {
        this.country = country;
    }

    @Override
    public void onSubscribe(CancelHandle d) {
    }

    @Override
    public void onSuccess(Object t) {
        CountryConfigResponse config = (CountryConfigResponse) t;
        // A missing config or a missing list leaves the current countries untouched.
        if (config == null || config.showSplashStore == null) {
            return;
        }
        LinkedHashSet<String> countries = new LinkedHashSet<>();
        for (String code : config.showSplashStore) {
            if (code != null) {
                countries.add(code.toUpperCase(Locale.ROOT));
            }
        }
        // A single write to the volatile field, so readers see either the old set or the whole new
        // one.
        CountryChecker.countries = Collections.unmodifiableSet(countries);
        Log.i("CountryReporter", country + " shows splash store: " + countries.contains(country));
    }

    @Override
    public void onError(Throwable e) {
        // On failure the previous countries stay in place.
        Log.w("CountryReporter", "country config failed: " + e.getMessage());
    }
}
