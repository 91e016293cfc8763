/*
 * Serializable pretty-formatter type with a shared preset string holding a single space, built
 * once in the static initializer.
 */
package com.ixvonix.lib;

import java.io.Serializable;

public class SpacePlaceholder
        implements PrettyFormatter, Serializable {
    public static final PresetString SPACE;
    private static final long serialVersionUID = 0x1L;

    public SpacePlaceholder() {
        super();
    }

    static {
        SPACE = new PresetString(" ");
    }
}
