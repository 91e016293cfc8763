package com.ixvonix.lib;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Views of a multimap kept as a map from each key to the collection of its values.
 */
public final class MapBasedMultimap {
    private MapBasedMultimap() {
    }

    /**
     * The multimap seen as a map from key to values; reads and removals go to the backing map.
     */
    public static class AsMap<K, V> extends AbstractMap<K, Collection<V>> {
        public final Map<K, Collection<V>> submap;

        public AsMap(Map<K, Collection<V>> submap) {
            this.submap = submap;
        }

        @Override
        public Set<Map.Entry<K, Collection<V>>> entrySet() {
            return new AsMapEntries<K, V>(this);
        }

        @Override
        public int size() {
            return submap.size();
        }

        @Override
        public void clear() {
            submap.clear();
        }

        /**
         * The entries of an AsMap; size, emptiness and clearing go to this$1, the map they belong to.
         */
        public static class AsMapEntries<K, V> extends EntrySetView<K, Collection<V>> {
            public final AsMap<K, V> this$1;

            public AsMapEntries(AsMap<K, V> map) {
                this.this$1 = map;
            }

            @Override
            public Iterator<Map.Entry<K, Collection<V>>> iterator() {
                return this$1.submap.entrySet().iterator();
            }

            @Override
            public boolean contains(Object obj) {
                return this$1.submap.entrySet().contains(obj);
            }
        }
    }
}
