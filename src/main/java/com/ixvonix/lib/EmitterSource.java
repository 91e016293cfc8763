package com.ixvonix.lib;

import java.util.List;

/**
 * Emitter side of a list-producing source (the stage list fetch).
 */
public final class EmitterSource {
    private EmitterSource() {
    }

    public interface EmitterCallbacks extends StageEmitter {
        void onResult(List result);

        void onError(Throwable error);
    }
}
