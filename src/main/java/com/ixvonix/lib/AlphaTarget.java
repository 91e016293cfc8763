package com.ixvonix.lib;

import android.view.View;

/**
 * The view whose alpha {@link AlphaUpdateListener} animates.
 */
public class AlphaTarget {
    public View view;
}
