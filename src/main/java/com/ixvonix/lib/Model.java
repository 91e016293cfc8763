package com.ixvonix.lib;

/**
 * A model kept by a model registry.
 */
public interface Model {
}
