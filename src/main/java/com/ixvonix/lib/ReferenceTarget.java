package com.ixvonix.lib;

/**
 * What a {@link ReferenceHolder} refers to.
 */
public interface ReferenceTarget {
}
