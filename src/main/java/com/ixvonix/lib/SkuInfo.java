/*
 * Holds no data. toString always returns the same text, equals returns true for any two SkuInfo
 * objects, and hashCode throws a NullPointerException.
 */
package com.ixvonix.lib;

import android.text.TextUtils;

@Deprecated
public class SkuInfo {

    @Override
    public int hashCode() {
        throw null;
    }

    @Override
    public String toString() {
        return "SkuDetails: ".concat("null");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof SkuInfo)) {
            return false;
        } else {
            // Both arguments are null, and TextUtils.equals(null, null) is true.
            return TextUtils.equals(null, null);
        }
    }
}
