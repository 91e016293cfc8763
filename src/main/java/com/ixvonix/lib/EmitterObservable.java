package com.ixvonix.lib;

/**
 * Emitter side of a stream of values.
 */
public final class EmitterObservable {
    private EmitterObservable() {
    }

    public interface EmitterCallbacks extends StageEmitter {
        void onNext(Object value);

        void onError(Throwable error);
    }
}
