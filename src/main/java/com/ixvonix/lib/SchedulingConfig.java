package com.ixvonix.lib;

/**
 * Settings a job scheduler plans uploads by; {@link SchedulerConfig} is one.
 */
public interface SchedulingConfig {
}
