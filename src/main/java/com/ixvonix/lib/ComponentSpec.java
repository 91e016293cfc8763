package com.ixvonix.lib;

/**
 * Describes a component of type T that a dependency graph can hold.
 */
public interface ComponentSpec<T> {
}
