package com.ixvonix.lib;

/**
 * Groups the types used by a registry of models.
 */
public final class ModelRegistry {
    private ModelRegistry() {
    }

    /**
     * A callback registered with the model registry.
     */
    public interface Callback {
    }
}
