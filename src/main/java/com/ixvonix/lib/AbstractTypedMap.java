/*
 * Empty abstract subclass of BaseKeyValueMap that adds no members or behaviour.
 */
package com.ixvonix.lib;

public abstract class AbstractTypedMap<K, V> extends BaseKeyValueMap<K, V> {}
