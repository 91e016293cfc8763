package com.ixvonix.lib;

/**
 * Declares no methods, so implementing it requires nothing.
 */
public interface Marker {}
