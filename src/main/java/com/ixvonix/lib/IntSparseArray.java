/*
 * Maps int keys to values using two parallel arrays kept sorted by key, so lookups binary-search
 * the first size entries. put appends directly when the key is larger than the current last key;
 * otherwise it falls back to insert. insert overwrites an existing key, reuses a slot holding the
 * DELETED sentinel, or shifts later entries right to make room. keyAt and valueAt index the arrays
 * directly and do not compare the index with size.
 */
package com.ixvonix.lib;

/* SparseArray for integer keys and generic values */
public class IntSparseArray<E> implements Cloneable {
    /**
     * Sentinel value: getOrDefault treats a slot holding it as absent, and insert can reuse that
     * slot for a new key.
     */
    public static final Object DELETED = new Object();

    /**
     * Number of occupied positions in keys and values; array cells at or beyond it are spare
     * capacity.
     */
    public int size;
    public int[] keys;
    public Object[] values;

    public IntSparseArray() {
        // The initial capacity is whatever ContainerHelpers considers ideal for ten entries.
        int capacity = ContainerHelpers.idealIntArraySize(10);
        this.keys = new int[capacity];
        this.values = new Object[capacity];
    }

    public void put(int key, E value) {
        int size = this.size;
        // A key equal to or below the last key must go through insert to keep the keys sorted and
        // unique. For example, with keys 2 and 5, putting 7 appends, while putting 5 overwrites
        // the existing value.
        if (size != 0 && key <= this.keys[size - 1]) {
            this.insert(key, value);
        } else {
            // When the arrays are full, they grow to the ideal size for size + 1, and all existing
            // entries are copied across before the append.
            if (size >= this.keys.length) {
                int capacity = ContainerHelpers.idealIntArraySize(size + 1);
                int[] newKeys = new int[capacity];
                Object[] newValues = new Object[capacity];
                int[] oldKeys = this.keys;
                System.arraycopy(oldKeys, 0, newKeys, 0, oldKeys.length);
                Object[] oldValues = this.values;
                System.arraycopy(oldValues, 0, newValues, 0, oldValues.length);
                this.keys = newKeys;
                this.values = newValues;
            }

            this.keys[size] = key;
            this.values[size] = value;
            ++size;
            this.size = size;
        }
    }

    @Override
    public IntSparseArray<E> clone() {
        try {
            // Both arrays are cloned so the copy can be changed without touching this map; the
            // value objects themselves are still shared.
            IntSparseArray copy = (IntSparseArray) super.clone();
            copy.keys = (int[]) this.keys.clone();
            copy.values = (Object[]) this.values.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public E get(int key) {
        return this.getOrDefault(key, null);
    }

    public E getOrDefault(int key, E defaultValue) {
        int index = ContainerHelpers.binarySearch(this.keys, this.size, key);
        if (index >= 0) {
            Object[] values = this.values;
            // A key whose slot holds DELETED is reported as missing, so the caller gets
            // defaultValue.
            if (values[index] != DELETED) {
                return (E) values[index];
            }
        }

        return defaultValue;
    }

    public int keyAt(int index) {
        return this.keys[index];
    }

    public void insert(int key, E value) {
        int index = ContainerHelpers.binarySearch(this.keys, this.size, key);
        if (index >= 0) {
            this.values[index] = value;
        } else {
            // A miss returns a negative value, and its bitwise complement is taken as the position
            // where the key belongs in sorted order.
            int insertAt = ~index;
            int size = this.size;
            // Reuse a deleted slot at the insertion point
            if (insertAt < size) {
                Object[] values = this.values;
                // Reusing the slot keeps the keys sorted because the new key still falls between
                // its neighbours, and size does not change.
                if (values[insertAt] == DELETED) {
                    this.keys[insertAt] = key;
                    values[insertAt] = value;
                    return;
                }
            }

            // Only the local size is incremented here to pick the new capacity; this.size is
            // updated after the shift below.
            if (size >= this.keys.length) {
                size++;
                int capacity = ContainerHelpers.idealIntArraySize(size);
                int[] newKeys = new int[capacity];
                Object[] newValues = new Object[capacity];
                int[] oldKeys = this.keys;
                System.arraycopy(oldKeys, 0, newKeys, 0, oldKeys.length);
                Object[] oldValues = this.values;
                System.arraycopy(oldValues, 0, newValues, 0, oldValues.length);
                this.keys = newKeys;
                this.values = newValues;
            }

            // Entries from insertAt to the end move one place right to open the slot. For example,
            // with size 3 and insertAt 1, two entries move.
            int moveCount = this.size - insertAt;
            if (moveCount != 0) {
                int[] keys = this.keys;
                int next = insertAt + 1;
                System.arraycopy(keys, insertAt, keys, next, moveCount);
                Object[] values = this.values;
                System.arraycopy(values, insertAt, values, next, this.size - insertAt);
            }

            this.keys[insertAt] = key;
            this.values[insertAt] = value;
            this.size++;
        }
    }

    public int size() {
        return this.size;
    }

    public E valueAt(int index) {
        return (E) this.values[index];
    }

    @Override
    public String toString() {
        if (this.size() <= 0) {
            return "{}";
        } else {
            // The builder is presized at roughly 28 characters per entry.
            StringBuilder builder = new StringBuilder(this.size * 28);
            builder.append('{');

            for (int i = 0; i < this.size; ++i) {
                if (i > 0) {
                    builder.append(", ");
                }

                int key = this.keyAt(i);
                builder.append(key);
                builder.append('=');
                Object value = this.valueAt(i);
                // A value that is this map itself is printed as a placeholder, avoiding endless
                // recursion into its own toString.
                if (value != this) {
                    builder.append(value);
                } else {
                    builder.append("(this Map)");
                }
            }

            builder.append('}');
            return builder.toString();
        }
    }
}
