package com.ixvonix.lib;

import java.util.regex.Pattern;

/**
 * Loading this class compiles the regex, so a syntax error fails class initialization.
 */
public class SeparatorPattern {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        // The compiled pattern is not kept.
        Pattern.compile("[-_./;:]");
    }
}
