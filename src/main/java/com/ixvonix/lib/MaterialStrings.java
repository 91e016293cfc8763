package com.ixvonix.lib;

import com.google.android.material.R;

/**
 * The Material string resources that calendar cells use.
 */
public final class MaterialStrings {
    /** Format of a year cell's description; the year fills it in. */
    public static final int mtrl_picker_navigate_to_year_description = R.string.mtrl_picker_navigate_to_year_description;

    private MaterialStrings() {
    }
}
