package com.ixvonix.lib;

import java.util.concurrent.Callable;

/**
 * A task of one result: subscribe runs the callable and hands its result (or error) on.
 */
public final class CallableSource {
    public final Callable<?> callable;

    public CallableSource(Callable<?> callable) {
        this.callable = callable;
    }

    public final void subscribe(DeliverOnObserver observer) {
        Object value;
        try {
            value = this.callable.call();
        } catch (Throwable t) {
            observer.onError(t);
            return;
        }
        observer.onSuccess(value);
    }
}
