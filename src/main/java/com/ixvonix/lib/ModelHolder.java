/*
 * Registry callback that only stores the Model it was built with.
 */
package com.ixvonix.lib;

public class ModelHolder implements ModelRegistry.Callback {
    public final Model model;

    public ModelHolder(Model model) {
        this.model = model;
    }
}
