/*
 * Abstract base for looking up views by id and reporting readiness.
 */
package com.ixvonix.lib;

import android.view.View;

public abstract class ViewHost
{
    public abstract View findView(final int id);

    public abstract boolean isReady();
}
