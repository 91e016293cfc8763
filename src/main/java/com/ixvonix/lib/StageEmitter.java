package com.ixvonix.lib;

/**
 * Handed to a StageEmitterSource; the source casts it to the callbacks of the stream it serves
 * (EmitterSingle.EmitterCallbacks, EmitterObservable.EmitterCallbacks, ...).
 */
public interface StageEmitter {
}
