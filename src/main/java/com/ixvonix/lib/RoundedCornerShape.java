package com.ixvonix.lib;

/**
 * A corner drawn as a quarter circle whose radius is the corner size.
 */
public class RoundedCornerShape implements CornerShape {
}
