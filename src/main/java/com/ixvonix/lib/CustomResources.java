/*
 * Resources subclass whose protected constructor passes null as the AssetManager to the
 * superclass.
 */
package com.ixvonix.lib;

import android.content.res.Resources;

public class CustomResources extends Resources {
    protected CustomResources() {
        super(null);
    }
}
