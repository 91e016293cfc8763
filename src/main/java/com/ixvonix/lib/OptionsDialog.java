package com.ixvonix.lib;

/**
 * A dialog of options.
 */
public class OptionsDialog {
    /**
     * One option of the dialog, at its index.
     */
    public static class Option {
        public int index;
    }
}
