/*
 * Adapts an ArrayCollection to ItemAccessor by reading items straight from its backing items
 * array.
 */
package com.ixvonix.lib;

public class ArrayItemAccessor extends ArrayCollection.ItemAccessor {
    public final ArrayCollection outer;

    public ArrayItemAccessor(ArrayCollection outer) {
        outer.super(null);
        this.outer = outer;
    }

    @Override
    public Object getItem(int index) {
        return outer.items[index];
    }
}
