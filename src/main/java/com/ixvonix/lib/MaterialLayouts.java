package com.ixvonix.lib;

import com.google.android.material.R;

/**
 * The Material layout resources that calendar cells are inflated from.
 */
public final class MaterialLayouts {
    /** One year cell, a TextView. */
    public static final int mtrl_calendar_year = R.layout.mtrl_calendar_year;

    private MaterialLayouts() {
    }
}
