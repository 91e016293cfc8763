package com.ixvonix.lib;

/**
 * A constraint solver that owns variables and rows; rows are told which system they are
 * updated in.
 */
public interface SolverSystem {
}
