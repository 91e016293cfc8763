/*
 * ValueProvider singleton, created lazily through InstanceHolder, that always returns the same
 * fixed datatransport events authority string.
 */
package com.ixvonix.lib;

public final class EventsAuthorityProvider implements ValueProvider {
    public static final class InstanceHolder {
        public static final EventsAuthorityProvider INSTANCE = new EventsAuthorityProvider();
    }

    @Override
    public Object get() {
        return "com.google.android.datatransport.events";
    }
}
