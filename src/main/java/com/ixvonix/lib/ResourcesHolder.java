/*
 * Holds a Resources instance; a null argument throws NullPointerException at construction.
 */
package com.ixvonix.lib;

import android.content.res.Resources;

import java.util.Objects;

public class ResourcesHolder implements AppMarker {
    public final Resources resources;

    public ResourcesHolder(final Resources resources) {
        super();
        this.resources = Objects.requireNonNull(resources);
    }
}
