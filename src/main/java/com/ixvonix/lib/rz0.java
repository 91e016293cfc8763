package com.ixvonix.lib;

import android.os.Handler;

/**
 * The handler made by a clock, backed by an Android {@link Handler}.
 */
public final class rz0 implements cz0 {
    public final Handler handler;

    public rz0(Handler handler) {
        this.handler = handler;
    }
}
