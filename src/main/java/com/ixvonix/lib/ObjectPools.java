/*
 * Groups two EquationRow pools and one SolverVariable pool, each SimpleObjectPool built with 256,
 * plus a 32-slot SolverVariable array; all are created with the object.
 */
package com.ixvonix.lib;

public class ObjectPools {
    public ObjectPool<EquationRow> primaryCache = new SimpleObjectPool<>(256);
    public ObjectPool<EquationRow> secondaryCache = new SimpleObjectPool<>(256);
    public ObjectPool<SolverVariable> variableCache = new SimpleObjectPool<>(256);
    public SolverVariable[] variableArray = new SolverVariable[32];

    public ObjectPools() {
    }
}
