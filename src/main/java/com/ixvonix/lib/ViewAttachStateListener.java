package com.ixvonix.lib;

import android.view.View;

/**
 * A listener for when views have either been attached to or detached from a window.
 */
public interface ViewAttachStateListener {
    /** Called when a View has been attached to a window. */
    void onViewAttachedToWindow(View v);

    /** Called when a View has been detached from a window. */
    void onViewDetachedFromWindow(View v);
}
