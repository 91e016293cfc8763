package com.ixvonix.lib;

/**
 * Base of the typed key/value maps ({@link AbstractTypedMap}).
 */
public abstract class BaseKeyValueMap<K, V> {
}
