package com.ixvonix.lib;

/**
 * A callback of a {@link SessionConfig}.
 */
public interface SessionCallback {
}
