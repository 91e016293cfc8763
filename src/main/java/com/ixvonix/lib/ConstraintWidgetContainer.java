package com.ixvonix.lib;

/**
 * The root widget that holds the widgets laid out by constraints; its size bounds theirs.
 */
public class ConstraintWidgetContainer extends ConstraintWidget {
}
