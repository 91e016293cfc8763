package com.ixvonix.lib;

/**
 * A handler made by a clock, through which messages reach a looper's thread.
 */
public interface HandlerWrapper {
}
