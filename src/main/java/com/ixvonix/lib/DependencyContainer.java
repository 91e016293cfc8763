package com.ixvonix.lib;

/**
 * The container that factories draw their dependencies from when they build an instance.
 */
public interface DependencyContainer {
}
