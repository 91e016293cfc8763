package com.ixvonix.lib;

/**
 * A request sent over the network, as carried by the errors that its failure raises.
 */
public interface NetworkRequest {
}
