package com.ixvonix.lib;

/**
 * The source a {@link ProgressNotifier} reports for.
 */
public class ProgressDispatcher {
}
