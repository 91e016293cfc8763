package com.ixvonix.lib;

/**
 * The backoff response under the name its implementation extends.
 */
public abstract class LogResponse extends BackoffResponse {
}
