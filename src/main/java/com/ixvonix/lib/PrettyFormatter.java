package com.ixvonix.lib;

/**
 * Marks a setting for how formatted output is spaced and indented. It declares no methods:
 * implementations carry their spacing as constants, such as {@link SpacePlaceholder#SPACE}.
 */
public interface PrettyFormatter {
}
