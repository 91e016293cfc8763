package com.ixvonix.lib;

import java.util.Map;

/**
 * Values grouped by key: each key maps to the read-only collection of its values.
 */
public class GroupedValues<K, V> {
    public final ValueMap<K, V> valueMap;

    public GroupedValues(ValueMap<K, V> valueMap) {
        if (valueMap == null) {
            throw new NullPointerException("valueMap");
        }
        this.valueMap = valueMap;
    }

    /**
     * The map from each key to its group; its values are themselves a read-only collection.
     */
    public interface ValueMap<K, V> extends Map<K, ImmutableCollection<V>> {
        @Override
        ImmutableCollection<ImmutableCollection<V>> values();
    }
}
