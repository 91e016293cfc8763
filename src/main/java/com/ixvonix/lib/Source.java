package com.ixvonix.lib;

/**
 * What one slot of a result snapshot draws from. Two snapshots agree at a slot only when their
 * sources there are equal too.
 */
public interface Source {
}
