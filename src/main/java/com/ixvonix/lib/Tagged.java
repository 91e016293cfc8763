/*
 * Declares an empty marker interface with no methods.
 */
package com.ixvonix.lib;

public interface Tagged {}
