package com.ixvonix.lib;

import java.util.concurrent.Executor;

/**
 * Where test-level loads run: the io executor.
 */
public final class BackgroundScheduler {
    public static final Executor instance = BackgroundSchedulers.IO;

    private BackgroundScheduler() {
    }
}
