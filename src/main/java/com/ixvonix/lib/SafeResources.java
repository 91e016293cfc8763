/*
 * Resources subclass whose protected constructor passes null to the superclass.
 */
package com.ixvonix.lib;

import android.content.res.Resources;

public class SafeResources
extends Resources {
    public static final int DEFAULT_FLAG = 0;

    protected SafeResources() {
        super(null);
    }
}
