package com.ixvonix.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * View helpers for things only some API levels offer.
 */
public final class ViewHelper {
    private ViewHelper() {
    }

    /**
     * Stores where the view's styled attribute values came from, for layout inspection tools.
     * API levels below 29 have no such store and nothing is kept there.
     */
    public static void saveAttributeDataForStyleable(View view, Context context, int[] styleable, AttributeSet attrs,
            TypedArray typedArray, int defStyleAttr, int defStyleRes) {
        ViewCompat.saveAttributeDataForStyleable(view, context, styleable, attrs, typedArray, defStyleAttr,
                defStyleRes);
    }
}
