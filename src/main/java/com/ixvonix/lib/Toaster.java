/*
 * Wraps Toast.makeText behind a single instance whose methods forward to the nested Companion.
 * There the context is null-checked, and a resource id is turned into text, so both overloads end
 * in one path.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

/**
 * Makes the game's toasts. The single instance is reachable as INSTANCE, instance and Companion.
 */
public final class Toaster {
    public static final Toaster INSTANCE = new Toaster();
    /**
     * Both names refer to the same object.
     */
    public static final Toaster instance = INSTANCE;
    public static final Companion Companion = new Companion();

    private Toaster() {
    }

    public final Toast makeText(Context context, CharSequence text, int duration) {
        return Companion.makeText(context, text, duration);
    }

    public final Toast makeText(Context context, int resId, int duration) {
        return Companion.makeText(context, resId, duration);
    }

    public static final class Companion {
        private Companion() {
        }

        public final Toast makeText(Context context, CharSequence text, int duration) {
            Intrinsics.checkNotNullParameter(context, "context");
            Toast toast = Toast.makeText(context, text, duration);
            Intrinsics.checkNotNullExpressionValue(toast, "makeText(context, text, duration)");
            return toast;
        }

        public final Toast makeText(Context context, int resId, int duration) {
            Intrinsics.checkNotNullParameter(context, "context");
            // The id is resolved with getResources().getText, which keeps styled text, and then
            // goes through the CharSequence overload, so the null checks sit in one place.
            return makeText(context, context.getResources().getText(resId), duration);
        }
    }
}
