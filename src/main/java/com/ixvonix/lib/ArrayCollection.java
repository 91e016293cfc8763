package com.ixvonix.lib;

/**
 * A collection backed by an array; its {@link ItemAccessor}s read the items by index.
 */
public class ArrayCollection {
    public Object[] items;

    /**
     * Reads one item of the outer collection by index.
     */
    public abstract class ItemAccessor {
        public ItemAccessor(Object unused) {
        }

        public abstract Object getItem(int index);
    }
}
