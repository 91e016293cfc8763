package com.ixvonix.lib;

/**
 * One edge or the baseline of a layout widget: its margin, and the solver variable that holds
 * its position once it is in a system.
 */
public class WidgetAnchor {
    public int mMargin;
    public SolverVariable mSolverVariable;
}
