package com.ixvonix.lib;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Loads resources for views: drawables by resource id, and typefaces from font files in the
 * app's assets.
 */
public final class ResourceLoader {
    private ResourceLoader() {
    }

    /**
     * Loads a drawable resource, vector drawables included on every API level; null if the id
     * names none.
     */
    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }

    /**
     * Loads the font file at path in the assets and gives it the style flags (Typeface.BOLD,
     * Typeface.ITALIC). When the file cannot be loaded the result is FAILED and holds the
     * options' fallback typeface in that style, or no typeface without one. It reads a file, so
     * it is best run off the main thread.
     */
    public static Result load(String path, Context context, LoadOptions options, int flags) {
        Typeface loaded;
        try {
            loaded = Typeface.createFromAsset(context.getAssets(), path);
        } catch (RuntimeException e) {
            // thrown when the asset is missing or is no font
            loaded = null;
        }
        if (loaded != null) {
            return new Result(Typeface.create(loaded, flags), Result.LOADED);
        }
        Typeface fallback = options != null ? options.fallback : null;
        return new Result(fallback != null ? Typeface.create(fallback, flags) : null, Result.FAILED);
    }

    /**
     * The outcome of a typeface load: the typeface to use and whether the font file was loaded.
     */
    public static final class Result {
        public static final int LOADED = 0;
        public static final int FAILED = 1;

        public final Typeface typeface;
        public final int status;

        public Result(Typeface typeface, int status) {
            this.typeface = typeface;
            this.status = status;
        }
    }
}
