/*
 * InstanceFactory that returns the object given at construction on every provide call, ignoring
 * the container.
 */
package com.ixvonix.lib;

public final class ConstantProvider implements InstanceFactory {
    public final Object value;

    public ConstantProvider(Object obj) {
        value = obj;
    }

    @Override
    public final Object provide(DependencyContainer container) {
        return value;
    }
}
