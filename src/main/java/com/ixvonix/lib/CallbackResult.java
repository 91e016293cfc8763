package com.ixvonix.lib;

/**
 * The result handed to {@link CallbackHolder.ResultCallback}.
 */
public class CallbackResult {
}
