package com.ixvonix.lib;

import android.content.Context;
import android.widget.Toast;

/**
 * Builds the game's short messages (a text or a string resource).
 */
public final class ToastCompat {
    private ToastCompat() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }
}
