package com.ixvonix.lib;

/**
 * The host a {@link ResultTrueContinuation} is created for.
 */
public class TaskHost {
}
