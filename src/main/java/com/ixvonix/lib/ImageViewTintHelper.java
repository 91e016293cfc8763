/*
 * Applies image tint to an ImageView from two sources: the view's own tint list and mode, and a
 * separate user tint set through setSupportImageTintList or setSupportImageTintMode.
 * loadFromAttributes reads srcCompat, tint and tintMode from XML attributes and sets them on the
 * view. setImageResourceId and both setters finish by calling applySupportImageTint. On API 21
 * that method first tries the view's own tint and falls back to the user tint only when the view
 * has none; on other levels only the user tint is applied.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewTintHelper {
    public final ImageView imageView;
    /**
     * Tint from the support setters; null until one of them is first called.
     */
    public TintState userTint;
    /**
     * Scratch state refilled from the view's tint on each API 21 apply; created once, then reused.
     */
    public TintState viewTint;

    public ImageViewTintHelper(ImageView view) {
        this.imageView = view;
    }

    /**
     * Does nothing when the view has no drawable. When the view's own tint was applied on API 21,
     * the method returns early, so userTint is ignored in that case.
     */
    public void applySupportImageTint() {
        Drawable drawable = this.imageView.getDrawable();
        if (drawable != null) {
            DrawableHelper.fixDrawable(drawable);
        }
        if (drawable != null) {
            boolean useFrameworkTint = false;
            // Only API 21 needs the view's own tint applied by hand
            if (Build.VERSION.SDK_INT == 21) {
                useFrameworkTint = true;
            }
            if (useFrameworkTint) {
                if (this.viewTint == null) {
                    this.viewTint = new TintState();
                }
                TintState tintState = this.viewTint;
                // All four fields are reset first, so a tint the view dropped since the last call
                // is not applied again.
                tintState.tintList = null;
                tintState.hasTintList = false;
                tintState.tintMode = null;
                tintState.hasTintMode = false;
                ColorStateList imageTintList = this.imageView.getImageTintList();
                if (imageTintList != null) {
                    tintState.hasTintList = true;
                    tintState.tintList = imageTintList;
                }
                PorterDuff.Mode imageTintMode = this.imageView.getImageTintMode();
                if (imageTintMode != null) {
                    tintState.hasTintMode = true;
                    tintState.tintMode = imageTintMode;
                }
                boolean hasTintList = tintState.hasTintList;
                boolean tinted;
                if (hasTintList || tintState.hasTintMode) {
                    DrawableTinter.tintDrawable(drawable, tintState, this.imageView.getDrawableState());
                    tinted = true;
                } else {
                    tinted = false;
                }
                if (tinted) {
                    return;
                }
            }
            TintState userTintState = this.userTint;
            if (userTintState != null) {
                DrawableTinter.tintDrawable(drawable, userTintState, this.imageView.getDrawableState());
            }
        }
    }

    /**
     * Reads AppCompatImageView attributes using the given default style attribute. The typed array
     * is recycled in finally, so it is released even when a read throws.
     */
    public void loadFromAttributes(AttributeSet attributeSet, int i) {
        Drawable loaded;
        int resourceId;
        Context context = this.imageView.getContext();
        int[] styleable = Styleable.AppCompatImageView;
        StyledAttributes attributes = StyledAttributes.obtain(context, attributeSet, styleable, i, 0);
        ImageView view = this.imageView;
        ViewHelper.saveAttributeDataForStyleable(view, view.getContext(), styleable, attributeSet, attributes.typedArray, i, 0);
        try {
            Drawable drawable = this.imageView.getDrawable();
            // srcCompat is used only when the view has no drawable yet; an absent id (-1) or a
            // failed load leaves the drawable unchanged.
            if (!(drawable != null || (resourceId = attributes.getResourceId(Styleable.AppCompatImageView_srcCompat, -1)) == -1 || (loaded = ResourceLoader.getDrawable(this.imageView.getContext(), resourceId)) == null)) {
                this.imageView.setImageDrawable(loaded);
                drawable = loaded;
            }
            if (drawable != null) {
                DrawableHelper.fixDrawable(drawable);
            }
            int i2 = Styleable.AppCompatImageView_tint;
            if (attributes.hasValue(i2)) {
                ImageView imageView3 = this.imageView;
                ColorStateList tintList = attributes.getColorStateList(i2);
                int sdkInt = Build.VERSION.SDK_INT;
                // The attribute sets the view's own tint list, not userTint, so on API 21
                // applySupportImageTint reads it back through getImageTintList.
                imageView3.setImageTintList(tintList);
                // API 21 does not refresh the drawable after a tint change
                if (sdkInt == 21) {
                    Drawable current = imageView3.getDrawable();
                    // The drawable is set again so that it takes the new tint; this is done only
                    // when a tint list exists.
                    if (current != null && imageView3.getImageTintList() != null) {
                        if (current.isStateful()) {
                            current.setState(imageView3.getDrawableState());
                        }
                        imageView3.setImageDrawable(current);
                    }
                }
            }
            int i3 = Styleable.AppCompatImageView_tintMode;
            if (attributes.hasValue(i3)) {
                ImageView imageView3 = this.imageView;
                // A missing value reads as -1 and is handed to parseTintMode with null as the
                // second argument.
                PorterDuff.Mode tintMode = DrawableHelper.parseTintMode(attributes.getInt(i3, -1), null);
                int sdkInt = Build.VERSION.SDK_INT;
                imageView3.setImageTintMode(tintMode);
                // API 21 does not refresh the drawable after a tint change
                if (sdkInt == 21) {
                    Drawable current = imageView3.getDrawable();
                    if (current != null && imageView3.getImageTintList() != null) {
                        if (current.isStateful()) {
                            current.setState(imageView3.getDrawableState());
                        }
                        imageView3.setImageDrawable(current);
                    }
                }
            }
        } finally {
            attributes.typedArray.recycle();
        }
    }

    /**
     * Id 0 clears the image; any other id is loaded and set, even as null when loading fails. Tint
     * is reapplied either way.
     */
    public void setImageResourceId(int i) {
        if (i != 0) {
            Drawable loaded = ResourceLoader.getDrawable(this.imageView.getContext(), i);
            if (loaded != null) {
                DrawableHelper.fixDrawable(loaded);
            }
            this.imageView.setImageDrawable(loaded);
        } else {
            this.imageView.setImageDrawable(null);
        }
        applySupportImageTint();
    }

    /**
     * hasTintList becomes true even for a null list, and the tint is applied at once.
     */
    public void setSupportImageTintList(ColorStateList colorStateList) {
        if (this.userTint == null) {
            this.userTint = new TintState();
        }
        TintState tintState = this.userTint;
        tintState.tintList = colorStateList;
        tintState.hasTintList = true;
        applySupportImageTint();
    }

    /**
     * Like the list setter, hasTintMode is set even for a null mode before the tint is reapplied.
     */
    public void setSupportImageTintMode(PorterDuff.Mode mode) {
        if (this.userTint == null) {
            this.userTint = new TintState();
        }
        TintState tintState = this.userTint;
        tintState.tintMode = mode;
        tintState.hasTintMode = true;
        applySupportImageTint();
    }
}
