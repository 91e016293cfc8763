package com.ixvonix.lib;

/**
 * A value a {@link DbTransformer} transforms.
 */
public interface Transformable {
}
