package com.ixvonix.lib;

/**
 * Describes the client that sends a log request.
 */
public interface ClientInfo {
}
