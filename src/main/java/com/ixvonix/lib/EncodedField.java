package com.ixvonix.lib;

import java.util.Objects;

/**
 * A named field of an encoded object; the name is the key the field is written under.
 */
public final class EncodedField {
    public final String name;

    private EncodedField(String name) {
        this.name = name;
    }

    public static EncodedField of(String name) {
        return new EncodedField(Objects.requireNonNull(name, "name"));
    }
}
