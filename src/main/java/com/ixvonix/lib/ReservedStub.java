/*
 * An empty class; it adds no state or behavior beyond Object.
 */
package com.ixvonix.lib;

public class ReservedStub {
}
