package com.ixvonix.lib;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/**
 * Map views that read through to a backing map.
 */
public final class MapViewSource {
    private MapViewSource() {
    }

    /**
     * A view of a backing map; lookups and removals through its entry set and values reach the
     * backing map, and put is not supported.
     */
    public static class MapView<K, V> extends ViewBackedMap<K, V> {
        public final Map<K, V> backing;

        public MapView(Map<K, V> backing) {
            if (backing == null) {
                throw new NullPointerException("backing");
            }
            this.backing = backing;
        }

        /**
         * The entries of the backing map.
         */
        public class EntrySetView extends AbstractSet<Map.Entry<K, V>> {
            @Override
            public Iterator<Map.Entry<K, V>> iterator() {
                return backing.entrySet().iterator();
            }

            @Override
            public int size() {
                return backing.size();
            }
        }
    }
}
