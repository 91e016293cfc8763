package com.ixvonix.lib;

/**
 * The schedule a {@link TimedTaskController} hands out.
 */
public class Task2 {
}
