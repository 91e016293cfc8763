package com.ixvonix.lib;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The countries (upper-case ISO codes) where the splash store is shown. Starts with the built-in
 * configuration's list; CountryReporter replaces it with the one CountrySource delivers.
 */
public final class CountryChecker {
    public static volatile Set<String> countries =
            Collections.unmodifiableSet(new LinkedHashSet<>(new com.norsalix.art.request.CountryConfigResponse().showSplashStore));

    private CountryChecker() {
    }
}
