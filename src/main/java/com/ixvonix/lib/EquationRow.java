package com.ixvonix.lib;

/**
 * A solver row that is kept in a pool and reused between solves.
 */
public interface EquationRow extends SolverRow {
}
