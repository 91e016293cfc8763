/*
 * Two-level concurrent map: an outer string key leads to an inner string key, which leads to a
 * GateKeeper.
 */
package com.ixvonix.lib;

import java.util.concurrent.ConcurrentHashMap;

public final class ItemCache {
    public final ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>> cache = new ConcurrentHashMap<>();
}
