package com.ixvonix.lib;

/**
 * One equation of a constraint solver. A variable that a row holds tells the row when it is
 * resolved or defined by another row.
 */
public interface SolverRow {
    /**
     * Replaces the variable in this row with its now fixed value. With removeFromDefinition true
     * the row also drops itself from the variable's list of rows.
     */
    void updateFromVariable(SolverSystem system, SolverVariable variable, boolean removeFromDefinition);

    /**
     * Replaces the variable that definition defines with the definition's terms. With
     * removeFromDefinition true the row also drops itself from that variable's list of rows.
     */
    void updateFromRow(SolverSystem system, SolverRow definition, boolean removeFromDefinition);
}
