/*
 * Base entry-set view for the asMap view of MapBasedMultimap. size, isEmpty and clear go straight
 * to the map held in AsMapEntries.this$1, so every concrete subclass must be an AsMapEntries.
 * retainAll and removeAll first try the superclass version and fall back to key-based work when it
 * throws UnsupportedOperationException.
 */
package com.ixvonix.lib;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

public abstract class EntrySetView<K, V> extends RemoveAllSet<Map.Entry<K, V>> {

    @Override
    public abstract boolean contains(Object obj);

    @Override
    public void clear() {
        ((MapBasedMultimap.AsMap.AsMapEntries) this).this$1.clear();
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        try {
            Objects.requireNonNull(c);
            return super.retainAll(c);
        } catch (UnsupportedOperationException e) {
            int size = c.size();
            if (size < 3) {
                Preconditions2.checkNonnegative(size, "expectedSize");
                size++;
            } else if (size < 1073741824) {
                // Sizes the HashSet so it holds every key under its 0.75 load factor without
                // growing. For example, 6 entries give 6 / 0.75 + 1 = 9. Below 3 the capacity is
                // size + 1, and from 2^30 upward it is Integer.MAX_VALUE.
                size = (int) ((((float) size) / 0.75f) + 1.0f);
            } else {
                size = Integer.MAX_VALUE;
            }
            HashSet hashSet = new HashSet(size);
            for (Object obj : c) {
                // Only entries this view contains contribute their keys, and the retain is then
                // applied to the backing map's key set.
                if (contains(obj)) {
                    hashSet.add(((Map.Entry) obj).getKey());
                }
            }
            return ((MapBasedMultimap.AsMap.AsMapEntries) this).this$1.keySet().retainAll(hashSet);
        }
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        try {
            Objects.requireNonNull(c);
            return super.removeAll(c);
        } catch (UnsupportedOperationException e) {
            return Sets.removeAllImpl(this, c.iterator());
        }
    }

    @Override
    public int size() {
        return ((MapBasedMultimap.AsMap.AsMapEntries) this).this$1.size();
    }

    @Override
    public boolean isEmpty() {
        return ((MapBasedMultimap.AsMap.AsMapEntries) this).this$1.isEmpty();
    }
}
