/*
 * Exposes an ArrayCollection's backing items array through the ItemAccessor base, reading each
 * entry directly from owner.items by index.
 */
package com.ixvonix.lib;

public class ArrayElementsView extends ArrayCollection.ItemAccessor {

    public final ArrayCollection owner;

    public ArrayElementsView(ArrayCollection owner) {
        owner.super(null);
        this.owner = owner;
    }

    @Override
    public Object getItem(int index) {
        return owner.items[index];
    }

}
