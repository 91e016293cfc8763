/*
 * Defers building a component: each get call wraps the owner and the definition in a new
 * ComponentFactory and returns whatever the owner's loader produces from it.
 */
package com.ixvonix.lib;

public final class DeferredProvider implements ValueFactory {

    public final ComponentDefinition source;
    public final ComponentContainer owner;


    @Override
    public final Object get() {
         return owner.loader.load(new ComponentFactory(owner, source));
    }

    public DeferredProvider(ComponentDefinition source, ComponentContainer owner) {
        super();
        this.source = source;
        this.owner = owner;
    }
}
