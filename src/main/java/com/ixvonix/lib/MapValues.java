package com.ixvonix.lib;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Map;

/**
 * The values of a map as a live collection; removing a value removes its entry from the map.
 */
public class MapValues<K, V> extends AbstractCollection<V> {
    public final Map<K, V> map;

    public MapValues(Map<K, V> map) {
        this.map = map;
    }

    @Override
    public Iterator<V> iterator() {
        final Iterator<Map.Entry<K, V>> entries = map.entrySet().iterator();
        return new Iterator<V>() {
            @Override
            public boolean hasNext() {
                return entries.hasNext();
            }

            @Override
            public V next() {
                return entries.next().getValue();
            }

            @Override
            public void remove() {
                entries.remove();
            }
        };
    }

    @Override
    public int size() {
        return map.size();
    }
}
