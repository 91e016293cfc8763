package com.ixvonix.lib;

/**
 * A scheduler, as listed in a {@link NamedItemList}; {@link Priority} is the priority a
 * {@link TimedTaskController} schedules with.
 */
public class Scheduler {
    public static class Priority {
    }
}
