/*
 * subscribeOn and observeOn only store executors, so they take effect only if called before
 * subscribe; a null executor means that step runs on the calling thread. subscribe wraps the
 * callback in an Emitter, passes it to onSubscribe as its cancel handle, then runs the source with
 * it. One shared done flag lets a single outcome through, and dispose sets that same flag.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs a StageEmitterSource once on the subscribe executor and hands its first result (onSuccess or
 * onNext) or error to a SingleCallback on the observe executor. Later emissions are dropped.
 */
public class CallableSingle<T> {
    public final StageEmitterSource source;
    public Executor subscribeExecutor;
    public Executor observeExecutor;

    public CallableSingle(StageEmitterSource source) {
        Intrinsics.checkNotNullParameter(source, "source");
        this.source = source;
    }

    public final CallableSingle<T> subscribeOn(Executor executor) {
        this.subscribeExecutor = executor;
        return this;
    }

    public final CallableSingle<T> observeOn(Executor executor) {
        this.observeExecutor = executor;
        return this;
    }

    public final void subscribe(final SingleCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The observe executor is read here, so a later observeOn call does not change this
        // subscription.
        final Emitter emitter = new Emitter(callback, this.observeExecutor);
        callback.onSubscribe(emitter);
        Runnable task = () -> {
            try {
                source.subscribe(emitter);
            } catch (Throwable e) {
                emitter.onError(e);
            }
        };
        if (this.subscribeExecutor != null) {
            this.subscribeExecutor.execute(task);
        } else {
            task.run();
        }
    }

    static final class Emitter implements EmitterSingle.EmitterCallbacks, EmitterObservable.EmitterCallbacks, CancelHandle {
        final SingleCallback callback;
        final Executor observeExecutor;
        final AtomicBoolean done = new AtomicBoolean();

        Emitter(SingleCallback callback, Executor observeExecutor) {
            this.callback = callback;
            this.observeExecutor = observeExecutor;
        }

        private void deliver(Runnable runnable) {
            if (observeExecutor != null) {
                observeExecutor.execute(runnable);
            } else {
                runnable.run();
            }
        }

        @Override
        public void onSuccess(Object value) {
            // compareAndSet lets only the first of onSuccess, onNext or onError through, even
            // across threads; for example onNext(a) then onNext(b) delivers only a.
            if (done.compareAndSet(false, true)) {
                deliver(() -> callback.onSuccess(value));
            }
        }

        @Override
        public void onNext(Object value) {
            onSuccess(value);
        }

        @Override
        public void onError(Throwable error) {
            if (done.compareAndSet(false, true)) {
                deliver(() -> callback.onError(error));
            }
        }

        @Override
        public void dispose() {
            // Later emissions are dropped, but a delivery already handed to the executor still
            // runs.
            done.set(true);
        }

        @Override
        public boolean isDisposed() {
            return done.get();
        }
    }
}
