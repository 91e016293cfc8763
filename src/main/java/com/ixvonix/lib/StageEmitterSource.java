package com.ixvonix.lib;

/**
 * A source of one result: subscribe does the (blocking) work and reports through the emitter.
 */
public interface StageEmitterSource {
    void subscribe(StageEmitter emitter) throws Exception;
}
