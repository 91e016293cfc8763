package com.ixvonix.lib;

/**
 * The quality-of-service tier a log request asks for.
 */
public interface QosTier {
}
