package com.ixvonix.lib;

/**
 * How one side of a shape is drawn. This plain class stands for a straight edge; other edge
 * shapes subclass it.
 */
public class EdgeShape {
}
