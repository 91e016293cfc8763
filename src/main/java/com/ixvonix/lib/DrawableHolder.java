/*
 * Interface for objects that let callers read and replace one Drawable.
 */
package com.ixvonix.lib;

import android.graphics.drawable.Drawable;

public interface DrawableHolder {
    Drawable getDrawable();

    void setDrawable(Drawable drawable);
}
