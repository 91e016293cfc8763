package com.ixvonix.lib;

/**
 * A piece of text set once when built, to be written out as is.
 */
public final class PresetString {
    public final String value;

    public PresetString(String value) {
        if (value == null) {
            throw new NullPointerException("value");
        }
        this.value = value;
    }
}
