package com.ixvonix.lib;

/**
 * The network a logged event was sent over (LogEvent.networkInfo()).
 */
public abstract class NetworkInfo {
}
