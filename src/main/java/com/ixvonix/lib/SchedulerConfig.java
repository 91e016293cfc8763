package com.ixvonix.lib;

import com.google.android.datatransport.runtime.time.Clock;

import java.util.Map;

/**
 * Scheduler settings: a() is the clock that delays are measured with, c() the settings kept for
 * each {@link u60} key.
 */
public abstract class SchedulerConfig implements SchedulingConfig {

    public abstract Clock a();

    public abstract Map<u60, a> c();

    /** The settings for one u60 key. */
    public interface a {
    }
}
