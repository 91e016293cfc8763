/*
 * Maps one Transformable to another; implementations define the conversion.
 */
package com.ixvonix.lib;

public interface DbTransformer {
    Transformable transform(Transformable value);
}
