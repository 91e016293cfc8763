package com.ixvonix.lib;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.Map;

/**
 * Scheduler settings: getClock() is the clock that delays are measured with, getValues() the
 * settings kept for each {@link Priority}.
 */
public abstract class SchedulerConfig implements SchedulingConfig {

    public abstract Clock getClock();

    public abstract Map<Priority, ConfigValue> getValues();

    /** The settings for one priority. */
    public interface ConfigValue {
    }
}
