/*
 * Read-only Map base: clear, put, putAll and remove throw UnsupportedOperationException, and
 * subclasses supply get plus the entry, key and value views, which are built on first use and then
 * cached. Builder gathers entries in one array of alternating keys and values, and build turns it
 * into a RegularImmutableMap, indexing two or more entries in an open-addressed hash table and
 * rejecting duplicate keys. copyOf reuses an existing immutable map when it can and otherwise
 * copies through Builder. Serialization replaces the map with SerializedForm, whose parallel key
 * and value arrays are rebuilt through Builder on read.
 */
package com.ixvonix.lib;

import com.google.j2objc.annotations.RetainedWith;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public abstract class ImmutableMap<K, V> implements Map<K, V>, Serializable {
    // cached entry set
    public transient ImmutableSet<Map.Entry<K, V>> entrySet;
    // cached key set
    @RetainedWith
    public transient ImmutableSet<K> keySet;
    // cached values
    @RetainedWith
    public transient ImmutableCollection<V> values;

    /**
     * These mutators are final and throw, so no subclass can override them.
     */
    @Override
    @Deprecated
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean containsKey(@NullableDecl Object obj) {
        // Presence is read from get, so a key counts as present only when get returns non-null.
        return get(obj) != null;
    }

    @Override
    public boolean containsValue(@NullableDecl Object obj) {
        return values().contains(obj);
    }

    @Override
    public ImmutableSet<Entry<K, V>> entrySet() {
        // Built on the first call and kept in a transient field; later calls return the same set.
        ImmutableSet<Entry<K, V>> satCache = this.entrySet;
        if (satCache == null) {
            satCache = createEntrySet();
            this.entrySet = satCache;
        }
        return satCache;
    }

    @Override
    public boolean equals(@NullableDecl Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Map) {
            // Equal to any Map, mutable or not, whose entry set equals this one's.
            return entrySet().equals(((Map) obj).entrySet());
        }
        return false;
    }

    @Override
    public final V getOrDefault(@NullableDecl Object obj, @NullableDecl V v) {
        V v2 = get(obj);
        // The default is returned whenever get yields null.
        return v2 != null ? v2 : v;
    }

    @Override
    public int hashCode() {
        // Hashes the entry set, in line with equals, which compares entry sets.
        return Sets.hashCodeImpl(entrySet());
    }

    @Override
    public boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public Set<K> keySet() {
        ImmutableSet<K> immutableSet = this.keySet;
        if (immutableSet == null) {
            immutableSet = createKeySet();
            this.keySet = immutableSet;
        }
        return immutableSet;
    }

    @Override
    @Deprecated
    public final V put(K k, V v) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void putAll(Map<? extends K, ? extends V> map) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final V remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString() {
        int size = size();
        Preconditions2.checkNonnegative(size, "size");
        // Presizes at 8 chars per entry, capped at 2^30: 3 entries start at 24, and the long
        // multiply keeps a huge size from overflowing int.
        StringBuilder sb = new StringBuilder((int) Math.min(((long) size) * 8, 1073741824L));
        sb.append('{');
        // i works as a first-entry flag, 1 until the first entry is written, so ", " goes only
        // between entries.
        int i = 1;
        for (Entry<K, V> entry : entrySet()) {
            if (i == 0) {
                sb.append(", ");
            }
            sb.append(entry.getKey());
            sb.append('=');
            sb.append(entry.getValue());
            i = 0;
        }
        sb.append('}');
        return sb.toString();
    }

    public Object writeReplace() {
        // Serialization writes a SerializedForm in place of this object.
        return new SerializedForm(this);
    }

    @Override
    public abstract V get(@NullableDecl Object obj);

    public abstract ImmutableSet<Entry<K, V>> createEntrySet();

    public abstract ImmutableSet<K> createKeySet();

    public abstract ImmutableCollection<V> createValues();

    public abstract boolean isPartialView();

    @Override
    public ImmutableCollection<V> values() {
        ImmutableCollection<V> immutableCollection = this.values;
        if (immutableCollection == null) {
            immutableCollection = createValues();
            this.values = immutableCollection;
        }
        return immutableCollection;
    }

    public static <K, V> ImmutableMap<K, V> copyOf(Map<? extends K, ? extends V> map) {
        // An immutable, non-sorted map that is not a partial view is returned as is; sorted maps
        // and partial views are copied.
        if (map instanceof ImmutableMap && !(map instanceof SortedMap)) {
            ImmutableMap<K, V> immutableMap = (ImmutableMap<K, V>) map;
            if (!immutableMap.isPartialView()) {
                return immutableMap;
            }
        }
        Set<? extends Map.Entry<? extends K, ? extends V>> entrySet = map.entrySet();
        boolean isCollection = entrySet instanceof Collection;
        // Presizes to the entry count; 4 is used only when the entry set is not a Collection.
        final Builder<K, V> builder = new Builder<>(isCollection ? entrySet.size() : 4);
        if (isCollection) {
            builder.ensureCapacity(entrySet.size() + builder.size);
        }
        for (Map.Entry<? extends K, ? extends V> entry : entrySet) {
            builder.put(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    public static class Builder<K, V> {
        /**
         * build sets this true and hands alternatingKeysAndValues itself to the map;
         * ensureCapacity sets it false only after swapping in a grown copy, so a built map keeps
         * the old array.
         */
        public boolean entriesUsed;
        // keys and values, alternating
        public Object[] alternatingKeysAndValues;
        public int size;

        public Builder(int i) {
            // Room for i entries takes 2i slots: the key of entry n sits at 2n and its value at
            // 2n+1.
            this.alternatingKeysAndValues = new Object[(i * 2)];
            this.size = 0;
            this.entriesUsed = false;
        }

        public final void ensureCapacity(int i) {
            int i2 = i * 2;
            Object[] objArr = this.alternatingKeysAndValues;
            // Grows only when the requested entries need more slots than exist; the new length
            // comes from ImmutableCollection.Builder.expandedCapacity.
            if (i2 > objArr.length) {
                this.alternatingKeysAndValues = Arrays.copyOf(objArr,
                        ImmutableCollection.Builder.expandedCapacity(objArr.length, i2));
                this.entriesUsed = false;
            }
        }

        // Adds a key-value pair.
        public Builder<K, V> put(K k, V v) {
            ensureCapacity(this.size + 1);
            Preconditions2.checkEntryNotNull(k, v);
            Object[] objArr = this.alternatingKeysAndValues;
            // Both slots are written before size rises, so size always counts complete pairs.
            int i = this.size;
            objArr[i * 2] = k;
            objArr[(i * 2) + 1] = v;
            this.size = i + 1;
            return this;
        }

        public ImmutableMap<K, V> build() {
            this.entriesUsed = true;
            int size = this.size;
            Object[] keysAndValues = this.alternatingKeysAndValues;
            RegularImmutableMap map;
            // Zero entries share RegularImmutableMap.EMPTY; a single entry is stored with no hash
            // table.
            if (size == 0) {
                map = (RegularImmutableMap) RegularImmutableMap.EMPTY;
            } else if (size == 1) {
                Preconditions2.checkEntryNotNull(keysAndValues[0], keysAndValues[1]);
                map = new RegularImmutableMap<>(null, keysAndValues, 1);
            } else {
                // Checks that size entries fit in the array, whose length counts two slots per
                // entry.
                Preconditions2.checkPositionIndex(size, keysAndValues.length >> 1);
                int tableSize = ImmutableSet.chooseTableSize(size);
                int[] hashTable = null;
                if (size == 1) {
                    Preconditions2.checkEntryNotNull(keysAndValues[0], keysAndValues[1]);
                } else {
                    // hashTable holds each key's array index, with -1 marking an empty bucket; the
                    // smeared hash is masked to a bucket and probed forward one bucket at a time,
                    // wrapping through the mask, until an empty one turns up.
                    int mask = tableSize - 1;
                    hashTable = new int[tableSize];
                    Arrays.fill(hashTable, -1);
                    int i = 0;
                    while (i < size) {
                        int keyIndex = i * 2;
                        Object key = keysAndValues[keyIndex];
                        Object value = keysAndValues[keyIndex + 1];
                        Preconditions2.checkEntryNotNull(key, value);
                        int bucket = Preconditions2.smear(key.hashCode());
                        // open addressing: probe until a free slot is found
                        while (true) {
                            bucket &= mask;
                            int existing = hashTable[bucket];
                            if (existing == -1) {
                                hashTable[bucket] = keyIndex;
                                i++;
                                break;
                            }
                            // Meeting an equal key while probing means a duplicate, so build fails
                            // instead of keeping either value. existing is always even, so 1 ^
                            // existing is its value slot: 4 gives 5.
                            if (keysAndValues[existing].equals(key)) {
                                throw new IllegalArgumentException("Multiple entries with same key: " + key + "=" + value
                                        + " and " + keysAndValues[existing] + "=" + keysAndValues[1 ^ existing]);
                            }
                            bucket++;
                        }
                    }
                }
                // The map receives the builder's array itself, not a copy.
                map = new RegularImmutableMap<>(hashTable, keysAndValues, size);
            }
            return map;
        }
    }

    public static class SerializedForm implements Serializable {
        private static final long serialVersionUID = 0;
        public final Object[] keys;
        public final Object[] values;

        public SerializedForm(ImmutableMap<?, ?> immutableMap) {
            // Copies keys and values into parallel arrays in entry-set order.
            this.keys = new Object[immutableMap.size()];
            this.values = new Object[immutableMap.size()];
            int i = 0;
            for (Entry<?, ?> entry : immutableMap.entrySet()) {
                this.keys[i] = entry.getKey();
                this.values[i] = entry.getValue();
                i++;
            }
        }

        public Object readResolve() {
            // Rebuilds through Builder, so the entry checks and the duplicate-key check run again
            // on read.
            Builder builder = new Builder(this.keys.length);
            int i = 0;
            while (true) {
                Object[] objArr = this.keys;
                if (i >= objArr.length) {
                    return builder.build();
                }
                builder.put(objArr[i], this.values[i]);
                i++;
            }
        }
    }
}
