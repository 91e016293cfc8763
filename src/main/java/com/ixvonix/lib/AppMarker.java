/*
 * An empty interface with no methods or constants; implementing it only adds a type.
 */
package com.ixvonix.lib;

public interface AppMarker {
}
