/*
 * Holds registry listeners and two swappable stores that start as the default primary and fallback
 * stores. At construction it adds a RegistryCallback for itself to the deferred value, which must
 * be an AppConfig or the cast fails.
 */
package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.List;

public class ListenerRegistry {
    public final List<RegistryListener> listeners;
    public final DeferredValue<ConnectorApi> provider;
    public volatile FallbackStore fallbackStore;
    public volatile PrimaryStore primaryStore = new DefaultPrimaryStore();

    public ListenerRegistry(DeferredValue<ConnectorApi> deferredValue) {
        DefaultFallbackStore defaultFallbackStore = new DefaultFallbackStore();
        this.provider = deferredValue;
        this.listeners = new ArrayList<RegistryListener>();
        this.fallbackStore = defaultFallbackStore;
        RegistryCallback callback = new RegistryCallback(this);
        ((AppConfig) deferredValue).addListener(callback);
    }
}
