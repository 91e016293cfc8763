/*
 * Holds one solver variable together with the rows that refer to it. Rows are kept in a growable
 * array, with rowCount giving how many are in use. updateValue fixes the variable's value and
 * pushes it into every referring row; removeFrom has each referring row update from a given
 * definition row. Both then drop all row links. Variables are ordered by id.
 */
package com.ixvonix.lib;

import java.util.Arrays;

public class SolverVariable implements Comparable {
    public static int initialId = 1;
    public boolean inUse;
    public float value;
    public int id = -1;
    public int definitionId = -1;
    public int strength = 0;
    public boolean added = false;
    public float[] startMatrix = new float[9];
    public float[] endMatrix = new float[9];
    public SolverRow[] rows = new SolverRow[16];
    public int rowCount = 0;
    public int pendingCount = 0;
    public int lastRow = -1;
    public int type;

    public SolverVariable(int type) {
        this.type = type;
    }

    /**
     * Rows are compared by identity, so the same object is stored only once; for example, at 16
     * rows a 17th doubles the array to 32.
     */
    public final void addRow(SolverRow row) {
        for (int i = 0; i < this.rowCount; i++) {
            if (this.rows[i] == row) {
                return;
            }
        }
        if (this.rowCount >= this.rows.length) {
            this.rows = Arrays.copyOf(this.rows, this.rows.length * 2);
        }
        this.rows[this.rowCount] = row;
        this.rowCount++;
    }

    public final void removeRow(SolverRow row) {
        int rowCount = this.rowCount;
        for (int i = 0; i < rowCount; i++) {
            if (this.rows[i] == row) {
                // Shifts later rows left one place to keep their order; the last slot keeps its
                // old reference, which rowCount now excludes.
                for (int j = i; j < rowCount - 1; j++) {
                    this.rows[j] = this.rows[j + 1];
                }
                this.rowCount--;
                return;
            }
        }
    }

    /**
     * Returns the variable to its unused state with type 5; only the first rowCount slots are
     * cleared and only endMatrix is zeroed, while startMatrix keeps its values.
     */
    public void reset() {
        this.type = 5;
        this.strength = 0;
        this.id = -1;
        this.definitionId = -1;
        this.value = 0.0f;
        this.added = false;
        this.lastRow = -1;
        int count = this.rowCount;
        for (int i = 0; i < count; i++) {
            this.rows[i] = null;
        }
        this.rowCount = 0;
        this.pendingCount = 0;
        this.inUse = false;
        Arrays.fill(this.endMatrix, 0.0f);
    }

    @Override
    public int compareTo(Object o) {
        // Negative, zero or positive as this id is below, equal to or above the other; for
        // example, ids 3 and 7 give -4.
        return this.id - ((SolverVariable) o).id;
    }

    public void updateValue(SolverSystem regs, float value) {
        this.value = value;
        this.added = true;
        this.lastRow = -1;
        int count = this.rowCount;
        this.definitionId = -1;
        // The loop stops at the count captured before it starts; rowCount is then set to 0 without
        // clearing the slots.
        for (int i = 0; i < count; i++) {
            this.rows[i].updateFromVariable(regs, this, false);
        }
        this.rowCount = 0;
    }

    public final void removeFrom(SolverSystem regs, SolverRow definition) {
        int count = this.rowCount;
        for (int i = 0; i < count; i++) {
            this.rows[i].updateFromRow(regs, definition, false);
        }
        this.rowCount = 0;
    }

    @Override
    public String toString() {
        // Prints only the id, so a variable that was never numbered shows -1.
        return Strings.builderOf("").append(this.id).toString();
    }
}
