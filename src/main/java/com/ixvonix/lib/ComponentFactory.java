/*
 * Builds a Converter from a SessionConfig; each implementation decides how.
 */
package com.ixvonix.lib;

public interface ComponentFactory {
    Converter create(SessionConfig config);
}
