/*
 * Chooses the closest font variant for a requested style, and loads a Typeface from a file
 * obtained for the context. Both file-based loaders return null on any failed step, and they
 * delete the file on every path once it exists.
 */
package com.ixvonix.lib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CancellationSignal;

import androidx.appcompat.app.AppCompatDelegateImpl;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

public class TypefaceCompatBase {

    @SuppressLint({"BanConcurrentHashMap"})
    public ConcurrentHashMap<Long, FontFamilyResource> typefaceCache = new ConcurrentHashMap<>();

    public interface StyleAccessor<T> {
        int getWeight(T item);

        boolean isItalic(T item);
    }

    /**
     * Style bit 1 sets the target weight to 700 instead of 400, and bit 2 asks for italic; an
     * empty array returns null, and on equal scores the earlier candidate wins.
     */
    public static <T> T selectBestMatch(final T[] candidates, int style, final StyleAccessor<T> styleAccessor) {
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        boolean italic = (style & 2) != 0;
        T best = null;
        int bestScore = Integer.MAX_VALUE;
        for (T candidate : candidates) {
            // Weight distance counts twice and an italic mismatch adds 1; for style 1, a 400
            // upright font scores 600 and a 700 italic font scores 1, so the 700 italic font wins.
            int score = (Math.abs(styleAccessor.getWeight(candidate) - targetWeight) * 2) + (styleAccessor.isItalic(candidate) == italic ? 0 : 1);
            if (best == null || bestScore > score) {
                best = candidate;
                bestScore = score;
            }
        }
        return best;
    }

    public Typeface createFromInputStream(final Context context, final InputStream inputStream) {
        final File tempFile = AppCompatDelegateImpl.e.M(context);
        if (tempFile == null) {
            return null;
        }
        try {
            // A false result from the helper, or a RuntimeException from createFromFile, yields
            // null; either way the finally block deletes the file.
            if (!AppCompatDelegateImpl.e.p(tempFile, inputStream)) {
                return null;
            }
            return Typeface.createFromFile(tempFile.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            tempFile.delete();
        }
    }

    public Typeface createFromResourcesFontFile(final Context context, final Resources resources, final int resId, final String path, final int style) {
        final File tempFile = AppCompatDelegateImpl.e.M(context);
        if (tempFile == null) {
            return null;
        }
        try {
            if (!AppCompatDelegateImpl.e.o(tempFile, resources, resId)) {
                return null;
            }
            return Typeface.createFromFile(tempFile.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            tempFile.delete();
        }
    }

    public Typeface createFromFontInfo(final Context context, final FontFamilyResource fontFamily, final Resources resources, final int style) {
        throw null;
    }

    public Typeface createFromFontFamilyFiles(final Context context, final CancellationSignal cancellationSignal, final FontFileInfo[] fonts, final int style) {
        throw null;
    }
}
