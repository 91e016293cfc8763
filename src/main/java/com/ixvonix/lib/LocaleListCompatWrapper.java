package com.ixvonix.lib;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * A list of locales kept in a plain array, for releases without the platform's locale list.
 * Like that list it refuses null and repeated locales.
 */
public final class LocaleListCompatWrapper implements LocaleProvider {
    private final Locale[] locales;

    public LocaleListCompatWrapper(Locale... locales) {
        Set<Locale> seen = new HashSet<>();
        for (int i = 0; i < locales.length; i++) {
            if (locales[i] == null) {
                throw new NullPointerException("list[" + i + "] is null");
            }
            if (!seen.add(locales[i])) {
                throw new IllegalArgumentException("list[" + i + "] is a repetition");
            }
        }
        this.locales = locales.clone();
    }

    /** The locales as a read-only list, in their order of preference. */
    @Override
    public Object getValue() {
        return Collections.unmodifiableList(Arrays.asList(locales));
    }

    /** The locale at index, or null when index is out of range. */
    @Override
    public Locale get(int index) {
        return index >= 0 && index < locales.length ? locales[index] : null;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof LocaleListCompatWrapper
                && Arrays.equals(locales, ((LocaleListCompatWrapper) obj).locales);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(locales);
    }

    /** The locales in brackets, separated by commas, for example "[en_US,fr]". */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("[");
        for (int i = 0; i < locales.length; i++) {
            if (i > 0) {
                builder.append(',');
            }
            builder.append(locales[i]);
        }
        return builder.append(']').toString();
    }
}
