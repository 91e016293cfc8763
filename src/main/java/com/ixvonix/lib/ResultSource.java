package com.ixvonix.lib;

/**
 * Where a {@link TypedResult} came from.
 */
public interface ResultSource {
}
