/*
 * Base for map entries whose key and value come from subclasses. Equality, hashing and text are
 * all built from getKey and getValue, so it equals any Map.Entry with equal key and value,
 * whatever its class.
 */
package com.ixvonix.lib;

import java.util.Map;

import com.google.common.base.Objects;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Implementation of the {@link Map.Entry} interface.
 *
 */
public abstract class AbstractMapEntry<K, V> implements Map.Entry<K, V> {

    @Override
    public abstract K getKey();

    @Override
    public abstract V getValue();

    @Override
    public boolean equals(@NullableDecl Object object) {
        if (object instanceof Map.Entry) {
            Map.Entry<?, ?> that = (Map.Entry<?, ?>) object;
            // Objects.equal counts two nulls as equal, so null keys or values compare without
            // throwing.
            return Objects.equal(this.getKey(), that.getKey())
                    && Objects.equal(this.getValue(), that.getValue());
        }
        return false;
    }

    @Override
    public int hashCode() {
        K k = getKey();
        V v = getValue();
        // XOR of the key and value hashes, with null counting as 0. For example, key hash 5 and
        // value hash 3 give 6.
        return ((k == null) ? 0 : k.hashCode()) ^ ((v == null) ? 0 : v.hashCode());
    }

    /**
     * Returns a string representation of the form <code>{key}={value}</code>.
     */
    @Override
    public String toString() {
        return getKey() + "=" + getValue();
    }
}
