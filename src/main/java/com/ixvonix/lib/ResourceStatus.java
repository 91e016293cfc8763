package com.ixvonix.lib;

/**
 * The load status of a {@link Resource}.
 */
public enum ResourceStatus {
    SUCCESS,
    ERROR,
    LOADING
}
