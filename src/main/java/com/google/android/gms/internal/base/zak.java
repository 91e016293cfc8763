package com.google.android.gms.internal.base;

import android.graphics.drawable.Drawable;

import com.ixvonix.lib.BoundedCache;

public final class zak extends BoundedCache<Object, Drawable> {
    public zak() {
        // Passes a bound of 10 to the base cache of drawables.
        super(10);
    }
}
