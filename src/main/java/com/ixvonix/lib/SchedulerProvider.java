package com.ixvonix.lib;

import java.util.concurrent.Executor;

/**
 * The executor for blocking start-up work (io).
 */
public final class SchedulerProvider {
    public static final Executor io = BackgroundSchedulers.IO;

    private SchedulerProvider() {
    }
}
