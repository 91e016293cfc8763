package com.ixvonix.lib;

/**
 * Builds a service from the dependencies held by a service container.
 */
public interface ServiceFactory {
    Object create(ServiceContainer container);
}
