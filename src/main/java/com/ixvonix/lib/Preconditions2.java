package com.ixvonix.lib;

import java.util.Locale;

/**
 * Argument checks and text normalising shared by the collection, subtitle and network pieces.
 */
public final class Preconditions2 {
    private Preconditions2() {
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static int checkNonnegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }

    /** The text without surrounding blanks, in lower case, ready for matching. */
    public static String trim(String text) {
        return text.trim().toLowerCase(Locale.ROOT);
    }
}
