package com.ixvonix.lib;

import android.view.View;

/**
 * Adapter for implementations of {@link ViewActionListener}.
 */
public abstract class ViewListenerAdapter implements ViewActionListener {

    /**
     * Both callbacks do nothing, so subclasses override only the ones they need.
     */
    @Override
    public void onPress(View v) {

    }

    @Override
    public void onCancel(View v) {

    }
}
