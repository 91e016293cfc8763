package com.ixvonix.lib;

/**
 * A corner cut off by a straight line, the corner size from the corner along each side.
 */
public class CutCornerShape implements CornerShape {
}
