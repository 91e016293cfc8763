package com.ixvonix.lib;

import android.os.Handler;

/**
 * The handler made by a clock, backed by an Android {@link Handler}.
 */
public final class SystemHandlerWrapper implements HandlerWrapper {
    public final Handler handler;

    public SystemHandlerWrapper(Handler handler) {
        this.handler = handler;
    }
}
