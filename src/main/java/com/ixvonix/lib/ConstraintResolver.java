/*
 * Fixes a widget's edges in a linear solver on each axis where the widget's dimension behavior is
 * 4 and the container's is not 2. Both edge anchors get solver variables set equal to margin
 * offsets, and the widget's position and size are written directly, raised to its minimum if
 * smaller.
 */
package com.ixvonix.lib;

public class ConstraintResolver {

    public static boolean[] flags = new boolean[3];

    static public void resolveMatchConstraint(ConstraintWidgetContainer constraintWidgetContainer, LinearSystem system, ConstraintWidget widget) {
        // Both resolutions start at -1, and each axis that gets resolved sets its own to 2.
        widget.horizontalResolution = -1;
        widget.verticalResolution = -1;
        if (constraintWidgetContainer.mListDimensionBehaviors[0] != 2 && widget.mListDimensionBehaviors[0] == 4) {
            int left = widget.mLeft.mMargin;
            // The right edge is the container width less the right margin. Width 400 with margins
            // 10 and 20 gives left 10, right 380 and width 370, or 400 if the minimum width is
            // 400.
            int right = constraintWidgetContainer.getWidth() - widget.mRight.mMargin;
            widget.mLeft.mSolverVariable = system.createObjectVariable(widget.mLeft);
            widget.mRight.mSolverVariable = system.createObjectVariable(widget.mRight);
            system.addEquality(widget.mLeft.mSolverVariable, left);
            system.addEquality(widget.mRight.mSolverVariable, right);
            widget.horizontalResolution = 2;
            widget.mX = left;
            int dimension = right - left;
            widget.mWidth = dimension;
            if (dimension < widget.mMinWidth) {
                widget.mWidth = widget.mMinWidth;
            }
        }
        if (constraintWidgetContainer.mListDimensionBehaviors[1] != 2 && widget.mListDimensionBehaviors[1] == 4) {
            int top = widget.mTop.mMargin;
            int bottom = constraintWidgetContainer.getHeight() - widget.mBottom.mMargin;
            widget.mTop.mSolverVariable = system.createObjectVariable(widget.mTop);
            widget.mBottom.mSolverVariable = system.createObjectVariable(widget.mBottom);
            system.addEquality(widget.mTop.mSolverVariable, top);
            system.addEquality(widget.mBottom.mSolverVariable, bottom);
            // The baseline is also pinned, at top plus the baseline distance, when that distance
            // is positive or visibility is 8.
            if (widget.mBaselineDistance > 0 || widget.mVisibility == 8) {
                widget.mBaseline.mSolverVariable = system.createObjectVariable(widget.mBaseline);
                system.addEquality(widget.mBaseline.mSolverVariable, top + widget.mBaselineDistance);
            }
            widget.verticalResolution = 2;
            widget.mY = top;
            int dimension = bottom - top;
            widget.mHeight = dimension;
            if (dimension < widget.mMinHeight) {
                widget.mHeight = widget.mMinHeight;
            }
        }
    }

    public static final boolean hasFlag(int value, int flag) {
        // True only when every bit of flag is set. Value 6 passes flag 2 but not flag 3, and flag
        // 0 always passes.
        return (value & flag) == flag;
    }
}
