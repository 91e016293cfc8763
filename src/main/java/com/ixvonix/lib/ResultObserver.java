package com.ixvonix.lib;

/**
 * Receives the one result (or the error) of an EmitterSingle, with the handle of the subscription
 * first.
 */
public interface ResultObserver<T> {
    void onSubscribe(TaskHandle d);

    void onSuccess(T t);

    void onError(Throwable e);
}
