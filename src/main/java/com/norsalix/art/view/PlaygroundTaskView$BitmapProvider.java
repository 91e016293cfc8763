/*
 * Supplies one tutorial bitmap for a PlaygroundTaskView each time invoke runs, as a Kotlin
 * no-argument function, choosing by the kind fixed at construction. Drawable kinds go through
 * drawableBitmap, which draws the resource onto a fresh bitmap at its intrinsic size. Any kind
 * other than 1, 2 or 3 gets the hand.
 */
package com.norsalix.art.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.free.finddifference.spot.differences.game.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the tutorial bitmaps of a PlaygroundTaskView on first use: 0 the pointing hand, 1 the
 * dim mask (the view's size), 2 and 3 the zoom-in and zoom-out gestures (drawables
 * ic_tutorial_hand, ic_tutorial_zoom_in, ic_tutorial_zoom_out).
 */
public final class PlaygroundTaskView$BitmapProvider extends Lambda<Bitmap> implements Function0<Bitmap> {
    public final int kind;
    public final PlaygroundTaskView view;

    public PlaygroundTaskView$BitmapProvider(int kind, PlaygroundTaskView view) {
        // The 0 passed to the superclass is the function's arity, since invoke takes no arguments.
        super(0);
        this.kind = kind;
        this.view = view;
    }

    @Override
    public Bitmap invoke() {
        switch (this.kind) {
            case 1:
                // Math.max keeps both sides at least 1, because createBitmap rejects a zero size;
                // before layout the view measures 0 by 0, and this gives a 1 by 1 bitmap.
                return Bitmap.createBitmap(Math.max(1, this.view.getWidth()), Math.max(1, this.view.getHeight()), Bitmap.Config.ARGB_8888);
            case 2:
                return drawableBitmap(R.drawable.ic_tutorial_zoom_in);
            case 3:
                return drawableBitmap(R.drawable.ic_tutorial_zoom_out);
            default:
                return drawableBitmap(R.drawable.ic_tutorial_hand);
        }
    }

    private Bitmap drawableBitmap(int resId) {
        Drawable drawable = ContextCompat.getDrawable(this.view.getContext(), resId);
        int size = Math.round(com.ixvonix.lib.AppInfoUtils.dpToPx(48F));
        // A missing drawable, or one without an intrinsic size (0 or -1, as for shapes), falls
        // back to a square of dpToPx(48) rounded to whole pixels.
        int width = drawable == null || drawable.getIntrinsicWidth() <= 0 ? size : drawable.getIntrinsicWidth();
        int height = drawable == null || drawable.getIntrinsicHeight() <= 0 ? size : drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // With no drawable, the caller still gets the blank bitmap at the fallback size, not null.
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
            drawable.draw(new Canvas(bitmap));
        }
        return bitmap;
    }
}
