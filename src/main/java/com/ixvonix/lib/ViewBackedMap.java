/*
 * A map base that builds its entry-set and values views the first time each is asked for and
 * caches them, so later calls return the same view objects.
 */
package com.ixvonix.lib;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import org.checkerframework.checker.nullness.compatqual.MonotonicNonNullDecl;

public abstract class ViewBackedMap<K, V> extends AbstractMap<K, V> {

    /** Lazily created values view. */
    @MonotonicNonNullDecl
    public transient Collection<V> valuesCache;

    /** Lazily created entry set view. */
    @MonotonicNonNullDecl
    public transient Set<Map.Entry<K, V>> entrySetCache;

    /**
     * Both caches are transient, so after Java serialization they start out null and are rebuilt
     * on demand; with no locking, two threads may each build a view, and the one written last is
     * kept.
     */
    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        Set<Map.Entry<K, V>> entrySet = this.entrySetCache;

        if(entrySet == null) {
            // The entry set is an inner class of MapViewSource.MapView, so a subclass must be of
            // that type or this cast throws.
            entrySet = ((MapViewSource.MapView)this).new EntrySetView();
            this.entrySetCache = entrySet;
        }

        return entrySet;
    }

    @Override
    public Collection<V> values() {
        Collection<V> values = this.valuesCache;
        if (values == null) {
            // The values view wraps this map itself rather than a copy of its values.
            values = new MapValues<>(this);
            this.valuesCache = values;
        }

        return values;
    }
}
