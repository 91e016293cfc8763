/*
 * Pairs an untyped item list with its source, storing both exactly as passed.
 */
package com.ixvonix.lib;

import java.util.List;

public final class ItemsWithSource {
    public final List items;
    public final ItemSource source;

    public ItemsWithSource(ItemSource source, List items) {
        this.items = items;
        this.source = source;
    }
}
