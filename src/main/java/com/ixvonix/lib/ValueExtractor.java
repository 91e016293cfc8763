package com.ixvonix.lib;

/**
 * Reads one value, as a string, out of the object it is given.
 */
public interface ValueExtractor {
    String extract(Object source);
}
