package com.ixvonix.lib;

/**
 * A listener the local push service keeps in its list.
 */
public interface PushListener {
}
