/*
 * Exposes one value and a locale looked up by index.
 */
package com.ixvonix.lib;

import java.util.Locale;

public interface LocaleProvider {
    Object getValue();
    Locale get(int index);
}
