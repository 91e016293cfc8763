package com.ixvonix.lib;

/**
 * Provides an instance, drawing any dependencies it needs from the given container.
 */
public interface InstanceFactory {
    Object provide(DependencyContainer container);
}
