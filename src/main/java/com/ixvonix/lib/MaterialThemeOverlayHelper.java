/*
 * Wraps a context in the theme named by materialThemeOverlay, read from the view's attributes or
 * default style. Any android:theme or app:theme set on the view is then applied on top so it wins
 * over the overlay. The original context comes back when there is no overlay or it is already
 * applied.
 */
package com.ixvonix.lib;

import com.google.android.material.R;
import androidx.appcompat.view.ContextThemeWrapper;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public class MaterialThemeOverlayHelper {
    public static final int[] THEME_ATTRS = {android.R.attr.theme, R.attr.theme};
    public static final int[] OVERLAY_ATTRS = {R.attr.materialThemeOverlay};

    public static Context wrapWithThemeOverlay(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        int overlayThemeResourceId;
        TypedArray overlayAttributeArray = context.obtainStyledAttributes(attributeSet, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        boolean isContextThemeWrapper = false;
        // A result of 0 means no overlay resource was resolved.
        overlayThemeResourceId = overlayAttributeArray.getResourceId(0, 0);
        overlayAttributeArray.recycle();
        // A ContextThemeWrapper already built with this theme id means the overlay is in place, so
        // it is not wrapped again.
        if ((context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == overlayThemeResourceId) {
            isContextThemeWrapper = true;
        }
        if (overlayThemeResourceId == 0 || isContextThemeWrapper) {
            return context;
        }
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, overlayThemeResourceId);
        // Only the view's own attributes are read. android:theme takes priority with app:theme as
        // the fallback, and it is applied with force so its values override the overlay's.
        TypedArray array = context.obtainStyledAttributes(attributeSet, THEME_ATTRS);
        int androidTheme = array.getResourceId(0, 0);
        int materialTheme = array.getResourceId(1, 0);
        array.recycle();
        if (androidTheme == 0) {
            androidTheme = materialTheme;
        }
        if (androidTheme != 0) {
            contextThemeWrapper.getTheme().applyStyle(androidTheme, true);
        }
        return contextThemeWrapper;
    }
}
