package com.ixvonix.lib;

/**
 * How one corner of a shape is drawn, such as rounded or cut.
 */
public interface CornerShape {
}
