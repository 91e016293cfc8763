/*
 * Measures text width with one paint and caches it behind the dirty flag: measureText recomputes
 * only while the flag is set and then clears it, and the font callback sets it again when a
 * typeface arrives asynchronously or fails, then tells the weakly held owner to re-measure.
 */
package com.ixvonix.lib;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public class TextWidthMeasurer {

    public final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public float measuredWidth;
    public TextAppearance textMeasurer;
    public boolean dirty = true;
    /**
     * Held weakly so the measurer does not keep its owner alive; once cleared, font events only
     * mark the cache stale.
     */
    public WeakReference<TextWidthCallback> callbackRef = new WeakReference<>(null);

    public TextWidthMeasurer(TextWidthCallback callback) {
        callbackRef = new WeakReference<>(callback);
    }


    // Returns the cached width unless the text paint was invalidated since the last measurement.
    public float measureText(String text) {
        // The cache is not keyed by text, so a different string returns the previous width until
        // dirty is set again.
        if (!dirty) {
            return measuredWidth;
        }

        float measuredWidth;
        if (text == null) {
            // Null text caches a width of 0 like any other result.
            measuredWidth = 0;
        } else {
            measuredWidth = paint.measureText((CharSequence) text, 0, text.length());
        }
        this.measuredWidth = measuredWidth;
        dirty = false;
        return measuredWidth;
    }

    public interface TextWidthCallback {

        boolean onStateChange(int[] state);

        int[] getState();

        void onTextChanged();

    }

    public final TextAppearanceFontCallback typefaceCallback =
            new TextAppearanceFontCallback() {
                @Override
                public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
                    // A synchronous result leaves cache and owner untouched; only a later arrival
                    // invalidates them.
                    if (fontResolvedSynchronously) {
                        return;
                    }
                    dirty = true;

                    TextWidthCallback callback = callbackRef.get();
                    if (callback != null) {
                        callback.onTextChanged();
                    }
                }

                @Override
                public void onFontRetrievalFailed(int reason) {
                    dirty = true;

                    TextWidthCallback callback = callbackRef.get();
                    if (callback != null) {
                        callback.onTextChanged();
                    }
                }
            };

}
