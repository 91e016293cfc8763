package com.ixvonix.lib;

/**
 * Builds {@link LogRequest} values.
 */
public interface LogRequestBuilder {
}
