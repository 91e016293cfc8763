package com.ixvonix.lib;

/**
 * A key under which {@link SchedulerConfig} keeps settings, such as an upload priority.
 */
public interface u60 {
}
