/*
 * Wraps a CallableSingle built from the source, and passes both executors through to it, returning
 * this so calls chain. subscribe adapts the typed ResultObserver to the untyped SingleCallback.
 */
package com.ixvonix.lib;

import java.util.concurrent.Executor;

/**
 * A single-result stream over a StageEmitterSource: the source runs on the subscribeOn executor
 * and its result (or error) reaches the ResultObserver on the observeOn executor. The source
 * reports through the emitter's EmitterCallbacks.
 */
public final class EmitterSingle<T> {
    private final CallableSingle<T> single;

    public EmitterSingle(StageEmitterSource source) {
        this.single = new CallableSingle<>(source);
    }

    public EmitterSingle<T> subscribeOn(Executor executor) {
        single.subscribeOn(executor);
        return this;
    }

    public EmitterSingle<T> observeOn(Executor executor) {
        single.observeOn(executor);
        return this;
    }

    @SuppressWarnings("unchecked")
    public void subscribe(final ResultObserver<? super T> observer) {
        // The adapter wraps the CancelHandle in a TaskHandle whose dispose and isDisposed forward
        // to it, so the observer can cancel the running source.
        single.subscribe(new SingleCallback() {
            @Override
            public void onSubscribe(final CancelHandle d) {
                observer.onSubscribe(new TaskHandle() {
                    @Override
                    public void dispose() {
                        d.dispose();
                    }

                    @Override
                    public boolean isDisposed() {
                        return d.isDisposed();
                    }
                });
            }

            @Override
            public void onSuccess(Object t) {
                // Generics are erased, so this cast checks nothing here; a value of another type
                // fails only where the observer uses it as T.
                observer.onSuccess((T) t);
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }
        });
    }

    /**
     * A source casts its StageEmitter to this type to report, as DailyListFetcher does with
     * onSuccess and onError.
     */
    public interface EmitterCallbacks extends StageEmitter {
        void onSuccess(Object value);

        void onError(Throwable error);
    }
}
