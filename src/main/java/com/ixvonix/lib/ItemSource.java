package com.ixvonix.lib;

/**
 * Where the items of an {@link ItemsWithSource} came from.
 */
public interface ItemSource {
}
