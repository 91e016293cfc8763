/*
 * LocaleProvider backed by an android.os.LocaleList; lookup, equality, hashing and toString are
 * all delegated to that list.
 */
package com.ixvonix.lib;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListWrapper implements LocaleProvider {
    public final LocaleList localeList;

    public LocaleListWrapper(LocaleList localeList2) {
        localeList = localeList2;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares the list with the other provider's getValue(); obj must be a LocaleProvider, or
        // the cast throws ClassCastException.
        return localeList.equals(((LocaleProvider) obj).getValue());
    }

    @Override
    public Locale get(int i) {
        return localeList.get(i);
    }

    @Override
    public int hashCode() {
        return localeList.hashCode();
    }

    @Override
    public String toString() {
        return localeList.toString();
    }

    @Override
    public Object getValue() {
        return localeList;
    }
}
