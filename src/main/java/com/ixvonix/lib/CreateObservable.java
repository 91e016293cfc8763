package com.ixvonix.lib;

/**
 * A stream created from a source that emits through its emitter (onNext / onSuccess / onError);
 * the first result reaches the subscriber.
 */
public final class CreateObservable extends CallableSingle<Object> {
    public CreateObservable(StageEmitterSource source) {
        super(source);
    }
}
