package com.ixvonix.lib;

/**
 * The setting that one slot of a result snapshot holds; a slot without one is switched off.
 * Two snapshots agree at a slot when their entries there are equal.
 */
public interface Entry {
}
