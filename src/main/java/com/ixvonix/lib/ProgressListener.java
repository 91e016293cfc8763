package com.ixvonix.lib;

/**
 * Listens for progress ({@link ProgressRelay.Forwarder} is one).
 */
public interface ProgressListener {
}
