package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.List;

/**
 * A constraint solver that gives each widget anchor a variable and fixes a variable at once
 * when it is set equal to a number.
 */
public class LinearSystem implements SolverSystem {
    /** Variable type code of a free position. */
    private static final int TYPE_POSITION = 1;

    public final List<SolverVariable> variables = new ArrayList<>();

    /**
     * Returns the anchor's variable, creating it the first time. A new variable gets the next
     * id of this system, starting at 1.
     */
    public SolverVariable createObjectVariable(WidgetAnchor anchor) {
        SolverVariable variable = anchor.mSolverVariable;
        if (variable == null) {
            variable = new SolverVariable(TYPE_POSITION);
            variable.id = this.variables.size() + 1;
            variable.inUse = true;
            this.variables.add(variable);
            anchor.mSolverVariable = variable;
        }
        return variable;
    }

    /**
     * Sets the variable equal to value: the variable takes the value and every row that holds
     * it is updated.
     */
    public void addEquality(SolverVariable variable, int value) {
        variable.updateValue(this, value);
    }
}
