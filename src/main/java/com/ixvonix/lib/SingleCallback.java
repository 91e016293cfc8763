package com.ixvonix.lib;

/**
 * Receives the one result (or the error) of a CallableSingle / AsyncSource.
 */
public interface SingleCallback {
    void onSubscribe(CancelHandle d);

    void onSuccess(Object t);

    void onError(Throwable e);
}
