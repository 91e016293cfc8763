/*
 * A key and value fixed at construction, either of which may be null. setValue always throws
 * UnsupportedOperationException, so code that tries to update through Map.Entry fails instead of
 * changing the entry.
 */
package com.ixvonix.lib;

import java.io.Serializable;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public class ImmutableEntry<K, V> extends AbstractMapEntry<K, V> implements Serializable {
    private static final long serialVersionUID = 0;
    @NullableDecl
    public final K key;
    @NullableDecl
    public final V value;

    public ImmutableEntry(@NullableDecl K key, @NullableDecl V value) {
        this.key = key;
        this.value = value;
    }

    @Override
    @NullableDecl
    public final K getKey() {
        return this.key;
    }

    @Override
    @NullableDecl
    public final V getValue() {
        return this.value;
    }

    @Override
    public final V setValue(V v) {
        throw new UnsupportedOperationException();
    }
}
