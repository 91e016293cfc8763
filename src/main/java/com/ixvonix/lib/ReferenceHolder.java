/*
 * Keeps one ReferenceTarget in a final field set at construction.
 */
package com.ixvonix.lib;

public final class ReferenceHolder {
    public static final int NO_FLAGS = 0;
    public final ReferenceTarget reference;

    public ReferenceHolder(final ReferenceTarget target) {
        this.reference = target;
    }
}
