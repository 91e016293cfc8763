package com.ixvonix.lib;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * A {@link Map} built on {@link SimpleArrayMap}, whose backing array alternates between keys
 * and values. The collection views are provided through {@link MapCollections}.
 */
public class ArrayBackedMap<K extends Object, V extends Object> extends SimpleArrayMap<K, V> implements Map<K, V> {
    /**
     * Created lazily by getCollection and then reused, so the views share one adapter.
     */
    public MapCollections<K, V> mCollections;

    /**
     * Create a new empty ArrayBackedMap.
     */
    public ArrayBackedMap() {
    }

    /**
     * Create a new ArrayBackedMap, with initial space reserved for {@code capacity} entries.
     *
     * @param capacity The desired initial capacity.
     */
    public ArrayBackedMap(int capacity) {
        super(capacity);
    }

    /**
     * Create a new ArrayBackedMap with the mappings from the given map.
     */
    public ArrayBackedMap(SimpleArrayMap map) {
        super(map);
    }

    /**
     * The adapter reads and writes this map directly, so every view is live rather than a copy.
     */
    public final MapCollections<K, V> getCollection() {
        if (mCollections == null) {
            mCollections = new MapCollections<K, V>() {
                @Override
                public int colGetSize() {
                    return mSize;
                }

                @Override
                public Object colGetEntry(int index, int offset) {
                    // Keys are in even slots and values in odd slots; offset 0 reads the key and
                    // offset 1 the value. Index 3 with offset 1 reads slot 7.
                    return mArray[(index<<1) + offset];
                }

                @Override
                public int colIndexOfKey(Object key) {
                    return indexOfKey(key);
                }

                @Override
                public int colIndexOfValue(Object value) {
                    return indexOfValue(value);
                }

                @Override
                public Map<K, V> colGetMap() {
                    return ArrayBackedMap.this;
                }

                @Override
                public void colPut(K key, V value) {
                    put(key, value);
                }

                @Override
                public V colSetValue(int index, V value) {
                    return setValueAt(index, value);
                }

                @Override
                public void colRemoveAt(int index) {
                    removeAt(index);
                }

                @Override
                public void colClear() {
                    clear();
                }
            };
        }
        return mCollections;
    }

    /**
     * Return a {@link java.util.Set} for iterating over and interacting with all mappings
     * in the array map.
     */
    @Override
    public Set<Entry<K, V>> entrySet() {
        MapCollections<K, V> collection = getCollection();
        // Each view is created once and cached, so repeated calls return the same object.
        if (collection.mEntrySet == null) {
            collection.mEntrySet = collection.new EntrySet();
        }
        return collection.mEntrySet;
    }

    /**
     * Return a {@link java.util.Set} for iterating over and interacting with all keys
     * in the array map.
     */
    @Override
    public Set<K> keySet() {
        MapCollections<K, V> collection = getCollection();
        if (collection.mKeySet == null) {
            collection.mKeySet = collection.new KeySet();
        }
        return collection.mKeySet;
    }

    /**
     * Return a {@link java.util.Collection} for iterating over and interacting with all values
     * in the array map.
     */
    @Override
    public Collection<V> values() {
        MapCollections<K, V> collection = getCollection();
        if (collection.mValues == null) {
            collection.mValues = collection.new ValuesCollection();
        }
        return collection.mValues;
    }

    /**
     * Perform a {@link #put(Object, Object)} of all key/value pairs in {@code array}
     *
     * @param array The map whose contents are to be added.
     */
    @Override
    public void putAll(Map<? extends K, ? extends V> array) {
        // Grow once up front before inserting the entries.
        final int newSize = mSize + array.size();
        // Room is reserved for the full sum even when incoming keys already exist. For example, 4
        // entries plus 3 incoming reserve space for 7, which may be more than needed but is never
        // too little.
        ensureCapacity(newSize);

        for (Map.Entry<? extends K, ? extends V> entry : array.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Delegates to the shared retain helper of {@link MapCollections}.
     */
    public boolean retainAll(Collection<?> collection) {
        // Keeps only the entries whose keys are in the collection; returns whether the map
        // changed.
        return MapCollections.retainAllHelper(this, collection);
    }
}
