/*
 * Pairs a name with a list of Scheduler items; the list reference is kept as passed, so later
 * changes to that list show through.
 */
package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NamedItemList {
    public static final int DEFAULT_INDEX = 0;
    public final List<Scheduler> items;
    public final String name;

    static {
        Collections.unmodifiableList(new ArrayList<>());
    }

    public NamedItemList(String name, List<Scheduler> items) {
        this.name = name;
        this.items = items;
    }
}
