/*
 * Builds a ContextService from the container's Context and its provider of ProvidedDependency,
 * through the stateless shared INSTANCE.
 */
package com.ixvonix.lib;

import android.content.Context;

public final class ContextServiceFactory implements ServiceFactory {
    public static final ContextServiceFactory INSTANCE = new ContextServiceFactory();

    @Override
    public final Object create(final ServiceContainer container) {
        return new ContextService(container.get(Context.class), container.getProvider(ProvidedDependency.class));
    }
}
