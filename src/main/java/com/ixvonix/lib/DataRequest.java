package com.ixvonix.lib;

/**
 * Describes the data that a {@link UriSource} is asked to open and read.
 */
public interface DataRequest {
}
