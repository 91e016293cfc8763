package com.ixvonix.lib;

import com.norsalix.art.request.CountryConfigResponse;

/**
 * Emits the country configuration (the countries that show the splash store). The game's server
 * has no endpoint for it, so the built-in configuration is emitted.
 */
public final class CountrySource implements StageEmitterSource {
    @Override
    public void subscribe(StageEmitter emitter) {
        ((EmitterObservable.EmitterCallbacks) emitter).onNext(new CountryConfigResponse());
    }
}
