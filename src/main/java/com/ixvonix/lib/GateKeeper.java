/*
 * Immutable pairing of a gatekeeper name with its boolean value, compared and hashed by both
 * fields.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

public final class GateKeeper {

    public final String name;
    public final boolean value;

    public GateKeeper(String name, boolean value) {
        // A null name throws here at construction, so equals and hashCode can use name without
        // null checks.
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GateKeeper)) {
            return false;
        }
        GateKeeper o = (GateKeeper) other;
        if (!Intrinsics.areEqual(name, o.name)) {
            return false;
        }
        return value == o.value;
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        // Example: a name hash h with value true gives h * 31 + 1, and with false gives h * 31.
        return result * 31 + (value ? 1 : 0);
    }

    @Override
    public String toString() {
        return "GateKeeper(name=" + name + ", value=" + value + ')';
    }

}
