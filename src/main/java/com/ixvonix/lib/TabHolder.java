package com.ixvonix.lib;

import android.widget.TextView;

/**
 * The two labels of a daily / event tab strip; TabPageChangeListener selects the one of the
 * current page.
 */
public final class TabHolder {
    public TextView tvDaily;
    public TextView tvEvent;
}
