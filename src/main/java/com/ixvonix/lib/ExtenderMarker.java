/*
 * Declares no members, so implementing it only tags a type.
 */
package com.ixvonix.lib;

public interface ExtenderMarker {
}
