/*
 * Class whose only member is a constructor taking a layer index and two float coordinates.
 */
package com.ixvonix.lib;

public class TileMetrics {
    public TileMetrics(int canonicalLayer, float left, float top) {
    }
}
