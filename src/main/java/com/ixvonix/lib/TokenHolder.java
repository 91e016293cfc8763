/*
 * Holds a single string value for an AdCallbacks listener and declares no methods.
 */
package com.ixvonix.lib;

public final class TokenHolder implements AdCallbacks.Listener {

    public final String value;

    public TokenHolder(String str) {
        this.value = str;
    }
}
