package com.ixvonix.lib;

import android.content.Context;

/**
 * A service bound to a context, with a provider for the dependency it fetches when needed.
 */
public final class ContextService {
    public final Context context;
    public final ValueFactory<ProvidedDependency> dependencyProvider;

    public ContextService(Context context, ValueFactory<ProvidedDependency> dependencyProvider) {
        this.context = context;
        this.dependencyProvider = dependencyProvider;
    }
}
